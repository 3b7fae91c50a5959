/*
 * Shares one helper that checks for coarse location permission and, once it is granted, fetches
 * the last known location and passes it to a registered listener as a LatLng. getInstance creates
 * the helper once and keeps the first activity passed to it. The constructor calls init, which
 * either requests the permission or starts the fetch. The fetch completes asynchronously, so only
 * a listener registered before it finishes receives the result.
 */
package net.lanvotor.ekom.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class LocationHelper {
    /**
     * This is a static instance: once set it keeps its first activity, and later getInstance calls
     * ignore their argument.
     */
    public static LocationHelper locationHelper;
    private ILocationChangeListener locationChangeListener;

    private BaseActivity activity;

    public static LocationHelper getInstance(BaseActivity activity) {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(activity);
        }
        return locationHelper;
    }

    /**
     * This is passed to requestPermissions so that the activity's permission result callback can
     * recognise this request.
     */
    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;


    // bunch of location related apis
    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Holds the last fetched fix; it stays null until a fetch succeeds with a non-null result.
     */
    protected Location lastLocation;

    public LocationHelper(BaseActivity activity) {
        this.activity = activity;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
        init();
    }

    private void init() {
        // Without the permission, only the system request is made and no fetch starts on this
        // path.
        if (!checkPermissions()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission
                    .ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        } else {
            getLastLocation();
        }
    }

    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }


    private void getLastLocation() {
        // The listener is tied to the activity, so the Task API drops it if the activity stops
        // before the task completes.
        fusedLocationProviderClient.getLastLocation()
                .addOnCompleteListener(activity, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        // The result can be null when no cached fix exists, so the task must both
                        // succeed and return a non-null value.
                        if (task.isSuccessful() && task.getResult() != null) {
                            lastLocation = task.getResult();
                            if (locationChangeListener != null)
                                locationChangeListener.onLocationChanged(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                        }
                    }
                });
    }


    public void registerLocationChangeListener(ILocationChangeListener listener) {
        // Only one listener is kept, and each new registration replaces the previous one.
        locationChangeListener = listener;
    }

    public static boolean isProviderEnabled(BaseActivity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with only network location enabled returns
        // false.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

}
