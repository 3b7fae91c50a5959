/*
 * Attaches the category header holder's name and count TextViews to its row view and detaches them
 * on unbind. Lookup throws if either id is missing from the row. A second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package net.lanvotor.ekom.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class CategoryHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CategoryHeaderViewBinder.ViewHolder target;

  @UiThread
  public CategoryHeaderViewBinder$ViewHolder_ViewBinding(CategoryHeaderViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tvChildCount, "field 'tvChildCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHeaderViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes the next unbind fail.
    this.target = null;

    target.tvCategoryName = null;
    target.tvChildCount = null;
  }
}
