/*
 * Shows and edits the signed-in user's profile: name, email, phone, birth date, gender, city and
 * town, a distance value, a notification switch and a profile photo. onViewCreated fills the
 * widgets from Preferences.USER through setInitialValues, wires the seek bar and spinner
 * listeners, then requests the city list. onResponse dispatches each reply by its request type,
 * and a city reply that holds the user's stored city starts a town request flagged as the first
 * load. save checks the input, builds a UserPostModel and sends it; a successful reply replaces
 * Preferences.USER, persists it and refills the form. The day, month and year fields and
 * currentPhotoFile are shared between the picker callbacks, the image viewer and save.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.framework.DateTimeTools;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BButton;
import com.welriren.framework.ui.component.BEditText;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BPhoneEditText;
import com.welriren.framework.ui.component.BRadioButton;
import com.welriren.framework.ui.component.BRippleLinearLayout;
import com.welriren.framework.ui.component.BRoundedImageView;
import com.welriren.framework.ui.component.BSpinner;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.interfaces.OnChangeListener;
import com.welriren.framework.ui.interfaces.ResultCallback;
import com.welriren.framework.ui.utils.BottomSheetHelper;
import com.welriren.framework.ui.utils.PhotoHelperV2;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Calendar;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IDatePickerListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.City;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.SettingsOfUser;
import net.lanvotor.ekom.model.Town;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.model.UserSettingPostModel;
import net.lanvotor.ekom.ui.activity.ImageViewerActivity;
import net.lanvotor.ekom.ui.dialogfragment.DatePickerFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Network replies arrive through IServiceResponse and date picks through IDatePickerListener, and
 * both come back to this same instance.
 */
public class UserInfoFragment extends BaseFragment implements IServiceResponse, IDatePickerListener {

    @BindView(R.id.edNameSurname)
    BEditText edNameSurname;
    @BindView(R.id.edEmail)
    BEditText edEmail;
    @BindView(R.id.ped)
    BPhoneEditText ped;
    @BindView(R.id.rllBirthDate)
    BRippleLinearLayout rllBirthDate;
    @BindView(R.id.tvBirthDate)
    BTextView tvBirthDate;
    @BindView(R.id.rbMale)
    BRadioButton rbMale;
    @BindView(R.id.rbFemale)
    BRadioButton rbFemale;
    @BindView(R.id.spinnerCity)
    BSpinner<City> spinnerCity;
    @BindView(R.id.tvCity)
    BTextView tvCity;
    @BindView(R.id.spinnerTown)
    BSpinner<Town> spinnerTown;
    @BindView(R.id.tvTown)
    BTextView tvTown;
    @BindView(R.id.tvDistance)
    BTextView tvDistance;
    @BindView(R.id.sbDistance)
    AppCompatSeekBar sbDistance;
    @BindView(R.id.scPN)
    SwitchCompat scPN;

    @BindView(R.id.btnSaveUpdate)
    BButton btnSaveUpdate;

    @BindView(R.id.imSelectProfile)
    BImageView imSelectProfile;
    @BindView(R.id.imRoudedProfile)
    BRoundedImageView imRoudedProfile;

    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.imTakeOrChoosePhoto)
    BImageView imTakeOrChoosePhoto;


    /**
     * Photo picked in this session and not yet saved; while it is null the server image from
     * Preferences.USER is the one shown. A successful update sets it back to null.
     */
    private File currentPhotoFile;
    /**
     * A value of -1 means no birth date has been loaded or picked. The date picker gets these
     * values as its starting point, and save tests only year against -1 before it checks the age.
     */
    private int day = -1;
    private int month = -1;
    private int year = -1;

    /**
     * The fragment type is stored in the arguments under the key "type"; this class does not read
     * it back.
     */
    public static UserInfoFragment newInstance(short fragmentType) {
        Bundle args = new Bundle();
        args.putShort("type", fragmentType);

        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        log("onViewCreated geldi.");
        // The fields are filled before the seek bar listener is attached, so setInitialValues sets
        // the distance label itself instead of relying on onProgressChanged.
        setInitialValues();
        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1, so the smallest distance that can be saved is 1 km.
                // setProgress runs this method again with 1, and the label then reads "Mesafe (1
                // km)".
                if (progress == 0) {
                    progress = 1;
                    sbDistance.setProgress(progress);
                }
                tvDistance.setText("Mesafe (" + progress + " km)");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        spinnerCity.setOnChangeListener(new OnChangeListener<City>() {
            @Override
            public void onChanged(City object) {
                // A new city clears the town list and label, then loads that city's towns with
                // isFirstTownLoad false, so the stored town is not preselected in a different
                // city.
                if (object != null) {
                    tvCity.setText(object.title);
                    spinnerTown.setList(null);
                    tvTown.setText("");
                    getTownList(object.id, false);
                } else {
                    tvCity.setText("");
                }
            }
        });
        spinnerTown.setOnChangeListener(new OnChangeListener<Town>() {
            @Override
            public void onChanged(Town object) {
                if (object != null) {
                    tvTown.setText(object.title);
                } else {
                    tvTown.setText("");
                }
            }
        });


        // Requested last, after the listeners are attached; the reply can start a town request, as
        // described in onResponse.
        getCityList();

    }

    /**
     * Copies Preferences.USER into the widgets. It is also called after a successful save so the
     * form shows what the server returned. An empty phone or gender, or missing settings, leaves
     * those widgets as they are.
     */
    private void setInitialValues() {
        LoginUser user = Preferences.USER;
        // Only one of the rounded image and the placeholder is visible at a time. Picasso shows
        // ic_default if the image URL fails to load.
        if (!TextUtils.isEmpty(user.image)) {
            imRoudedProfile.setVisibility(View.VISIBLE);
            imSelectProfile.setVisibility(View.GONE);
            Picasso.with(activity).load(user.image).error(R.drawable.ic_default).into(imRoudedProfile);
        } else {
            imRoudedProfile.setVisibility(View.GONE);
            imSelectProfile.setVisibility(View.VISIBLE);
        }
        edNameSurname.setText(user.nameSurname);
        edEmail.setText(user.email);
        if (!TextUtils.isEmpty(user.mobilePhone)) {
            ped.setPhoneNumber(user.mobilePhone);
        }
        if (!TextUtils.isEmpty(user.birthdate)) {
            // The stored birth date uses the AROX format and is shown in the ONLYDATE format,
            // which save parses back. day, month and year are kept for the picker, with month
            // zero-based as Calendar.MONTH returns it.
            Calendar calendar = DateTimeTools.getDateTime(user.birthdate, DateTimeTools.DATETIMEFORMAT.AROX);
            tvBirthDate.setText(DateTimeTools.getDateWithFormat(calendar, DateTimeTools.DATETIMEFORMAT.ONLYDATE));
            Calendar cal = DateTimeTools.getDateTime(user.birthdate, DateTimeTools.DATETIMEFORMAT.AROX);
            day = cal.get(Calendar.DATE);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
        } else {
            tvBirthDate.setText("");
        }
        if (!TextUtils.isEmpty(user.gender)) {
            // The check ignores case, so "Bayan" checks rbFemale. Any other non-empty value checks
            // rbMale.
            boolean isFemale = user.gender.toLowerCase().contains("bayan");
            rbMale.setChecked(!isFemale);
            rbFemale.setChecked(isFemale);
        }

        SettingsOfUser userSettings = user.settingsOfUser;
        if (userSettings != null) {
            // The stored distance is used directly as the seek bar progress.
            if (userSettings.userDistance != null) {
                tvDistance.setText("Mesafe (" + userSettings.userDistance + " km)");
                sbDistance.setProgress(userSettings.userDistance);
            }
            if (userSettings.isNotification != null) {
                scPN.setChecked(userSettings.isNotification);
            }
        }
    }

    @OnClick(R.id.imTakeOrChoosePhoto)
    void onClickTakeOrChoosePhoto() {
        // The callback is registered before takePhotoOrChoose, so the file the user picks reaches
        // this fragment.
        BottomSheetHelper helper = BottomSheetHelper.getInstance(activity);
        helper.setResultCallback(new ResultCallback<File>() {
            @Override
            public void onResult(File result) {
                // A resized file that could not be written comes as null; the photo stays as it was.
                if (result == null) return;
                // The picked file is kept for the next save and shown at once, before any upload.
                currentPhotoFile = result;
                imRoudedProfile.setVisibility(View.VISIBLE);
                imSelectProfile.setVisibility(View.GONE);
                Picasso.with(activity).load(result).error(R.drawable.ic_default).into(imRoudedProfile);
                log("result.getAbsolutePath(): " + result.getAbsolutePath());
            }
        });

        helper.takePhotoOrChoose();
    }


    @OnClick(R.id.imRoudedProfile)
    void onClickRoudedProfile() {
        Intent i = null;
        // With no new photo, the server image URL is opened. With a new photo, the local file is
        // opened only if it still exists. Otherwise no viewer starts.
        if (currentPhotoFile == null) {
            LoginUser user = Preferences.USER;
            if (!TextUtils.isEmpty(user.image)) {
                i = ImageViewerActivity.newInstance(activity, user.image, false, null);
            }
        } else if (currentPhotoFile.exists()) {
            i = ImageViewerActivity.newInstance(activity, currentPhotoFile, false, null);
        }
        if (i != null) {
            startActivity(i);
        }
    }

    @OnClick(R.id.btnSaveUpdate)
    void onClickSaveUpdate() {
        save();
    }

    /**
     * Bilgileri sunucuya kaydet
     */
    private void save() {
        String nameSurname = edNameSurname.getText().toString().trim();
        String email = edEmail.getText().toString().trim();
        String mobilePhone = ped.getPhoneNumber();
        // The birth date is parsed back from the label text, not rebuilt from day, month and year.
        Calendar calendarBirthdate = DateTimeTools.getDateTime(tvBirthDate.getText().toString(), DateTimeTools.DATETIMEFORMAT.ONLYDATE);

        // The checks run in order and only the first failure is shown: name, then email, then
        // phone, and the phone is checked only when one was entered. For example "5321234567"
        // passes, "05321234567" fails on the leading 0, and "532123456" fails on its length of 9.
        String warning = null;
        if (TextUtils.isEmpty(nameSurname)) {
            warning = "Lütfen ad soyad giriniz.";
        } else if (!Glob.isValidEmail(email)) {
            warning = "Lütfen geçerli bir mail adresi giriniz.";
        } else if (!TextUtils.isEmpty(mobilePhone)) {
            if (mobilePhone.startsWith("0")) {
                warning = "Telefon numaranızı başında 0 olmadan giriniz.";
            } else if (mobilePhone.length() != 10) {
                warning = "Telefon numaranızı kontrol ediniz.";
            }
        }
        // The age is checked only when no earlier warning was set and a date exists (year != -1).
        // The date is rejected when isValidExpirationDate with 18 returns false.
        if (warning == null && year != -1 && !DateTimeTools.isValidExpirationDate(calendarBirthdate, 18)) {
            warning = "Doğum tarihinizi kontrol ediniz.";
        }

        if (!TextUtils.isEmpty(warning)) {
            show(warning);
            return;
        }

        UserPostModel user = new UserPostModel();
        user.id = getUserId();
        user.email = email;
        user.nameSurname = nameSurname;
        user.mobilePhone = mobilePhone;
        // Gender is "Bay" or "Bayan", or null when neither radio button is checked.
        user.gender = rbMale.isChecked() ? "Bay" : rbFemale.isChecked() ? "Bayan" : null;
        City city = spinnerCity.getSelectedItem();
        // An id of zero or less is left out, so cityID and townID keep the model's defaults.
        if (city != null && city.id > 0) {
            user.cityID = city.id;
        }
        Town town = spinnerTown.getSelectedItem();
        if (town != null && town.id > 0) {
            user.townID = town.id;
        }
        user.birthdate = DateTimeTools.getDateWithFormat(calendarBirthdate, DateTimeTools.DATETIMEFORMAT.AROX);
        log("user.birthdate : " + user.birthdate);

        // A new photo is sent as Base64 text only if its file still exists; otherwise image is
        // left unset.
        if (currentPhotoFile != null && currentPhotoFile.exists()) {
            user.image = PhotoHelperV2.encodeFileToBase64Binary(currentPhotoFile);
        }

        int userDistance = sbDistance.getProgress();
        boolean isNotification = scPN.isChecked();
        // The settings id comes from the stored settings and is null when the user has none yet.
        // The distance is the seek bar progress.
        user.userSettingPostModel = new UserSettingPostModel(Preferences.USER.settingsOfUser != null ? Preferences.USER.settingsOfUser.id : null, userDistance, isNotification, Preferences.getUserId());

        // The request type tags the callback, so onResponse and onFailure can tell this reply
        // apart from the list requests.
        ServiceCallback<ResponseObject> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.UPDATE_USER, this);
        enqueue(service.userUpdate2(user), serviceCallback);
    }

    @OnClick(R.id.rllBirthDate)
    void onClickBirthDate() {
        DatePickerFragment.show(this, this, year, month, day);
    }

    /**
     * m is zero-based like Calendar.MONTH. It is stored as given and shown plus one, and the year
     * is joined into the format string. Example: y=1990, m=0, d=5 shows "05.01.1990".
     */
    @Override
    public void onDateSet(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
        tvBirthDate.setText(String.format("%02d.%02d." + y, d, m + 1));
    }

    private void getCityList() {
        ServiceCallback<ResponseArray<City>> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CITY_LIST, this);
        enqueue(service.getCityList(), serviceCallback);
    }

    /**
     * The flag travels in the callback's Bundle and is read back in onResponse to decide whether
     * to preselect the stored town.
     */
    private void getTownList(int cityID, boolean isFirstTownLoad) {
        Bundle params = new Bundle();
        params.putBoolean("isFirstTownLoad", isFirstTownLoad);
        ServiceCallback<ResponseArray<Town>> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_TOWN_LIST, params, this);
        enqueue(service.getTownList(cityID), serviceCallback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Call call, Response response, ServiceItem item) {
        // Each list branch acts only on an HTTP success with succeed == 1. A failed list request
        // leaves the spinner as it was and shows nothing.
        if (item.type == ServiceItem.REQUEST_TYPE.GET_CITY_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<City> model = (ResponseArray<City>) response.body();
                if (model != null && model.succeed == 1) {
                    LoginUser user = Preferences.USER;
                    // The matching city is marked selected, and its towns are requested with
                    // isFirstTownLoad true, before the list is handed to the spinner.
                    if (model.list != null && model.list.size() > 0 && user.cityID != null && user.cityID > 0) {
                        for (City city : model.list) {
                            if (user.cityID.compareTo(city.id) == 0) {
                                tvCity.setText(city.title);
                                city.setSelected(true);
                                getTownList(city.id, true);
                                break;
                            }
                        }
                    }
                    spinnerCity.setList(model.list);
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_TOWN_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<Town> model = (ResponseArray<Town>) response.body();
                if (model != null && model.succeed == 1) {
                    // Only the first town load after the city list preselects the stored town.
                    // Loads started by a city change just fill the list.
                    if (item.bundle != null && item.bundle.getBoolean("isFirstTownLoad")) {
                        LoginUser user = Preferences.USER;
                        if (user.townID != null && user.townID > 0) {
                            if (model.list != null && model.list.size() > 0) {
                                for (Town town : model.list) {
                                    if (user.townID.compareTo(town.id) == 0) {
                                        tvTown.setText(town.title);
                                        town.setSelected(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    spinnerTown.setList(model.list);
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.UPDATE_USER) {
            if (response.isSuccessful()) {
                ResponseObject<LoginUser> model = (ResponseObject<LoginUser>) response.body();
                if (model != null) {
                    if (model.succeed == 1) {
                        // The returned user replaces the stored one and is persisted before the
                        // form is refilled. currentPhotoFile is cleared so the viewer and the next
                        // save use the server image.
                        Preferences.USER = model.object;
                        MyApplication.getInstance().getPreferences().save();
                        currentPhotoFile=null;
                        setInitialValues();
                        show("Bilgiler başarıyla kaydedildi.");
                        return;
                    } else if (!TextUtils.isEmpty(model.message)) {
                        show(model.message);
                        return;
                    }
                }
            }
            toast("Bilgiler güncellenemedi.");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem item) {
        // Only a failed update is reported. Failures of the city and town list requests are
        // ignored.
        if (item.type == ServiceItem.REQUEST_TYPE.UPDATE_USER) toast("Bilgiler güncellenemedi.");
    }
}
