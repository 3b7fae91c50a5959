/*
 * Wires the six product-row views of an InsertSquareModelViewBinder holder, two images and four
 * texts, to the row layout by id, and clears them on unbind. Each lookup both finds the child view
 * and checks its type, throwing with the field's name if the layout lacks it. Unbinding a second
 * time throws because the target reference is already null.
 */
package net.lanvotor.ekom.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class InsertSquareModelViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InsertSquareModelViewBinder.ViewHolder target;

  @UiThread
  public InsertSquareModelViewBinder$ViewHolder_ViewBinding(InsertSquareModelViewBinder.ViewHolder target, View source) {
    this.target = target;

    // This runs from the holder's constructor, so a layout missing any of these ids fails when the
    // row is first created, not when it is bound to data.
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
    InsertSquareModelViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imProductLogo = null;
    target.tvProductName = null;
    target.imMarketLogo = null;
    target.tvMarketPrice = null;
    target.tvInsertSalePrice = null;
    target.tvSaleRate = null;
  }
}
