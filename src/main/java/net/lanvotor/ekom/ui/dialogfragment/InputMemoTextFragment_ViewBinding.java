/*
 * Connects the memo dialog's views to the fragment's fields and sends taps on OK and Cancel to
 * clickOk and clickCancel; unbind undoes both. The two buttons are also held in fields here, so
 * their listeners can be detached after the fragment's own fields are nulled.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class InputMemoTextFragment_ViewBinding implements Unbinder {
  private InputMemoTextFragment target;

  private View view2131296313;

  private View view2131296300;

  @UiThread
  public InputMemoTextFragment_ViewBinding(final InputMemoTextFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.edTitle, "field 'edTitle'", EditText.class);
    target.edText = Utils.findRequiredViewAsType(source, R.id.edText, "field 'edText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickOk'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view2131296313 = view;
    // Debounced, so a quick double tap on OK does not submit the same note twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    // Bound without a cast, because the fragment's field for it is a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMemoTextFragment target = this.target;
    // target is cleared before the fields, so a second call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edTitle = null;
    target.edText = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.line = null;

    // The listeners capture the fragment, so removing them stops the buttons from keeping it
    // reachable.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
