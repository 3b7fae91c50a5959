/*
 * Fills the category-name TextView of a MyTaskHeaderViewBinder.ViewHolder from a source view;
 * unbind nulls that field and drops the holder reference.
 */
package net.lanvotor.ekom.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyTaskHeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MyTaskHeaderViewBinder.ViewHolder target;

  @UiThread
  public MyTaskHeaderViewBinder$ViewHolder_ViewBinding(MyTaskHeaderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskHeaderViewBinder.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
