/*
 * Attaches the info dialog's four views to the fragment's fields, routes taps on OK to clickOk,
 * and reverses both on unbind. Only the button is also kept in a field here, because its click
 * listener must be removed when unbinding.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class InfoAlertDialogFragment_ViewBinding implements Unbinder {
  private InfoAlertDialogFragment target;

  private View view2131296313;

  @UiThread
  public InfoAlertDialogFragment_ViewBinding(final InfoAlertDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoAlertDialogFragment target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.progressBar = null;

    // The listener captures the fragment, so removing it stops the button from keeping the
    // fragment reachable.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
