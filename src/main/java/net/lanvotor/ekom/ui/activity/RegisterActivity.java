/*
 * Builds a user registration screen that signs up either from a validated form or through a
 * Facebook login. On creation it registers the Facebook login callback, wires the city and town
 * spinners, and requests the city list. Picking a city clears the town list and requests that
 * city's towns. Both list requests return through onResponse, which fills the matching spinner.
 * Both sign-up paths end in register, which posts a UserPostModel. On success it stores the
 * returned user, saves preferences, sends the push registration and finishes with RESULT_OK.
 */
package net.lanvotor.ekom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welriren.framework.DateTimeTools;
import com.welriren.framework.Glob;
import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;
import com.welriren.framework.ui.component.BButton;
import com.welriren.framework.ui.component.BEditText;
import com.welriren.framework.ui.component.BPhoneEditText;
import com.welriren.framework.ui.component.BRadioButton;
import com.welriren.framework.ui.component.BRippleLinearLayout;
import com.welriren.framework.ui.component.BSpinner;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.interfaces.OnChangeListener;
import com.welriren.framework.ui.utils.JSONHelper;

import java.util.Arrays;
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
import net.lanvotor.ekom.model.Town;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.tools.OneSignalProvider;
import net.lanvotor.ekom.ui.dialogfragment.DatePickerFragment;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements IServiceResponse, IDatePickerListener {

    @BindView(R.id.edNameSurname)
    BEditText edNameSurname;

    @BindView(R.id.edEmail)
    BEditText edEmail;

    @BindView(R.id.edPassword)
    BEditText edPassword;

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

    @BindView(R.id.btnSave)
    BButton btnSave;

    @BindView(R.id.cbApproveTerms)
    AppCompatCheckBox cbApproveTerms;

    /**
     * Created in onCreate and fed by onActivityResult, so the Facebook login result reaches the
     * callback registered there.
     */
    private CallbackManager callbackManager;

    /**
     * The picked birth date, with -1 meaning none picked yet. These are passed back to the picker
     * as its starting values, and register skips the birth date check while year is -1.
     */
    private int day = -1;
    private int month = -1;
    private int year = -1;

    @Override
    public boolean isToolbar() {
        return true;
    }

    /**
     * Besides returning the layout, this initializes the Facebook SDK when it reports that it is
     * not yet initialized.
     */
    @Override
    public int getLayoutResource() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Kayıt Ol");

        callbackManager = CallbackManager.Factory.create();
        // A successful Facebook login registers with only the user id from the access token, so
        // none of the form fields are read or validated on that path.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                log("onSuccess : " + JSONHelper.objectToString(loginResult));
                String facebookID = loginResult.getAccessToken().getUserId();
                register(facebookID);
            }

            @Override
            public void onCancel() {
                log("onCancel ");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d("MNTTAG", "onCancel ");
            }
        });

        // A new city empties the town spinner and its label before requesting that city's towns,
        // so a town from the previous city cannot stay selected.
        spinnerCity.setOnChangeListener(new OnChangeListener<City>() {
            @Override
            public void onChanged(City city) {
                if (city != null) {
                    tvCity.setText(city.title);

                    spinnerTown.setList(null);
                    tvTown.setText("");
                    getTownList(city.id);
                } else {
                    tvCity.setText("");
                }
            }
        });
        spinnerTown.setOnChangeListener(new OnChangeListener<Town>() {
            @Override
            public void onChanged(Town town) {
                if (town != null) {
                    tvTown.setText(town.title);
                } else {
                    tvTown.setText("");
                }
            }
        });

        getCityList();
    }

    @OnClick(R.id.rllBirthDate)
    void onClickBirthDate() {
        DatePickerFragment.show(this, this, year, month, day);
    }

    /**
     * Stores the date as received and shows day and month+1 zero-padded, followed by the year. For
     * example, onDateSet(1990, 0, 5) shows "05.01.1990", which register later parses back with the
     * ONLYDATE format.
     */
    @Override
    public void onDateSet(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        tvBirthDate.setText(String.format("%02d.%02d." + year, day, month + 1));
    }

    /**
     * The response arrives in onResponse, tagged GET_CITY_LIST, through this activity as the
     * IServiceResponse.
     */
    private void getCityList() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CITY_LIST, this);
        enqueue(service.getCityList(), callback);

    }

    private void getTownList(int cityId) {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_TOWN_LIST, this);
        enqueue(service.getTownList(cityId), callback);
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem tag) {
    }

    /**
     * Routes by the request type stored in the tag. A spinner list is replaced only when the HTTP
     * call succeeded, the body is non-null and succeed equals 1; otherwise the current list stays
     * as it is.
     */
    @Override
    public void onResponse(Call call, Response response, ServiceItem tag) {
        if (tag.type == ServiceItem.REQUEST_TYPE.GET_CITY_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<City> responseArray = (ResponseArray<City>) response.body();
                if (responseArray != null && responseArray.succeed == 1) {
                    spinnerCity.setList(responseArray.list);
                }
            }
        } else if (tag.type == ServiceItem.REQUEST_TYPE.GET_TOWN_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<Town> responseArray = (ResponseArray<Town>) response.body();
                if (responseArray != null && responseArray.succeed == 1) {
                    spinnerTown.setList(responseArray.list);
                }
            }
        }
    }

    /**
     * Forwarding to callbackManager is what delivers the Facebook login result to the callback
     * registered in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The terms checkbox is checked here because register does no validation on the Facebook path.
     * A current, unexpired access token registers at once; otherwise a login asking for
     * public_profile is started, and its result comes back through the onCreate callback.
     */
    @OnClick(R.id.flLoginWithFacebook)
    void clickLoginWithFacebook() {
        if (!cbApproveTerms.isChecked()) {
            show("Gizlilik Sözleşmesini okuduysanız işaretleyiniz.");
            return;
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            register(accessToken.getUserId());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    /**
     * A null id selects the form path in register.
     */
    @OnClick(R.id.btnSave)
    void clickSave() {
        register(null);
    }

    @OnClick(R.id.tvTerms)
    void onClickTerms() {
        startActivity(WebViewActivity.newInstance(this, "terms.html"));
    }

    /**
     * With a null facebookID, reads and validates the form and fills the post from it; otherwise
     * only facebookID is set. Checks run in order, and only the first failure is shown.
     */
    private void register(String facebookID) {
        String textEmail = null;
        String textMobilePhone = null;
        String textPassword = null;
        Calendar dtBirthDay = null;
        String textNameSurname = null;

        UserPostModel post = new UserPostModel();
        if (facebookID == null) {
            textNameSurname = edNameSurname.getText().toString().trim();
            textEmail = edEmail.getText().toString().trim();
            textPassword = edPassword.getText().toString().trim();
            textMobilePhone = ped.getPhoneNumber();
            dtBirthDay = DateTimeTools.getDateTime(tvBirthDate.getText().toString(), DateTimeTools.DATETIMEFORMAT.ONLYDATE);

            String error = null;
            if (TextUtils.isEmpty(textNameSurname)) {
                error = "Lütfen ad soyad giriniz.";
            } else if (!Glob.isValidEmail(textEmail)) {
                error = "Lütfen geçerli bir mail adresi giriniz.";
            } else if (TextUtils.isEmpty(textPassword)) {
                error = "Lütfen parola giriniz.";
            } else if (!TextUtils.isEmpty(textMobilePhone)) {
                if (textMobilePhone.startsWith("0")) {
                    error = "Telefon numaranızı başında 0 olmadan giriniz.";
                } else if (textMobilePhone.length() != 10) {
                    error = "Telefon numaranızı kontrol ediniz.";
                }
            }
            // The birth date is checked, with the argument 18, only when the picker has set year.
            // An empty date therefore passes.
            if (error == null && year != -1 && !DateTimeTools.isValidExpirationDate(dtBirthDay, 18)) {
                error = "Doğum tarihinizi kontrol ediniz.";
            }
            if (error == null && !cbApproveTerms.isChecked()) {
                error = "Gizlilik Sözleşmesini okuduysanız işaretleyiniz.";
            }
            if (!TextUtils.isEmpty(error)) {
                show(error);
                return;
            }

            post.email = textEmail;
            post.nameSurname = textNameSurname;
            post.password = textPassword;
            post.mobilePhone = textMobilePhone;
            // City and town are optional, and an item with an id of 0 or less is not sent.
            City city = spinnerCity.getSelectedItem();
            if (city != null && city.id > 0) {
                post.cityID = city.id;
            }
            Town town = spinnerTown.getSelectedItem();
            if (town != null && town.id > 0) {
                post.townID = town.id;
            }
            // The gender stays null when neither radio button is checked.
            String gender = null;
            if (rbMale.isChecked()) {
                gender = "Bay";
            } else if (rbFemale.isChecked()) {
                gender = "Bayan";
            }
            post.gender = gender;
            post.birthdate = DateTimeTools.getDateWithFormat(dtBirthDay, DateTimeTools.DATETIMEFORMAT.AROX);
        }else{
            post.facebookID = facebookID;
        }

        // On a succeed value of 1, the returned user is stored and saved before the push
        // registration is sent and the activity finishes. Otherwise the server message is shown,
        // or the generic failure text when there is no message or no result.
        BProxyCaller.execute(service.register(post), new BProxyCallBack<ResponseObject<LoginUser>>() {
            @Override
            protected void onResponse(ResponseObject<LoginUser> result) {
                if (result != null) {
                    if (result.succeed==1) {
                        Preferences.USER = result.object;
                        MyApplication.getInstance().getPreferences().save();

                        OneSignalProvider.getInstance().sendRegistrationToServer();

                        setResult(Activity.RESULT_OK);

                        finish();
                        return;
                    } else if (!TextUtils.isEmpty(result.message)) {
                        show(result.message);
                        return;
                    }
                }
                show("Kullanıcı oluşturulamadı.");
            }

            @Override
            public void onFailure(Call<ResponseObject<LoginUser>> call, Throwable t) {
                super.onFailure(call, t);
                show("Kullanıcı oluşturulamadı.");
            }
        }, true);
    }
}
