/*
 * Looks up the preview screen's two images, two text views and grid inside a root view and stores
 * them in the activity's fields, and sends accept button taps to onClickAcceptTheTask. Each lookup
 * is required, so the layout must already be set. unbind clears those fields and the button's
 * listener, and throws if it is called a second time.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;

import net.lanvotor.ekom.R;

public class EmployeeTaskPreviewActivity_ViewBinding implements Unbinder {
  private EmployeeTaskPreviewActivity target;

  /**
   * The accept button has no field in the activity; its view is kept here only so unbind can
   * remove its listener.
   */
  private View view2131296298;

  @UiThread
  public EmployeeTaskPreviewActivity_ViewBinding(EmployeeTaskPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeTaskPreviewActivity_ViewBinding(final EmployeeTaskPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", BImageView.class);
    target.imClientImage = Utils.findRequiredViewAsType(source, R.id.imClientImage, "field 'imClientImage'", BImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tvTaskTitle, "field 'tvTaskTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btnAcceptTheTask, "method 'onClickAcceptTheTask'");
    view2131296298 = view;
    // Debounced, so a quick double tap sends a single accept request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAcceptTheTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeTaskPreviewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.imClientImage = null;
    target.tvTaskTitle = null;
    target.tvDescription = null;
    target.gv = null;

    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
