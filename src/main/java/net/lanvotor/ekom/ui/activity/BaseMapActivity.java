package net.lanvotor.ekom.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.tools.LocationHelper;

/**
 * Base of the screens that need the device location: LocationHelper's result is kept in
 * MyApplication and passed on to the one listener the screen registered.
 */
public abstract class BaseMapActivity extends BaseActivity {

    private ILocationChangeListener locationChangeListener;

    /**
     * True makes onCreate ask for the location; otherwise it is asked for through initialize().
     */
    protected boolean isLocationRequiredInLoaded() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity's onCreate, so views and services exist before the location is
        // asked for.
        if (isLocationRequiredInLoaded()) {
            initialize();
        }
    }

    public void initialize() {
        // Without a known location a new helper asks for the permission or reads the location again.
        if (getLastLatLng() == null)
            LocationHelper.locationHelper = null;
        // Each call registers a new listener. It stores the location in MyApplication before
        // calling this screen's listener, so getLastLatLng is already current inside it.
        LocationHelper.getInstance(this).registerLocationChangeListener(new ILocationChangeListener() {
            @Override
            public void onLocationChanged(LatLng latLng) {
                MyApplication.getInstance().setLastLatLng(latLng);
                if (locationChangeListener != null) {
                    locationChangeListener.onLocationChanged(latLng);
                }
            }
        });
    }

    public LatLng getLastLatLng() {
        return MyApplication.getInstance().getLastLatLng();
    }

    public void registerLocationChangeListener(ILocationChangeListener listener) {
        // Only one listener is held; registering again replaces the previous one.
        locationChangeListener = listener;
    }

    public void unRegisterLocationChangeListener() {
        locationChangeListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // LocationHelper asks for the coarse location permission alone when it is built; once that
        // is granted a new helper reads the location.
        if (permissions.length == 1 && Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0])
                && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Cleared here because initialize keeps the old helper whenever a location is already
            // known.
            LocationHelper.locationHelper = null;
            initialize();
        }
    }
}
