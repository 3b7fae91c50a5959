/*
 * Looks up the four views of an employee task row by id and assigns them to the adapter's fields.
 * unbind sets those fields back to null and refuses a second call.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class EmployeeTasksAdapter_ViewBinding implements Unbinder {
  private EmployeeTasksAdapter target;

  @UiThread
  public EmployeeTasksAdapter_ViewBinding(EmployeeTasksAdapter target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field, and the fields after
    // it stay unassigned.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tvTaskNo = Utils.findRequiredViewAsType(source, R.id.tvTaskNo, "field 'tvTaskNo'", TextView.class);
    target.tvClientTitle = Utils.findRequiredViewAsType(source, R.id.tvClientTitle, "field 'tvClientTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeTasksAdapter target = this.target;
    // Because the target is cleared first, a repeated unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tvTaskNo = null;
    target.tvClientTitle = null;
    target.tvTitle = null;
  }
}
