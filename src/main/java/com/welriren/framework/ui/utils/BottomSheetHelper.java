/*
 * Shows a bottom sheet offering camera, gallery and optionally view-photo rows, then turns a tap
 * into an image pick through RxImagePicker. The picked Uri is copied into a file, resized by
 * PhotoHelperV2, and the result is handed to the callback stored by setResultCallback. One dialog
 * instance is created per helper and reused, and each takePhotoOrChoose call gives it fresh
 * content. The callback must be set before a pick finishes, or the result is dropped.
 */
package com.welriren.framework.ui.utils;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.welriren.framework.R;
import com.welriren.framework.common.utils.BLog;
import com.welriren.framework.ui.interfaces.IResultReceiver;
import com.welriren.framework.ui.interfaces.ResultCallback;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

public class BottomSheetHelper {

    private AppCompatActivity activity;
    /**
     * Created once in the constructor; every takePhotoOrChoose call replaces its content view and
     * shows it again.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Stays null until setResultCallback is called; while it is null, resize results are ignored.
     */
    private ResultCallback<File> resultCallback;
    private PermissionHelper permissionHelper;

    /**
     * Returns a new helper on each call, not a shared instance.
     */
    public static BottomSheetHelper getInstance(AppCompatActivity activity) {
        return new BottomSheetHelper(activity);
    }

    public BottomSheetHelper(AppCompatActivity activity) {
        this.activity = activity;

        bottomSheetDialog = new BottomSheetDialog(activity);
        permissionHelper = new PermissionHelper(activity);

    }

    /**
     * Helper method to get bottom sheet dialog.
     * This bottom sheet is contain camera and gallery options.
     * Also you can add 'View Photo' option to decide is 'viewPhotoIsVisible' or not.
     */
    public void takePhotoOrChoose(boolean viewPhotoIsVisible) {

        // Inflated without a parent, so a new view tree is built on every call and the old one is
        // discarded by setContentView.
        View photoBottomSheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_take_or_browse_photo, null);

        // Default view is means that view photo is invisible
        LinearLayout viewPhoto = photoBottomSheetView.findViewById(R.id.llViewPhoto);
        LinearLayout takePhoto = photoBottomSheetView.findViewById(R.id.llCamera);
        LinearLayout choosePhoto = photoBottomSheetView.findViewById(R.id.llGallery);

        viewPhoto.setOnClickListener(bottomSheetOnClickListener);
        takePhoto.setOnClickListener(bottomSheetOnClickListener);
        choosePhoto.setOnClickListener(bottomSheetOnClickListener);

        // GONE removes the view-photo row from the layout entirely, so it takes no space in the
        // sheet.
        if (!viewPhotoIsVisible)
            viewPhoto.setVisibility(View.GONE);

        bottomSheetDialog.setContentView(photoBottomSheetView);
        bottomSheetDialog.show();
    }

    public void takePhotoOrChoose() {
        takePhotoOrChoose(false);
    }

    private View.OnClickListener bottomSheetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Sources source;

            // Only llCamera selects the camera. Any other clicked view, including llViewPhoto,
            // takes the gallery branch.
            if (v.getId() == R.id.llCamera) {
                source = Sources.CAMERA;
            } else {
                source = Sources.GALLERY;
            }

            // When the permission helper reports that camera access is not granted, the click
            // returns before the dismiss below, so the sheet stays open.
            if (source == Sources.CAMERA && !permissionHelper.isGrantedAndCheckRequestPermissions(PermissionHelper.PERMISSION_TYPE.CAMERA)) {
                return;
            }

            RxImagePicker.with(activity)
                    // Select photo source (Camera or Gallery)
                    .requestImage(source)
                    // Here we're transforming Uri to a File
                    .flatMap(new Function<Uri, ObservableSource<File>>() {
                        @Override
                        public ObservableSource<File> apply(@NonNull Uri uri) throws Exception {
                            // Copies the content behind the picked Uri into the file that
                            // PhotoHelperV2.getSimpleFile returns, and emits that File downstream.
                            return RxImageConverters.uriToFile(activity, uri, PhotoHelperV2.getSimpleFile());
                        }
                    })
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {

                            // get data in byte
                            double mReadFileSize = file.length();
                            // in kb
                            double mOrgReadFileSizeKB = mReadFileSize / 1024;
                            // in mb
                            double mOrgReadFileSizeMB = mOrgReadFileSizeKB / 1024;

                            // The sizes are only logged. For example, 2097152 bytes logs 2048.0
                            // kilobytes and 2.0 megabytes.
                            BLog.d("bytes : " + mReadFileSize);
                            BLog.d("kilobytes : " + mOrgReadFileSizeKB);
                            BLog.d("megabytes : " + mOrgReadFileSizeMB);

                            // Tells the resizer whether the image came from the camera, so the
                            // same file goes through a source-dependent resize.
                            PhotoHelperV2.resizeImage(file, source == Sources.CAMERA, new IResultReceiver<File>() {

                                @Override
                                public void onResult(int requestCode, int resultCode, File data) {
                                    // Only RESULT_OK reaches the caller. A missing or nonexistent
                                    // result file is passed on as null, so callbacks must handle
                                    // null.
                                    if (resultCode == Activity.RESULT_OK) {
                                        if (resultCallback != null) {
                                            if (data != null && data.exists()) {
                                                resultCallback.onResult(data);
                                            } else {
                                                resultCallback.onResult(null);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // A pick or copy that fails leaves the photo as it was.
                            BLog.d("image pick failed : " + throwable);
                        }
                    });

            // Runs right after subscribing, without waiting for the pick, so the sheet closes as
            // soon as a source is chosen.
            if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    };

    public void setResultCallback(ResultCallback<File> resultCallback) {
        this.resultCallback = resultCallback;
    }


}
