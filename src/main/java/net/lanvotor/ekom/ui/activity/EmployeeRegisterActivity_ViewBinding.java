/*
 * Connects the views of the employee registration screen to their fields on
 * EmployeeRegisterActivity and routes taps on the save button to onClickSaveUpdate. The
 * constructor finds each view by id and casts it to the field's type. unbind clears every field
 * and detaches the click listener, and it may run only once per binding.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BPhoneEditText;

import net.lanvotor.ekom.R;

public class EmployeeRegisterActivity_ViewBinding implements Unbinder {
  private EmployeeRegisterActivity target;

  private View btnSaveUpdateView;

  @UiThread
  public EmployeeRegisterActivity_ViewBinding(EmployeeRegisterActivity target) {
    // The activity shortcut searches the whole window's decor view, so every id looked up below
    // must be present in the activity's layout; a missing or wrongly typed view makes the lookup
    // fail with the given description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeRegisterActivity_ViewBinding(final EmployeeRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edTC = Utils.findRequiredViewAsType(source, R.id.edTC, "field 'edTC'", EditText.class);
    target.edNameSurname = Utils.findRequiredViewAsType(source, R.id.edNameSurname, "field 'edNameSurname'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", BPhoneEditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.edPTTNo = Utils.findRequiredViewAsType(source, R.id.edPTTNo, "field 'edPTTNo'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'edAddress'", EditText.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.edDescription, "field 'edDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveUpdate, "field 'btnSaveUpdate' and method 'onClickSaveUpdate'");
    target.btnSaveUpdate = Utils.castView(view, R.id.btnSaveUpdate, "field 'btnSaveUpdate'", Button.class);
    // The raw view is kept separately so unbind can still detach its listener after the target's
    // field has been cleared.
    btnSaveUpdateView = view;
    // ButterKnife's debouncing listener filters out rapid repeat taps, so a quick double tap on
    // save calls onClickSaveUpdate once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeRegisterActivity target = this.target;
    // The target is cleared before the fields, so a second call to unbind throws here instead of
    // clearing the fields and the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTC = null;
    target.edNameSurname = null;
    target.phoneEditText = null;
    target.edEmail = null;
    target.edPTTNo = null;
    target.edAddress = null;
    target.edDescription = null;
    target.btnSaveUpdate = null;

    btnSaveUpdateView.setOnClickListener(null);
    btnSaveUpdateView = null;
  }
}
