/*
 * Binds the views of UserInfoFragment's layout to its fields and routes four clicks, on the birth
 * date row, the save button, the rounded profile image and the photo icon, to the fragment's
 * handlers. The constructor looks up each view by id in the source view, and ButterKnife's
 * required lookups throw if a view is missing or has another type. unbind nulls the fragment's
 * fields, removes the four click listeners and marks the binding cleared, so a second call throws.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BButton;
import com.welriren.framework.ui.component.BEditText;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BPhoneEditText;
import com.welriren.framework.ui.component.BRadioButton;
import com.welriren.framework.ui.component.BRippleLinearLayout;
import com.welriren.framework.ui.component.BRoundedImageView;
import com.welriren.framework.ui.component.BSpinner;
import com.welriren.framework.ui.component.BTextView;

import net.lanvotor.ekom.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private UserInfoFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View rllBirthDateView;
  private View btnSaveUpdateView;
  private View imRoudedProfileView;
  private View imTakeOrChoosePhotoView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    target.edNameSurname = Utils.findRequiredViewAsType(source, R.id.edNameSurname, "field 'edNameSurname'", BEditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", BEditText.class);
    target.ped = Utils.findRequiredViewAsType(source, R.id.ped, "field 'ped'", BPhoneEditText.class);
    View view;
    // Views with a click handler are first found as plain Views and then cast, so the same object
    // can be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.rllBirthDate, "field 'rllBirthDate' and method 'onClickBirthDate'");
    target.rllBirthDate = Utils.castView(view, R.id.rllBirthDate, "field 'rllBirthDate'", BRippleLinearLayout.class);
    rllBirthDateView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBirthDate();
      }
    });
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", BTextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", BRadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", BRadioButton.class);
    // The spinner is checked against the raw BSpinner class, so its City element type is not
    // verified at runtime.
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", BSpinner.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", BTextView.class);
    target.spinnerTown = Utils.findRequiredViewAsType(source, R.id.spinnerTown, "field 'spinnerTown'", BSpinner.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", BTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", BTextView.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sbDistance, "field 'sbDistance'", AppCompatSeekBar.class);
    target.scPN = Utils.findRequiredViewAsType(source, R.id.scPN, "field 'scPN'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnSaveUpdate, "field 'btnSaveUpdate' and method 'onClickSaveUpdate'");
    target.btnSaveUpdate = Utils.castView(view, R.id.btnSaveUpdate, "field 'btnSaveUpdate'", BButton.class);
    btnSaveUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSaveUpdate();
      }
    });
    target.imSelectProfile = Utils.findRequiredViewAsType(source, R.id.imSelectProfile, "field 'imSelectProfile'", BImageView.class);
    view = Utils.findRequiredView(source, R.id.imRoudedProfile, "field 'imRoudedProfile' and method 'onClickRoudedProfile'");
    target.imRoudedProfile = Utils.castView(view, R.id.imRoudedProfile, "field 'imRoudedProfile'", BRoundedImageView.class);
    imRoudedProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRoudedProfile();
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imTakeOrChoosePhoto, "field 'imTakeOrChoosePhoto' and method 'onClickTakeOrChoosePhoto'");
    target.imTakeOrChoosePhoto = Utils.castView(view, R.id.imTakeOrChoosePhoto, "field 'imTakeOrChoosePhoto'", BImageView.class);
    imTakeOrChoosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTakeOrChoosePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // target is nulled before anything else, which makes any later call to unbind fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNameSurname = null;
    target.edEmail = null;
    target.ped = null;
    target.rllBirthDate = null;
    target.tvBirthDate = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.spinnerCity = null;
    target.tvCity = null;
    target.spinnerTown = null;
    target.tvTown = null;
    target.tvDistance = null;
    target.sbDistance = null;
    target.scPN = null;
    target.btnSaveUpdate = null;
    target.imSelectProfile = null;
    target.imRoudedProfile = null;
    target.llParent = null;
    target.imTakeOrChoosePhoto = null;

    // The listeners capture target, so removing them keeps the views from holding the fragment
    // after unbind.
    rllBirthDateView.setOnClickListener(null);
    rllBirthDateView = null;
    btnSaveUpdateView.setOnClickListener(null);
    btnSaveUpdateView = null;
    imRoudedProfileView.setOnClickListener(null);
    imRoudedProfileView = null;
    imTakeOrChoosePhotoView.setOnClickListener(null);
    imTakeOrChoosePhotoView = null;
  }
}
