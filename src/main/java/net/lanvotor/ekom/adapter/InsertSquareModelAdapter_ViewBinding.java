/*
 * Sets the seven view fields of InsertSquareModelAdapter from a row view by id, and clears them
 * again in unbind.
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

public class InsertSquareModelAdapter_ViewBinding implements Unbinder {
  /**
   * Adapter whose fields are filled. unbind sets this to null to mark the binding as cleared.
   */
  private InsertSquareModelAdapter target;

  @UiThread
  public InsertSquareModelAdapter_ViewBinding(InsertSquareModelAdapter target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the row has no view with
    // that id or the view is not of the given type.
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
    InsertSquareModelAdapter target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
