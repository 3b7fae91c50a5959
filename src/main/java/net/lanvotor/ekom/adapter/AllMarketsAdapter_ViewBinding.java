/*
 * Binds one inflated market row to AllMarketsAdapter. The constructor finds each required view by
 * id, assigns it to the adapter's field, and sends clicks on the add button through a debouncing
 * listener to clickAdd. unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class AllMarketsAdapter_ViewBinding implements Unbinder {
  private AllMarketsAdapter target;

  private View addView;

  @UiThread
  public AllMarketsAdapter_ViewBinding(final AllMarketsAdapter target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is absent from the row or the view has
    // the wrong type.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.tvMarketName, "field 'tvMarketName'", TextView.class);
    target.tvMarketAddress = Utils.findRequiredViewAsType(source, R.id.tvMarketAddress, "field 'tvMarketAddress'", TextView.class);
    target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibAdd, "field 'ibAdd' and method 'clickAdd'");
    target.ibAdd = Utils.castView(view, R.id.ibAdd, "field 'ibAdd'", ImageButton.class);
    addView = view;
    // Rapid repeat taps are debounced, so a single press calls clickAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMarketsAdapter target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tvMarketName = null;
    target.tvMarketAddress = null;
    target.imMarketLogo = null;
    target.ibAdd = null;

    // Detaching the listener stops the row's button from reaching the adapter.
    addView.setOnClickListener(null);
    addView = null;
  }
}
