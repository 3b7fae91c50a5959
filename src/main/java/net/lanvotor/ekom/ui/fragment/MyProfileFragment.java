/*
 * Shows the signed-in user's profile from Preferences.USER and lets the user edit and submit it. A
 * single isEdit flag switches the form's views between read-only and editable; setAllViews
 * reapplies that flag whenever it is called and rebuilds the city and town spinners, gender radios
 * and birthdate text. City and town lists come from the service and land in onResponse, which
 * stores them and rebuilds the matching spinner; picking a city clears the towns and fetches that
 * city's towns. save validates the form and sends a UserPostModel, and a successful reply replaces
 * and persists the stored user and leaves edit mode.
 */
package net.lanvotor.ekom.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.DateTimeTools;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BRoundedImageView;
import com.welriren.framework.ui.utils.FileHelper;
import com.welriren.framework.ui.utils.PhotoHelper;
import com.welriren.framework.ui.utils.PhotoHelperV2;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IDatePickerListener;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.City;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.Town;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.dialogfragment.DatePickerFragment;
import net.lanvotor.ekom.ui.dialogfragment.TakeOrChoosePhotoFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment that receives its own service, date picker, photo chooser and radio callbacks; views
 * and the two strings are bound in onViewCreated, so they are null before it runs.
 */
@Deprecated
public class MyProfileFragment extends BaseFragment implements IServiceResponse, IResultListener,
        IDatePickerListener, CompoundButton.OnCheckedChangeListener {
  @BindView(R.id.edNameSurname)
  EditText edNameSurname;
  @BindView(R.id.edEmail)
  EditText edEmail;
  @BindView(R.id.edPhoneNumber)
  EditText edPhoneNumber;
  @BindView(R.id.spinCity)
  Spinner spinCity;
  @BindView(R.id.spinTown)
  Spinner spinTown;
  @BindView(R.id.radioMale)
  AppCompatRadioButton radioMale;
  @BindView(R.id.radioFemale)
  AppCompatRadioButton radioFemale;
  @BindView(R.id.tvBirthDate)
  TextView tvBirthDate;
  @BindView(R.id.imEdit)
  ImageView imEdit;
  @BindView(R.id.imDone)
  ImageView imDone;
  @BindView(R.id.imCamera)
  ImageView imCamera;
  @BindView(R.id.imProfile)
  BRoundedImageView imProfile;

  @BindString(R.string.select)
  String select;
  @BindString(R.string.un_defined)
  String unDefined;

  /**
   * Lists from the last successful service reply; null until then, and originalTownList is reset
   * to null whenever a city is selected.
   */
  private List<City> originalCityList;
  private List<Town> originalTownList;

  /**
   * Birthdate parts in Calendar terms, with a zero-based month; year stays -1 until a birthdate is
   * loaded or picked, and save sends a birthdate only when it is not -1.
   */
  private int day = -1;
  private int month = -1;
  private int year = -1;
  /**
   * False shows the read-only profile; clickEdit sets it and a successful update clears it.
   */
  private boolean isEdit = false;
  /** The cropped photo picked in edit mode; save() sends it as the new image. */
  private File croppedPhotoFile;

  @Override
  public int getLayoutResource() {
    return R.layout.fragment_profile;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must happen before any view field is used below.
    ButterKnife.bind(this, view);

    spinCity.setOnItemSelectedListener(onItemSelectedListener);
    spinTown.setOnItemSelectedListener(onItemSelectedListener);

    // Preferences.USER is read directly, so it must already be set when this fragment's view is
    // created.
    LoginUser user = Preferences.USER;
    edNameSurname.setText(user.nameSurname);
    edEmail.setText(user.email);
    if (!TextUtils.isEmpty(user.mobilePhone)) {
      edPhoneNumber.setText(user.mobilePhone);
    }

    if (!TextUtils.isEmpty(user.birthdate)) {
      // The stored birthdate is parsed in the AROX format twice: once for the label in ONLYDATE
      // format, and once to seed the date picker's day, month and year.
      Calendar calendar = DateTimeTools.getDateTime(user.birthdate, DateTimeTools.DATETIMEFORMAT.AROX);
      tvBirthDate.setText(DateTimeTools.getDateWithFormat(calendar, DateTimeTools.DATETIMEFORMAT.ONLYDATE));

      Calendar calendar2 = DateTimeTools.getDateTime(user.birthdate, DateTimeTools.DATETIMEFORMAT.AROX);
      day = calendar2.get(Calendar.DAY_OF_MONTH);
      month = calendar2.get(Calendar.MONTH);
      year = calendar2.get(Calendar.YEAR);
    }
    else {
      tvBirthDate.setText(unDefined);
    }

    radioMale.setOnCheckedChangeListener(this);
    radioFemale.setOnCheckedChangeListener(this);

    // The spinners are first filled from the stored user alone; getCityList then fetches the full
    // list, which is shown once edit mode is on.
    setAllViews();
    getCityList();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @OnClick(R.id.imCamera)
  void clickCamera() {
    // The chooser reports back through onResult with a File, because ONLY_FILE is requested.
    TakeOrChoosePhotoFragment.show(this, this, TakeOrChoosePhotoFragment.CHOOSING_RETURN_TYPE.ONLY_FILE);
  }

  @Override
  public void onResult(int dialogId, Tools.RESULT_CODE resultCode, Object object) {
    // The chosen photo goes to the UCrop screen with a square 1:1 crop capped at 640 by 640
    // pixels. The output is a new PNG named with a generated GUID, so each crop gets its own file.
    if (dialogId == TakeOrChoosePhotoFragment.REQUEST_CODE_TAKE_OR_CHOOSE_PHOTO) {
      File file = (File) object;

      Uri sourceUri = FileHelper.createUriFromFile(activity, file);
      Uri destinationUri = Uri.fromFile(PhotoHelper.getFileFromPath(PhotoHelperV2.generateGUID() + ".png"));

      UCrop.Options options = new UCrop.Options();
      options.setToolbarColor(activity.getColorFromId(android.R.color.black));
      options.setActiveWidgetColor(activity.getColorFromId(R.color.textColor));
      options.setStatusBarColor(activity.getColorFromId(R.color.colorDarkBlue));
      options.setToolbarTitle("Fotoğrafı Düzenle");

      // Passing this fragment makes the crop result arrive in onActivityResult below.
      UCrop.of(sourceUri, destinationUri)
              .withOptions(options)
              .withAspectRatio(1f, 1f)
              .withMaxResultSize(640, 640)
              .start(getContext(), this);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == UCrop.REQUEST_CROP) {
      if (resultCode == Activity.RESULT_OK) {
        final Uri resultUri = UCrop.getOutput(data);
        // The cropped image is shown in the avatar and kept for the update request in save().
        File file = new File(resultUri.getPath());
        // Only an existing file replaces croppedPhotoFile; otherwise any earlier crop stays in
        // place.
        if (file.exists()) {
          croppedPhotoFile = file;
          Picasso.with(activity).load(file).into(imProfile);
        }
      }
      else if (resultCode == UCrop.RESULT_ERROR) {
        // The crop error is fetched and the general error message is shown.
        UCrop.getError(data);
        toastGeneralErrorMessage();
      }
    }
  }

  @OnClick(R.id.imEdit)
  void clickEdit() {
    // Entering edit mode reruns setAllViews, which rebuilds the spinners with the select
    // placeholder and the fetched lists.
    isEdit = true;
    setAllViews();
  }

  @OnClick(R.id.imDone)
  void clickDone() {
    save();
  }

  private void setAllViews() {
    // The edit and done icons are shown in turn, and the camera icon only while editing.
    imDone.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    imEdit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    imCamera.setVisibility(isEdit ? View.VISIBLE : View.GONE);

    edNameSurname.setEnabled(isEdit);
    // The email field is editable only in edit mode and only for a user with a facebookID; for any
    // other user it stays disabled.
    if (!TextUtils.isEmpty(Preferences.USER.facebookID)) {
      edEmail.setEnabled(isEdit);
    }
    else {
      edEmail.setEnabled(false);
    }
    edPhoneNumber.setEnabled(isEdit);

    spinCity.setEnabled(isEdit);
    spinTown.setEnabled(isEdit);

    radioMale.setEnabled(isEdit);
    radioFemale.setEnabled(isEdit);

    tvBirthDate.setEnabled(isEdit);

    // These rebuilds read isEdit, so they must follow its change; each uses the stored user, not
    // the values typed so far.
    setCityList();
    setTownList();
    setGenderList();
    setBirthDate();

    if (isEdit) {
      tvBirthDate.setTextColor(activity.getColorFromId(R.color.textColor));

      edNameSurname.setTextColor(activity.getColorFromId(R.color.textColor));
      edEmail.setTextColor(activity.getColorFromId(R.color.textColor));
      edPhoneNumber.setTextColor(activity.getColorFromId(R.color.textColor));
    }
    else {
      tvBirthDate.setTextColor(activity.getColorFromId(R.color.textColorGrey3xLight));

      edNameSurname.setTextColor(activity.getColorFromId(R.color.textColorGrey2xLight));
      edEmail.setTextColor(activity.getColorFromId(R.color.textColorGrey2xLight));
      edPhoneNumber.setTextColor(activity.getColorFromId(R.color.textColorGrey2xLight));
    }
  }

  /**
   * Only a missing birthdate changes the label: it becomes the select prompt in edit mode and the
   * undefined text otherwise. A stored or picked date is left as shown.
   */
  private void setBirthDate(){
    if (isEdit){
      if (TextUtils.isEmpty(Preferences.USER.birthdate)) {
        tvBirthDate.setText(select);
      }
    }
    else {
      if (TextUtils.isEmpty(Preferences.USER.birthdate)) {
        tvBirthDate.setText(unDefined);
      }
    }
  }

  /**
   * In edit mode the spinner gets a placeholder with id -1 at position 0, followed by the fetched
   * cities, and the stored city is preselected by id. For example, fetched ids 6 and 34 with a
   * stored cityID of 34 give the list [-1, 6, 34] with position 2 selected; a missing or unmatched
   * id leaves the placeholder at 0. In read mode the spinner holds one entry: the stored city, or
   * -1 with the undefined text.
   */
  private void setCityList() {
    List<City> cityList = new ArrayList<>();

    if (isEdit) {
      cityList.add(new City(-1, select));

      if (originalCityList != null && originalCityList.size() > 0) {
        cityList.addAll(originalCityList);
      }

      int selectedPosition = 0;

      if (Preferences.USER.cityID != null && Preferences.USER.cityID > 0) {
        if (cityList.size() > 0) {
          for (int i = 0; i < cityList.size(); i++) {
            // intValue compares the boxed ids by value rather than by reference.
            if (cityList.get(i).id.intValue() == Preferences.USER.cityID.intValue()) {
              selectedPosition = i;
              break;
            }
          }
        }
      }

      Glob.setSpinGlob(cityList, spinCity, R.layout.item_spinner_text_white, R.layout.item_spinner_dropdown_item,
              R.id.text1, selectedPosition);
    }
    else {
      if (Preferences.USER.cityID != null) {
        cityList.add(new City(Preferences.USER.cityID, Preferences.USER.cityName));

      }
      else {
        cityList.add(new City(-1, unDefined));
      }

      Glob.setSpinGlob(cityList, spinCity, R.layout.item_spinner_text_white_inactive, R.layout.item_spinner_dropdown_item, R.id.text1);
    }
  }

  /**
   * Follows the same scheme as setCityList, using the town list and the stored townID and
   * townName.
   */
  private void setTownList() {
    List<Town> townList = new ArrayList<>();

    if (isEdit) {
      townList.add(new Town(-1, select));

      if (originalTownList != null && originalTownList.size() > 0) {
        townList.addAll(originalTownList);
      }

      int selectedPosition = 0;

      if (Preferences.USER.townID != null && Preferences.USER.townID > 0) {
        if (townList.size() > 0) {
          for (int i = 0; i < townList.size(); i++) {
            if (townList.get(i).id.intValue() == Preferences.USER.townID.intValue()) {
              selectedPosition = i;
              break;
            }
          }
        }
      }

      Glob.setSpinGlob(townList, spinTown, R.layout.item_spinner_text_white, R.layout.item_spinner_dropdown_item,
              R.id.text1, selectedPosition);
    }
    else {
      if (Preferences.USER.townID != null) {
        townList.add(new Town(Preferences.USER.townID, Preferences.USER.townName));
      }
      else {
        townList.add(new Town(-1, unDefined));
      }

      Glob.setSpinGlob(townList, spinTown, R.layout.item_spinner_text_white_inactive, R.layout.item_spinner_dropdown_item, R.id.text1);
    }
  }

  private void setGenderList() {
    // A stored gender whose lower-case text contains "bayan" checks the female radio; every other
    // value checks the male one.
    boolean isSelectMale = !Preferences.USER.gender.toLowerCase().contains("bayan");
    radioMale.setChecked(isSelectMale);
    radioFemale.setChecked(!isSelectMale);

    if (isEdit) {
      radioMale.setTextColor(activity.getColorFromId(R.color.textColor));
      radioFemale.setTextColor(activity.getColorFromId(R.color.textColor));
    }
    else {
      radioMale.setTextColor(activity.getColorFromId(R.color.textColorGrey3xLight));
      radioFemale.setTextColor(activity.getColorFromId(R.color.textColorGrey3xLight));
    }
  }

  /**
   * Taps are ignored outside edit mode; the picker opens on the stored or last picked date, or is
   * passed -1 values when there is none.
   */
  @OnClick(R.id.linearSelectCalendar)
  void clickSelectCalendar() {
    if (isEdit) {
      DatePickerFragment.show(this, this, year, month, day);
    }
  }

  @Override
  public void onDateSet(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;

    // The label is built as a two-digit day, a two-digit month and the year, separated by dots.
    // The month is zero-based as stored from Calendar.MONTH, so day 5, month 2, year 1990 gives
    // "05.03.1990".
    String format = "%02d.%02d." + year;
    String date = String.format(format, day, month + 1);
    tvBirthDate.setText(date);
  }

  private void getCityList() {
    ServiceCallback<ResponseArray<City>> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CITY_LIST, this);
    // The reply comes back in onResponse tagged GET_CITY_LIST.
    enqueue(service.getCityList(), serviceCallback);
  }

  private void getTownList(int cityId) {
    ServiceCallback<ResponseArray<Town>> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_TOWN_LIST, this);
    enqueue(service.getTownList(cityId), serviceCallback);
  }

  @Override
  public void onResponse(Call call, Response response, ServiceItem serviceItem) {
    // Each reply is routed by the request type its ServiceCallback was created with. A list reply
    // is used only when the HTTP call succeeded and succeed equals 1; otherwise it is dropped
    // without a message.
    if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_CITY_LIST) {
      if (response.isSuccessful()) {
        ResponseArray<City> body = (ResponseArray<City>) response.body();
        if (body != null && body.succeed == 1) {
          originalCityList = body.list;
          setCityList();
        }
      }
    }
    else if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_TOWN_LIST) {
      if (response.isSuccessful()) {
        ResponseArray<Town> body = (ResponseArray<Town>) response.body();
        if (body != null && body.succeed == 1) {
          originalTownList = body.list;
          setTownList();
        }
      }
    }
    else if (serviceItem.type == ServiceItem.REQUEST_TYPE.UPDATE_USER) {
      if (response.isSuccessful()) {
        ResponseObject<LoginUser> body = (ResponseObject<LoginUser>) response.body();
        if (body != null) {
          if (body.succeed == 1) {
            // The server's user replaces the stored one and is persisted; then edit mode ends and
            // the views are rebuilt from it.
            Preferences.USER = body.object;
            MyApplication.getInstance().getPreferences().save();
            isEdit = false;
            setAllViews();
            return;
          }
          else if (!TextUtils.isEmpty(body.message)) {
            show(body.message);
            return;
          }
        }
      }

      // Reached on a failed HTTP status, a null body, or a non-success reply with no message.
      show("Kullanıcı oluşturulamadı.");
    }
  }

  /**
   * Network failures show the general error message; edit mode stays on.
   */
  @Override
  public void onFailure(Call call, Throwable e, ServiceItem serviceItem) {
    toastGeneralErrorMessage();
  }

  private void save() {
    // Validation stops at the first failing rule; the email is not checked here.
    boolean isSuccess = true;
    String nameSurname = edNameSurname.getText().toString().trim();
    String email = edEmail.getText().toString().trim();
    String phoneNumber = edPhoneNumber.getText().toString();

    String message = null;

    if (TextUtils.isEmpty(nameSurname)) {
      message = "Lütfen ad soyad giriniz.";
      isSuccess = false;
    }
    else if (!TextUtils.isEmpty(phoneNumber)) {
      if (phoneNumber.startsWith("0")) {
        message = "Telefon numaranızı başında 0 olmadan giriniz.";
        isSuccess = false;
      }
      else if (phoneNumber.length() != 10) {
        message = "Telefon numaranızı kontrol ediniz.";
        isSuccess = false;
      }
    }

    if (!isSuccess) {
      if (!TextUtils.isEmpty(message)) {
        show(message);
      }

      return;
    }

    UserPostModel user = new UserPostModel();
    user.id = getUserId();
    user.email = email;
    user.nameSurname = nameSurname;
    user.mobilePhone = phoneNumber;

    City city = (City) spinCity.getSelectedItem();
    Town town = (Town) spinTown.getSelectedItem();

    String gender = null;

    // An unchecked male radio sends the female value, so gender is always set.
    if (radioMale.isChecked()) {
      gender = "Bay";
    }
    else {
      gender = "Bayan";
    }

    // The -1 placeholder and any other non-positive id are left out, so no city or town field is
    // sent for them.
    if (city != null && city.id > 0) {
      user.cityID = city.id;
    }

    if (town != null && town.id > 0) {
      user.townID = town.id;
    }

    if (!TextUtils.isEmpty(gender) && !gender.equals(select)) {
      user.gender = gender;
    }

    // The label text is parsed back and must pass isValidExpirationDate with 18, or a toast stops
    // the save. It is then sent in the AROX format, the same format onViewCreated parses.
    if (year != -1) {
      Calendar selectedCal = DateTimeTools.getDateTime(tvBirthDate.getText().toString(), DateTimeTools.DATETIMEFORMAT.ONLYDATE);
      boolean isVail = DateTimeTools.isValidExpirationDate(selectedCal, 18L);
      if (!isVail) {
        toast("Doğum tarihinizi kontrol ediniz.");
        return;
      }

      user.birthdate = DateTimeTools.getDateWithFormat(selectedCal, DateTimeTools.DATETIMEFORMAT.AROX);
      Log.d("MNTTAG", "user.birthdate : " + user.birthdate);
    }

    // A cropped photo still on disk is sent as a Base64 string in the update request.
    if (croppedPhotoFile != null && croppedPhotoFile.exists()) {
      user.image = PhotoHelperV2.encodeFileToBase64Binary(croppedPhotoFile);
    }

    // The reply arrives in onResponse as UPDATE_USER; edit mode stays on until that reply
    // succeeds.
    ServiceCallback<ResponseObject<LoginUser>> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.UPDATE_USER, this);
    enqueue(service.userUpdate(user), serviceCallback);
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    // Keeps the two radios opposite. setChecked notifies only on a real change, so the echoed call
    // from the other radio finds an unchanged state and the chain stops.
    if (compoundButton == radioMale) {
      radioFemale.setChecked(!radioMale.isChecked());
    }
    else {
      radioMale.setChecked(!radioFemale.isChecked());
    }
  }

  /**
   * Only the city spinner reacts: the town spinner is emptied and the stored towns dropped before
   * the chosen city's towns are fetched, so no town from the previous city can be picked
   * meanwhile. Selecting the -1 placeholder also sends a fetch, with -1 as the id.
   */
  private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (parent.getId() == R.id.spinCity) {
        spinTown.setAdapter(null);
        originalTownList = null;

        City city = (City) spinCity.getSelectedItem();

        getTownList(city.id);
      }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
  };
}
