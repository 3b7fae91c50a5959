/*
 * Wraps runtime permission checks and requests for one AppCompatActivity, grouping related Android
 * permissions into named sets that each carry their own request code. Callers usually go through
 * isGrantedAndCheckRequestPermissions, which checks a set and, if anything is missing, launches
 * the system request in the same call. The answer arrives later in the host's
 * onRequestPermissionsResult, which can forward it to the method of the same name here to reduce
 * it to one boolean. Below Android 6 the combined methods report every set as granted.
 */
package com.welriren.framework.ui.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

public class PermissionHelper {

    private AppCompatActivity activity;

    /**
     * Each constant pairs the permissions asked for together with its own code from 111 to 116, so
     * a result callback can tell which set it answers; READ_WRITE_EXTERNAL_STORAGE also asks for
     * CAMERA.
     */
    public enum PERMISSION_TYPE {
        CALL(new String[]{Manifest.permission.CALL_PHONE}, 111),
        READ_WRITE_CALENDAR(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 112),
        ACCESS_LOCATION(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 113),
        READ_WRITE_EXTERNAL_STORAGE(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114),
        READ_CONTACTS(new String[]{Manifest.permission.READ_CONTACTS}, 115),
        CAMERA(new String[]{Manifest.permission.CAMERA}, 116);

        public String[] permissions;
        public int requestCode;

        PERMISSION_TYPE(String[] permissions, int requestCode) {
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

    }

    public PermissionHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops at the first permission that is not granted and returns false; true only when every
     * entry is granted, so an empty array yields true.
     */
    public boolean checkPermissionGranted(String[] permissions) {
        boolean grant = false;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                return grant;
        }
        grant = true;
        return grant;
    }

    public boolean checkPermissionGranted(PERMISSION_TYPE type) {
        return checkPermissionGranted(type.permissions);
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Sends the set's own code, so the later callback's requestCode equals type.requestCode.
     */
    public void requestPermissions(PERMISSION_TYPE type) {
        ActivityCompat.requestPermissions(activity, type.permissions, type.requestCode);
    }

    /**
     * False means a request was just launched and the outcome comes later through the host
     * activity's callback, so the caller must resume its action there. Example: ACCESS_LOCATION
     * with only coarse location granted requests both permissions with code 113 and returns false.
     */
    public boolean isGrantedAndCheckRequestPermissions(PERMISSION_TYPE type) {
        if (!isAndroidVersion6AndGreater()) {
            return true;
        }

        String[] permissions = type.permissions;
        int requestCode = type.requestCode;
        if (!checkPermissionGranted(permissions)) {
            requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Same flow, but the request goes through the fragment, so the result is delivered to that
     * fragment's onRequestPermissionsResult.
     */
    public boolean isGrantedAndCheckRequestPermissions(DialogFragment dialogFragment, PERMISSION_TYPE type) {
        if (!isAndroidVersion6AndGreater()) {
            return true;
        }

        String[] permissions = type.permissions;
        int requestCode = type.requestCode;
        if (!checkPermissionGranted(permissions)) {
            dialogFragment.requestPermissions(permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * True only if every entry was granted; a cancelled request gives empty arrays and therefore
     * returns false. The request code is not checked.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean grant = false;
        // The loop is bounded by permissions.length and indexes grantResults with the same index,
        // so both arrays are expected to have matching lengths.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return grant;
            }
        }
        grant = grantResults.length > 0;
        return grant;
    }

    public boolean isAndroidVersion6AndGreater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
