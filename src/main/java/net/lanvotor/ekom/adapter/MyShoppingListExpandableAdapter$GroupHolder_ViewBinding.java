/*
 * Fills a shopping-list GroupHolder's category name, child count and arrow icon fields from one
 * group row, by id and by type. No click listeners are involved; unbind nulls the fields and
 * throws if it is called a second time.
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

public class MyShoppingListExpandableAdapter$GroupHolder_ViewBinding implements Unbinder {
  private MyShoppingListExpandableAdapter.GroupHolder target;

  @UiThread
  public MyShoppingListExpandableAdapter$GroupHolder_ViewBinding(
      MyShoppingListExpandableAdapter.GroupHolder target, View source) {
    // Kept so unbind can reach the same holder.
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tvChildCount, "field 'tvChildCount'", TextView.class);
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoppingListExpandableAdapter.GroupHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.tvChildCount = null;
    target.im = null;
  }
}
