/*
 * Lets the logged-in user edit a search distance and a notification choice. onCreate fills the
 * seek bar and switch from Preferences.USER.settingsOfUser, and the save button posts them through
 * service.updateUserSetting. onResponse copies the widget values back into Preferences only when
 * the server answers succeed == 1. The stored settings id goes into both the request and the new
 * local object. Preferences.USER is dereferenced without a null check, so a logged-in user is a
 * precondition.
 */
package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.SettingsOfUser;
import net.lanvotor.ekom.model.UserSettingPostModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The logged-in user's settings: the distance used for nearby searches and whether notifications
 * are wanted. Saved on the server and, once it accepted them, in Preferences.USER.
 */
public class SettingsActivity extends BaseActivity implements IServiceResponse {

    private TextView tvDistance;
    private SeekBar sbDistance;
    private SwitchCompat scNotification;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_settings);

        tvDistance = findViewById(R.id.tvDistance);
        sbDistance = findViewById(R.id.sbDistance);
        scNotification = findViewById(R.id.scNotification);

        sbDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As on the profile page, zero is pushed back to 1, so the saved distance is at least 1 km.
                if (progress == 0) {
                    progress = 1;
                    // This setProgress re-enters onProgressChanged with 1. The nested call sets
                    // the label, and this call then sets it again with the same value.
                    sbDistance.setProgress(progress);
                }
                // The label always shows the bar's current value, for example progress 5 shows the
                // distance text with 5.
                tvDistance.setText(getString(R.string.app_settings_distance, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Values the user has not set yet keep the layout's defaults.
        SettingsOfUser settings = Preferences.USER.settingsOfUser;
        // Each field is checked on its own, so a stored distance with no stored notification flag
        // still seeds the bar.
        if (settings != null && settings.userDistance != null) {
            sbDistance.setProgress(settings.userDistance);
        }
        // The label is set by hand because setProgress calls the listener only when the value
        // changes. If nothing is stored, or the stored value equals the layout's default, the
        // label would otherwise stay empty.
        tvDistance.setText(getString(R.string.app_settings_distance, sbDistance.getProgress()));
        if (settings != null && settings.isNotification != null) {
            scNotification.setChecked(settings.isNotification);
        }

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        SettingsOfUser settings = Preferences.USER.settingsOfUser;
        // The id is null when no settings were stored before. Distance and switch state are read
        // at the moment of the click.
        UserSettingPostModel model = new UserSettingPostModel(settings != null ? settings.id : null,
                sbDistance.getProgress(), scNotification.isChecked(), getUserId());

        // The callback is tagged with UPDATE_USER_SETTING and reports back to this activity
        // through IServiceResponse.
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.UPDATE_USER_SETTING, this);
        enqueue(service.updateUserSetting(model), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (response.isSuccessful()) {
            ResponseObject responseObject = (ResponseObject) response.body();
            if (responseObject != null) {
                if (responseObject.succeed == 1) {
                    // The local copy is built from the widgets when the answer arrives, not from
                    // the model that was sent.
                    SettingsOfUser settings = new SettingsOfUser(sbDistance.getProgress(), scNotification.isChecked());
                    if (Preferences.USER.settingsOfUser != null) {
                        // This keeps the stored id, which the new object would otherwise lack.
                        settings.id = Preferences.USER.settingsOfUser.id;
                    }
                    Preferences.USER.settingsOfUser = settings;
                    // The preferences are written out so the new settings are still there after a
                    // restart.
                    MyApplication.getInstance().getPreferences().save();
                    toast(R.string.app_settings_saved);
                    return;
                } else if (!TextUtils.isEmpty(responseObject.message)) {
                    // A refusal with a message shows the server's own text. A refusal without one
                    // falls through to the generic toast.
                    show(responseObject.message);
                    return;
                }
            }
        }
        // This line is reached for a non-2xx status, an empty body, or a refusal without a
        // message.
        toastUnExpectedMessage();
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        toastUnExpectedMessage();
    }
}
