/*
 * Login screen that signs a user in with either email and password or a Facebook user id, both
 * routed through login, which sends one request to the backend service. Facebook results reach
 * onActivityResult, go to the CallbackManager made in onCreate, and then to the registered
 * callback, which calls login with only the id. A successful login stores and saves the user,
 * registers for push and closes with RESULT_OK. A register screen started here that returns
 * RESULT_OK also closes this one, so the caller gets one result either way.
 */
package net.lanvotor.ekom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welriren.framework.Glob;
import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.interfaces.ResultCallback;
import com.welriren.framework.ui.utils.JSONHelper;

import java.util.Arrays;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.LoginModel;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.tools.OneSignalProvider;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edMail)
    EditText edMail;

    @BindView(R.id.edPassword)
    EditText edPassword;

    /**
     * Created in onCreate and fed Facebook results from onActivityResult; without that forwarding
     * the registered login callback never fires.
     */
    private CallbackManager callbackManager;

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public int getLayoutResource() {
        // Initializes the Facebook SDK before returning the login layout if it is not yet
        // initialized; the check makes later calls do nothing extra.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        return R.layout.activity_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();

        // Registered once per activity instance; a successful Facebook login passes only the user
        // id to login, with email and password null.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        log("onSuccess : " + JSONHelper.objectToString(loginResult));

                        String userId = loginResult.getAccessToken().getUserId();

                        login(null, null, userId);
                    }

                    @Override
                    public void onCancel() {
                        log("onCancel ");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        log("onCancel ");
                    }
                });

        edMail.setText("");
        edPassword.setText("");
    }

    @OnClick(R.id.btnLogin)
    void clickLogin() {
        // The email is trimmed before validation; an invalid email or an empty trimmed password
        // shows a message and sends no request.
        final String email = edMail.getText().toString().trim();

        if (!Glob.isValidEmail(email)) {
            show("Lütfen geçerli bir mail adresi giriniz.");
            return;
        }

        final String password = edPassword.getText().toString().trim();
        if (password.isEmpty()) {
            show("Lütfen şifrenizi giriniz.");
            return;
        }
        login(email, password, null);
    }


    @OnClick(R.id.flLoginWithFacebook)
    void clickLoginWithFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An existing, unexpired token skips the Facebook dialog and logs in at once with its user
        // id; otherwise the SDK flow starts and its result comes back through onActivityResult.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

        if (isLoggedIn) {
            login(null, null, accessToken.getUserId());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    /**
     * Callers here pass either email and password with a null id, or a Facebook id with null
     * credentials; all three go into one LoginModel.
     */
    private void login(String email, String password, String fbId) {
        LoginModel loginModel = new LoginModel(email, password, fbId);

        final Call<ResponseObject<LoginUser>> call = service.loginUser(loginModel);
        BProxyCaller.execute(call, new BProxyCallBack<ResponseObject<LoginUser>>() {
            @Override
            protected void onResponse(ResponseObject<LoginUser> response) {
                if (response != null) {
                    // Only succeed == 1 counts as success; any other value shows the server's
                    // message and keeps the screen open.
                    if (response.succeed == 1) {
                        // The user is assigned before save and before the push registration call,
                        // so both run after the new user is in place.
                        Preferences.USER = response.object;
                        MyApplication.getInstance().getPreferences().save();

                        OneSignalProvider.getInstance().sendRegistrationToServer();

                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        show(response.message);
                    }
                } else {
                    // A null body and a network failure both show the same user-not-found message.
                    show("Tanımlı kullanıcı bulunamadı.");
                }

            }


            @Override
            public void onFailure(Call<ResponseObject<LoginUser>> call, Throwable t) {
                super.onFailure(call, t);
                show("Tanımlı kullanıcı bulunamadı.");
            }
        }, true);
    }


    @OnClick(R.id.tvRegister)
    void clickRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Request code 211 must match the value checked in onActivityResult.
        final int requestCodeRegister = 211;
        this.startActivityForResult(intent, requestCodeRegister);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final int requestCodeRegister = 211;
        // A successful registration ends this screen with RESULT_OK as well; any other result
        // leaves the user on the login form.
        if (requestCode == requestCodeRegister) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, new Intent());
                finish();
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.tvForgotPassword)
    void onClickForgotPassword() {

        BDialog.getInstance(this).showInput("Email adresinizi giriniz",
                getString(R.string.send), getString(R.string.cancel),
                "Örnek example@gmail.com", "", 32, 30,
                new ResultCallback<CharSequence>() {
                    @Override
                    public void onResult(CharSequence value) {
                        // An invalid email shows a toast and reopens the same input dialog by
                        // calling this method again.
                        if (!Glob.isValidEmail(value.toString())) {
                            toast("Lütfen geçerli bir mail adresi giriniz.");

                            onClickForgotPassword();
                            return;
                        }

                        final UserPostModel userPostModel = new UserPostModel();
                        userPostModel.email = value.toString();
                        final Call<ResponseObject> call = service.sendPassword(userPostModel);

                        BProxyCaller.execute(call, new BProxyCallBack<ResponseObject>() {
                            @Override
                            protected void onResponse(ResponseObject response) {
                                // Success shows a confirmation dialog; any other succeed value or
                                // a failure shows a generic toast, and a null response shows
                                // nothing.
                                if (response != null) {
                                    if (response.succeed == 1) {

                                        BDialog.getInstance(LoginActivity.this)
                                                .showMessage("Şifreniz mail adresinize başarıyla gönderildi.", null);

                                    } else {
                                        toastUnExpectedMessage();
                                    }
                                }
                            }


                            @Override
                            public void onFailure(Call<ResponseObject> call, Throwable t) {
                                super.onFailure(call, t);
                                toastUnExpectedMessage();
                            }
                        }, true);

                    }
                });

    }
}
