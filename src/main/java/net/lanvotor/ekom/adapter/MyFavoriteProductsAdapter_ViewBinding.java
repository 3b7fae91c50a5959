/*
 * Connects MyFavoriteProductsAdapter's annotated fields to the views of one inflated row and wires
 * the row's two clickable views to clickCampaignCountActive. The constructor looks up every view
 * by id in the row, assigns it to the adapter, and keeps the clickable ones in private fields.
 * unbind later clears the adapter's fields and removes those listeners, and it may run only once
 * per binding.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BRippleImageView;

import net.lanvotor.ekom.R;

public class MyFavoriteProductsAdapter_ViewBinding implements Unbinder {
  private MyFavoriteProductsAdapter target;

  /**
   * The campaign-count panel, kept so unbind can detach its click listener.
   */
  private View view2131296497;

  /**
   * The delete icon, kept for the same reason.
   */
  private View view2131296431;

  @UiThread
  public MyFavoriteProductsAdapter_ViewBinding(final MyFavoriteProductsAdapter target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the row has no view with that
    // id or the view has the wrong type.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tvProductDesc, "field 'tvProductDesc'", TextView.class);
    target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    // Views with a click handler are found and cast in two steps, because the untyped view is also
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.linearCampaignCountActive, "field 'linearCampaignCountActive' and method 'clickCampaignCountActive'");
    target.linearCampaignCountActive = Utils.castView(view, R.id.linearCampaignCountActive, "field 'linearCampaignCountActive'", LinearLayout.class);
    view2131296497 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, then forwards the tapped view
    // to the adapter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCampaignCountActive(p0);
      }
    });
    target.linearCampaignCountInActive = Utils.findRequiredViewAsType(source, R.id.linearCampaignCountInActive, "field 'linearCampaignCountInActive'", LinearLayout.class);
    target.btnCampaignCount = Utils.findRequiredViewAsType(source, R.id.btnCampaignCount, "field 'btnCampaignCount'", Button.class);
    view = Utils.findRequiredView(source, R.id.imDelete, "field 'imDelete' and method 'clickCampaignCountActive'");
    target.imDelete = Utils.castView(view, R.id.imDelete, "field 'imDelete'", BRippleImageView.class);
    view2131296431 = view;
    // This uses the same handler as the campaign-count panel; the listener receives the sender
    // view and can tell the two apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCampaignCountActive(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteProductsAdapter target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tvTitle = null;
    target.tvProductDesc = null;
    target.imMarketLogo = null;
    target.linearCampaignCountActive = null;
    target.linearCampaignCountInActive = null;
    target.btnCampaignCount = null;
    target.imDelete = null;

    // Detaching the listeners stops the row views from holding the anonymous handlers, which
    // capture the adapter.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
