/*
 * Common base of the app's activities. onCreate runs onBeforeOnCreate, then fills res and the two
 * service interfaces from MyApplication, builds the content view, looks up the shared toolbar
 * views and binds ButterKnife fields last. Subclasses must call super.onCreate before using any of
 * these. Subclasses send network calls through enqueue, which checks connectivity, logs the
 * request, shows the callback's progress and hands the call to Retrofit. The remaining helpers
 * wrap logging, toasts, BDialog messages and colour lookup.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.utils.JSONHelper;
import com.welriren.framework.ui.utils.PermissionHelper;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.interfaces.IServiceEmployee;

import retrofit2.Call;

/**
 * Base of the app's screens: sets getLayoutResource() as content (under the shared toolbar when
 * isToolbar() is true), binds the subclass's views and holds the service interfaces.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Resources res;
    public IService service;
    public IServiceEmployee serviceEmployee;
    protected PermissionHelper permissionHelper;

    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected ImageView imBack;
    protected ImageView imPin;
    protected TextView tvToolbarRight;

    /**
     * This layout goes under the toolbar or becomes the whole content view, depending on
     * isToolbar.
     */
    public abstract int getLayoutResource();

    public abstract boolean isToolbar();

    /**
     * Runs before super.onCreate.
     */
    public void onBeforeOnCreate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, so res, service and all views are still null inside
        // it.
        onBeforeOnCreate();
        super.onCreate(savedInstanceState);
        res = getResources();
        service = MyApplication.getInstance().getIService();
        serviceEmployee = MyApplication.getInstance().getIServiceEmployee();
        permissionHelper = new PermissionHelper(this);

        // With a toolbar, a vertical LinearLayout stacks layout_toolbar above the screen's layout.
        // The content is inflated without attaching and then added with height 0 and weight 1, so
        // it fills whatever height the toolbar leaves.
        if (isToolbar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(R.layout.layout_toolbar, root, true);
            View content = getLayoutInflater().inflate(getLayoutResource(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        } else {
            setContentView(getLayoutResource());
        }

        // The toolbar views are looked up in any layout, so a screen that holds its own toolbar
        // (MainActivity) gets the same title handling.
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tvTitle);
        imBack = findViewById(R.id.imBack);
        imPin = findViewById(R.id.imPin);
        tvToolbarRight = findViewById(R.id.tvToolbarRight);
        // imBack may be missing from a layout, so the back click is wired only when it was found.
        // setToolbarBackColor and setTitleTextColorFromId expect toolbar and tvTitle to exist.
        if (imBack != null) {
            imBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Binding comes after setContentView, so @BindView fields such as HomeSearchActivity's
        // edSearch are found in the finished view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Activity.setTitle(int) also ends up here, so resource titles reach tvTitle as well.
        // Before onCreate has looked tvTitle up, the title reaches only the activity.
        super.setTitle(title);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setToolbarBackColor(int colorId) {
        toolbar.setBackgroundColor(getColorFromId(colorId));
    }

    public void setTitleTextColorFromId(int colorId) {
        tvTitle.setTextColor(getColorFromId(colorId));
    }

    /**
     * Gives 0 without a toolbar, and also before layout, since getHeight is the measured size.
     */
    public int getToolbarHeight() {
        return toolbar == null ? 0 : toolbar.getHeight();
    }

    public void enqueue(Call prmCall, ServiceCallback prmCallBack) {
        // With no connection the request is not sent; only a message dialog appears.
        if (!Glob.isInternetConnected(this)) {
            show("İnternet bağlantınız bulunmamaktadır.");
            return;
        }

        // The request line is written to the debug log before the call is sent.
        log(prmCall.request().toString());

        // The callback shows its progress first, so the indicator is up before any answer can
        // arrive.
        prmCallBack.showProgress(this);
        prmCall.enqueue(prmCallBack);
    }

    // <editor-fold defaultstate="collapsed" desc=" ...::::: HELPERS :::::...">
    public void log(String prmMessage) {
        // Every log line goes out at debug level under the tag "MNTTAG".
        Log.d("MNTTAG", prmMessage);
    }

    public void logObjectToString(Object prmModel) {
        log(JSONHelper.objectToString(prmModel));
    }

    public void toast(String prmMessage) {
        Toast.makeText(this, prmMessage, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int prmMessageId) {
        toast(getString(prmMessageId));
    }

    public void toastUnExpectedMessage() {
        toast(getString(R.string.general_error_message));
    }

    public void show(String prmMessage) {
        // BDialog.getInstance receives this activity for each message shown.
        BDialog.getInstance(this).showMessage(prmMessage);
    }

    public void show(String prmMessage, MaterialDialog.SingleButtonCallback onPositive) {
        BDialog.getInstance(this).showMessage(prmMessage, onPositive);
    }

    public void show(String prmTitle, String prmMessage, MaterialDialog.SingleButtonCallback onPositive) {
        BDialog.getInstance(this).showMessage(prmTitle, prmMessage, onPositive);
    }

    public int getColorFromId(int prmColorId) {
        return ContextCompat.getColor(this, prmColorId);
    }

    /**
     * 0 when no user is logged in. On this host it also replaces Context's hidden getUserId(), so
     * it must keep the int return type.
     */
    @Override
    public int getUserId() {
        return Preferences.getUserId();
    }
    // </editor-fold>
}
