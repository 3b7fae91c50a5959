/*
 * Connects MyProfileFragment to its layout. The constructor finds each view by id, stores it in
 * the fragment's field, attaches debounced click listeners that call the edit, done, camera and
 * calendar handlers, and reads the two bound strings from resources. unbind may run once;
 * afterwards the fragment's view fields are null and the listeners are detached.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BRoundedImageView;

import net.lanvotor.ekom.R;

/**
 * Holds the fragment and the four clicked views so that unbind can reach them.
 */
public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  private View view2131296433;

  private View view2131296432;

  private View view2131296425;

  private View view2131296515;

  @UiThread
  public MyProfileFragment_ViewBinding(MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the description string names the
    // field in the failure message.
    target.imProfile = Utils.findRequiredViewAsType(source, R.id.imProfile, "field 'imProfile'", BRoundedImageView.class);
    target.edNameSurname = Utils.findRequiredViewAsType(source, R.id.edNameSurname, "field 'edNameSurname'", EditText.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'", EditText.class);
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edPhoneNumber, "field 'edPhoneNumber'", EditText.class);
    target.spinCity = Utils.findRequiredViewAsType(source, R.id.spinCity, "field 'spinCity'", Spinner.class);
    target.spinTown = Utils.findRequiredViewAsType(source, R.id.spinTown, "field 'spinTown'", Spinner.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", AppCompatRadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", AppCompatRadioButton.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.tvBirthDate, "field 'tvBirthDate'", TextView.class);
    // One lookup serves both the imEdit field and its click handler, and the view is kept in
    // view2131296433 for unbind.
    view = Utils.findRequiredView(source, R.id.imEdit, "field 'imEdit' and method 'clickEdit'");
    target.imEdit = Utils.castView(view, R.id.imEdit, "field 'imEdit'", ImageView.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.imDone, "field 'imDone' and method 'clickDone'");
    target.imDone = Utils.castView(view, R.id.imDone, "field 'imDone'", ImageView.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.imCamera, "field 'imCamera' and method 'clickCamera'");
    target.imCamera = Utils.castView(view, R.id.imCamera, "field 'imCamera'", ImageView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
    // The calendar row has no field in the fragment; only its listener is attached, and the view
    // is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.linearSelectCalendar, "method 'clickSelectCalendar'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectCalendar();
      }
    });

    // The strings are read once, from the resources of the source view's context.
    Resources res = source.getContext().getResources();
    target.select = res.getString(R.string.select);
    target.unDefined = res.getString(R.string.un_defined);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imProfile = null;
    target.edNameSurname = null;
    target.edEmail = null;
    target.edPhoneNumber = null;
    target.spinCity = null;
    target.spinTown = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.tvBirthDate = null;
    // Only the view fields bound above are cleared; select and unDefined keep their values.
    target.imEdit = null;
    target.imDone = null;
    target.imCamera = null;

    // Detaching each listener drops its reference to the fragment.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
