/*
 * Offers a dialog, which the user can cancel, with a camera button and a gallery button, and hands
 * the resulting image File to an IResultListener with request code 642. Each button records its
 * choice in type. Then the capture either starts at once or, after a storage permission request,
 * resumes from onRequestPermissionsResult. onActivityResult turns the camera or gallery result
 * into a file through PhotoHelperV2, reports it and dismisses the dialog. The two show overloads
 * use an activity's fragment manager or a fragment's child manager, which decides what
 * getParentFragment() returns when the delegate must be resolved again.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.utils.PermissionHelper;
import com.welriren.framework.ui.utils.PhotoHelperV2;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class TakeOrChoosePhotoFragment extends DialogFragment {

    private IResultListener delegate;
    /**
     * Set in onCreate by casting the host activity, so the host must be a BaseActivity. It
     * supplies the content resolver and the error toast.
     */
    private BaseActivity activity;
    /**
     * Created in onCreate, so both buttons and the permission callback rely on onCreate having
     * run.
     */
    private PermissionHelper permissionHelper;
    /**
     * 0 for camera and 1 for gallery. It remembers the tapped button across the permission
     * request. It is not saved in the arguments or in the instance state.
     */
    private int type = 0;

    public enum CHOOSING_RETURN_TYPE implements Serializable {
        ONLY_FILE,
        SAVE_MY_LOCAL_FOLDER_AND_FILE
    }


    private static TakeOrChoosePhotoFragment newInstance(IResultListener delegate, CHOOSING_RETURN_TYPE choosingReturnType) {
        TakeOrChoosePhotoFragment f = new TakeOrChoosePhotoFragment();
        // Unlike InputTextFragment, a back press or an outside tap closes this dialog without
        // calling the delegate.
        f.setCancelable(true);
        Bundle args = new Bundle();
        f.delegate = delegate;
        args.putSerializable("choosingReturnType", choosingReturnType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BaseActivity) getActivity();
        permissionHelper = new PermissionHelper(this.activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_take_or_choose_photo);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, dialog);

        // The listener is kept out of the saved state; a restored dialog reports to the screen that
        // shows it, the parent fragment or else the activity.
        if (this.delegate == null)
            this.delegate = (IResultListener) (getParentFragment() != null ? getParentFragment() : getActivity());

        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The request code sent in every onResult call, so a listener recognises photo results by
     * comparing against this constant.
     */
    public static final int REQUEST_CODE_TAKE_OR_CHOOSE_PHOTO = 642;

    @OnClick(R.id.btnTakeFromCamera)
    void clickTakeFromCamera() {
        type = 0;
        // When this returns false, the capture is not started here. It continues in
        // onRequestPermissionsResult, which repeats the choice saved in type.
        if (permissionHelper.isGrantedAndCheckRequestPermissions(this, PermissionHelper.PERMISSION_TYPE.READ_WRITE_EXTERNAL_STORAGE)) {
            PhotoHelperV2.takePhotoFromCamera(this);
        }
    }

    @OnClick(R.id.btnChooseFromGallery)
    void clickChooseFromGallery() {
        type = 1;
        if (permissionHelper.isGrantedAndCheckRequestPermissions(this, PermissionHelper.PERMISSION_TYPE.READ_WRITE_EXTERNAL_STORAGE)) {
            PhotoHelperV2.takePhotoFromGallery(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper processes every result, but only the storage request code is acted on below.
        boolean granted = permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHelper.PERMISSION_TYPE.READ_WRITE_EXTERNAL_STORAGE.requestCode) {
            if (!granted) {
                // If permission is refused, the dialog closes and the delegate is not called.
                dismissAllowingStateLoss();
            } else {
                // Repeats the tapped button's action. For example, tapping gallery sets type to 1,
                // and after permission is granted the gallery opens.
                if (type == 0) {
                    PhotoHelperV2.takePhotoFromCamera(this);
                } else {
                    PhotoHelperV2.takePhotoFromGallery(this);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other resultCode, such as the user leaving the camera, leaves the dialog open and
        // sends no callback.
        if (resultCode == Activity.RESULT_OK) {
            // photo taken with the camera
            if (requestCode == PhotoHelperV2.REQUEST_CODE_TAKE_PHOTO_FROM_CAMERA) {

                File file = PhotoHelperV2.save(this.getContext(), data);
                // The file must be non-null, have a non-empty path and exist. Otherwise nothing is
                // reported and the dialog stays open.
                if (file != null && !file.getAbsolutePath().isEmpty() && file.exists()) {
                    Log.d("MNTTAG", "se\u00e7ilen/\u00e7ekilen  fotograf : " + file.getAbsolutePath());
                    delegate.onResult(REQUEST_CODE_TAKE_OR_CHOOSE_PHOTO, Tools.RESULT_CODE.RESULT_OK, file);
                    dismissAllowingStateLoss();
                }

            // image picked from the gallery
            } else if (requestCode == PhotoHelperV2.REQUEST_CODE_TAKE_PHOTO_FROM_GALLERY) {

                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // Decodes the picked image into a Bitmap, which is saved into a new file.
                        // An IOException while reading shows a toast instead of calling the
                        // delegate.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                activity.getContentResolver(), uri);
                        Log.d("MNTTAG", "bitmap.getWidth() : " + bitmap.getWidth());
                        Log.d("MNTTAG", "bitmap.getHeight() : " + bitmap.getHeight());
                        File f = PhotoHelperV2.saveBitmapAsFile(bitmap);
                        delegate.onResult(REQUEST_CODE_TAKE_OR_CHOOSE_PHOTO,
                                Tools.RESULT_CODE.RESULT_OK, f);
                    } catch (IOException e) {
                        activity.toast("Bir hata olu\u015ftu!!!");
                    }
                    // Runs after both success and failure, but only when the gallery returned a
                    // Uri.
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * With the activity's manager there is no parent fragment, so a recreated dialog falls back to
     * the activity as its delegate.
     */
    public static void show(AppCompatActivity mainActivity, IResultListener delegate, CHOOSING_RETURN_TYPE choosingReturnType) {
        TakeOrChoosePhotoFragment f = TakeOrChoosePhotoFragment.newInstance(delegate, choosingReturnType);
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        manager.beginTransaction().add(f, "TakeOrChoosePhotoFragment").commitAllowingStateLoss();
    }

    /**
     * With the child manager, a recreated dialog falls back to mainFragment as its delegate, so
     * that fragment must implement IResultListener.
     */
    public static void show(Fragment mainFragment, IResultListener delegate, CHOOSING_RETURN_TYPE choosingReturnType) {
        TakeOrChoosePhotoFragment f = TakeOrChoosePhotoFragment.newInstance(delegate, choosingReturnType);
        FragmentManager manager = mainFragment.getChildFragmentManager();
        manager.beginTransaction().add(f, "TakeOrChoosePhotoFragment").commitAllowingStateLoss();
    }

}
