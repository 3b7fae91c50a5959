/*
 * Connects a SearchAdapter's seven view fields to the child views of one inflated row, and later
 * releases them. The constructor looks each field up by its id in the source view and casts it to
 * the declared widget type. unbind clears them, and a second unbind is refused.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class SearchAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SearchAdapter target;

  @UiThread
  public SearchAdapter_ViewBinding(SearchAdapter target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // is not of the stated type, so all seven ids must exist in the layout.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.imProductLogo = Utils.findRequiredViewAsType(source, R.id.imProductLogo, "field 'imProductLogo'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.tvInsertSalePrice = Utils.findRequiredViewAsType(source, R.id.tvInsertSalePrice, "field 'tvInsertSalePrice'", TextView.class);
    target.tvSaleRate = Utils.findRequiredViewAsType(source, R.id.tvSaleRate, "field 'tvSaleRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, so the object already counts as unbound.
    this.target = null;

    target.linear = null;
    target.imProductLogo = null;
    target.tvProductName = null;
    target.imMarketLogo = null;
    target.tvMarketPrice = null;
    target.tvInsertSalePrice = null;
    target.tvSaleRate = null;
  }
}
