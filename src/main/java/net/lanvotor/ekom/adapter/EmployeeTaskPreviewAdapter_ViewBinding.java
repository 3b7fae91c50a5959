/*
 * Assigns the image view of a task preview row to the adapter's im field, and clears that field on
 * unbind, which may be called only once.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;

import net.lanvotor.ekom.R;

public class EmployeeTaskPreviewAdapter_ViewBinding implements Unbinder {
  private EmployeeTaskPreviewAdapter target;

  @UiThread
  public EmployeeTaskPreviewAdapter_ViewBinding(EmployeeTaskPreviewAdapter target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no view with this id or the view there is not a
    // BImageView.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", BImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeTaskPreviewAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
  }
}
