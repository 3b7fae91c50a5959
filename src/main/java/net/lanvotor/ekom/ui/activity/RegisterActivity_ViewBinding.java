/*
 * Binds the registration layout's views into RegisterActivity's fields and routes their clicks to
 * its handler methods. The constructor looks up each view by id, casts it to the field's type, and
 * keeps the clickable views so that unbind can detach their listeners. unbind then nulls every
 * bound field and listener and can run only once.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BButton;
import com.welriren.framework.ui.component.BEditText;
import com.welriren.framework.ui.component.BPhoneEditText;
import com.welriren.framework.ui.component.BRadioButton;
import com.welriren.framework.ui.component.BRippleLinearLayout;
import com.welriren.framework.ui.component.BSpinner;
import com.welriren.framework.ui.component.BTextView;

import net.lanvotor.ekom.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that were already
   * removed.
   */
  private RegisterActivity target;

  /**
   * Only the views that received a click listener are kept, so that unbind can remove those
   * listeners.
   */
  private View birthDateView;
  private View saveView;
  private View facebookLoginView;
  private View termsView;

  /**
   * Binds against the activity window's decor view, so every id below must appear somewhere in the
   * activity's content.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's required-view helpers, which throw if the id is missing
   * or the view has the wrong type. The description strings name the field or method that needed
   * the view.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edNameSurname = Utils.findRequiredViewAsType(source, R.id.edNameSurname, "field 'edNameSurname'", BEditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", BEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", BEditText.class);
    target.ped = Utils.findRequiredViewAsType(source, R.id.ped, "field 'ped'", BPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.rllBirthDate, "field 'rllBirthDate' and method 'onClickBirthDate'");
    target.rllBirthDate = Utils.castView(view, R.id.rllBirthDate, "field 'rllBirthDate'", BRippleLinearLayout.class);
    birthDateView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthDate();
      }
    });
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", BTextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", BRadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", BRadioButton.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", BSpinner.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", BTextView.class);
    target.spinnerTown = Utils.findRequiredViewAsType(source, R.id.spinnerTown, "field 'spinnerTown'", BSpinner.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", BTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", BButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    target.cbApproveTerms = Utils.findRequiredViewAsType(source, R.id.cbApproveTerms, "field 'cbApproveTerms'", AppCompatCheckBox.class);
    // The Facebook button and the terms link have no field, only a click handler, so they are
    // found but never assigned to the target.
    view = Utils.findRequiredView(source, R.id.flLoginWithFacebook, "method 'clickLoginWithFacebook'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginWithFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerms, "method 'onClickTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerms();
      }
    });
  }

  /**
   * A second call throws, because target is cleared at the start of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNameSurname = null;
    target.edEmail = null;
    target.edPassword = null;
    target.ped = null;
    target.rllBirthDate = null;
    target.tvBirthDate = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.spinnerCity = null;
    target.tvCity = null;
    target.spinnerTown = null;
    target.tvTown = null;
    target.btnSave = null;
    target.cbApproveTerms = null;

    // Removing the listeners breaks the references from the views back to the activity's handlers.
    birthDateView.setOnClickListener(null);
    birthDateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
