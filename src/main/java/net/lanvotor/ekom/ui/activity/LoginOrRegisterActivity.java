/*
 * Gate screen for actions that need a signed-in user: checkIsLogin returns true when
 * Preferences.USER is set, and otherwise starts this activity for a result and returns false, so
 * the caller continues in its own onActivityResult. The screen shows the given description and
 * offers login or registration. Whatever result either child screen returns is passed back to the
 * caller with the same result code, along with the lastFragmentType it was started with, and the
 * screen closes.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.ui.fragment.BaseFragment;

public class LoginOrRegisterActivity extends BaseActivity {
    public static int REQUEST_CODE_LOGIN_OR_REGISTER = 165;

    /**
     * Only this overload also sends lastFragmentType, which onActivityResult copies back into the
     * result intent.
     */
    public static boolean checkIsLogin(BaseActivity activity, int requestCode, String description, MainActivity.FRAGMENT_TYPE lastFragmentType) {
        if (Preferences.USER == null) {
            //show login or register activity
            Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
            intent.putExtra("description", description);
            intent.putExtra("lastFragmentType", lastFragmentType);
            activity.startActivityForResult(intent, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkIsLogin(BaseFragment fragment, int requestCode, String description) {
        if (Preferences.USER == null) {
            //show login or register activity
            Intent intent = new Intent(fragment.getContext(), LoginOrRegisterActivity.class);
            intent.putExtra("description", description);
            fragment.startActivityForResult(intent, requestCode);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkIsLogin(BaseFragment fragment, int requestCode, Integer strId) {
        // A null resource id gives a null description, so the description text view shows nothing.
        return checkIsLogin(fragment, requestCode, strId == null ? null : fragment.getString(strId));
    }

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.btnRegister)
    Button btnRegister;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Extras are present when launched through checkIsLogin, since both overloads always put a
        // description.
        bundle = getIntent().getExtras();
        String description = bundle.getString("description");

        tvDescription.setText(description);
    }

    @OnClick(R.id.imClose)
    void clickClose() {
        finish();
    }

    @OnClick(R.id.btnLogin)
    void clickLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Request codes 0 and 1 are not checked on return; onActivityResult handles both the same
        // way.
        final int requestCodeLogin = 0;
        this.startActivityForResult(intent, requestCodeLogin);
    }

    @OnClick(R.id.btnRegister)
    void clickRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        final int requestCodeRegister = 1;
        this.startActivityForResult(intent, requestCodeRegister);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Extra and lastFragmentType are copied from the launching intent only when present, so
        // the caller gets back what it sent.
        Intent intent = new Intent();
        if (bundle.containsKey("extra")) {
            Parcelable extra = bundle.getParcelable("extra");
            intent.putExtra("extra", extra);
        }
        if (bundle.containsKey("lastFragmentType")) {
            Serializable extra = bundle.getSerializable("lastFragmentType");
            intent.putExtra("lastFragmentType", extra);
        }
        // The child's result code is reused as is, so a cancelled login or registration also
        // closes this screen with that cancelled code.
        setResult(resultCode, intent);

        finish();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login_or_register;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

}
