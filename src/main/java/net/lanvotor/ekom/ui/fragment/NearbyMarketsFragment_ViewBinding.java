/*
 * Connects NearbyMarketsFragment's two buttons to views of an inflated layout and to clickMaps and
 * clickMarkets, and undoes that in unbind.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class NearbyMarketsFragment_ViewBinding implements Unbinder {
  private NearbyMarketsFragment target;

  private View btnMapsClick;

  private View btnMarketsClick;

  @UiThread
  public NearbyMarketsFragment_ViewBinding(final NearbyMarketsFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the id is absent, and castView
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnMaps, "field 'btnMaps' and method 'clickMaps'");
    target.btnMaps = Utils.castView(view, R.id.btnMaps, "field 'btnMaps'", Button.class);
    btnMapsClick = view;
    // The debouncing listener ignores rapid repeat clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMaps();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMarkets, "field 'btnMarkets' and method 'clickMarkets'");
    target.btnMarkets = Utils.castView(view, R.id.btnMarkets, "field 'btnMarkets'", Button.class);
    btnMarketsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMarkets();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyMarketsFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMaps = null;
    target.btnMarkets = null;

    // Listeners are detached so the buttons no longer reach the fragment once its fields are
    // cleared.
    btnMapsClick.setOnClickListener(null);
    btnMapsClick = null;
    btnMarketsClick.setOnClickListener(null);
    btnMarketsClick = null;
  }
}
