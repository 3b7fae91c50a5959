/*
 * Fills the six view fields of a shopping-list ChildHolder from one child row, looking each one up
 * by id and failing when a required view is missing or has another type. No click listeners are
 * set, so unbind only nulls the fields, and a second call to it throws.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyShoppingListExpandableAdapter$ChildHolder_ViewBinding implements Unbinder {
  private MyShoppingListExpandableAdapter.ChildHolder target;

  @UiThread
  public MyShoppingListExpandableAdapter$ChildHolder_ViewBinding(
      MyShoppingListExpandableAdapter.ChildHolder target, View source) {
    // The holder is kept so that unbind can clear its fields.
    this.target = target;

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
    MyShoppingListExpandableAdapter.ChildHolder target = this.target;
    // target is nulled before the fields are, so a repeat call reaches this check and fails.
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
