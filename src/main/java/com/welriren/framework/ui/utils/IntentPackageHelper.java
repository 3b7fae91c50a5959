package com.welriren.framework.ui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.List;

public class IntentPackageHelper {

    /**
     * Use this to check whether given package name exists in phone Application Manager or not.
     *
     * @param baseActivity
     * @param packageName
     * @return packageName exist or not in phone Application Manager
     */
    public static boolean isPackageExist(AppCompatActivity baseActivity, String packageName) {
        // Flag 0 lists installed applications with no extra information.
        PackageManager packageManager = baseActivity.getPackageManager();
        List<ApplicationInfo> packages = packageManager
                .getInstalledApplications(0);
        for (ApplicationInfo applicationInfo : packages) {
            if (applicationInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * Use this to open other app using packege name.
     *
     * @param baseActivity
     * @param packageName
     */
    public static void openAppFromPackageName(AppCompatActivity baseActivity, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; then there is nothing to start.
        Intent intent = baseActivity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            baseActivity.startActivity(intent);
        }
    }

    /**
     * Use this to check whether a {@link android.app.Service} is running.
     *
     * @param activity
     * @param serviceClazz
     * @return running of the service
     */
    public static boolean isServiceRunning(AppCompatActivity activity, Class<?> serviceClazz) {
        boolean serviceIsRunning = false;

        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null) {

            // Integer.MAX_VALUE asks for every running service.
            List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);

            if (runningServiceInfos != null && runningServiceInfos.size() > 0) {
                for (ActivityManager.RunningServiceInfo service : runningServiceInfos) {
                    // Matched on the fully qualified class name only, so a service of the same
                    // class in another package also counts.
                    if (serviceClazz.getName().equals(service.service.getClassName())) {
                        serviceIsRunning = true;
                        break;
                    }
                }
            }
        }

        return serviceIsRunning;
    }

    public static void smsTo(AppCompatActivity activity, String cellNo, String message) {
        // The number is used as given, with no encoding.
        Uri uri = Uri.parse("smsto:" + cellNo);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        // The body extra is left out for a null or empty message.
        if (message != null && !message.isEmpty()) {
            intent.putExtra("sms_body", message);
        }

        activity.startActivity(intent);
    }

    public static void openUrlWithBrowser(AppCompatActivity activity, String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }

        activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }

    public static void shareText(AppCompatActivity activity, String dialogTitle, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, dialogTitle));
    }

}
