/*
 * Shows the same dialog and permission flow as TakeOrChoosePhotoFragment, but captures through
 * RxImagePicker observables instead of onActivityResult. Both buttons and the permission callback
 * lead to openFolder with either CAMERA or GALLERY. openFolder turns the picked Uri into a File
 * and reports it to the delegate with request code 642. type remembers the pending source across a
 * permission request. The show overloads pick the activity's or a fragment's child fragment
 * manager, which decides the fallback delegate.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.welriren.framework.ui.utils.PermissionHelper;
import com.welriren.framework.ui.utils.PhotoHelperV2;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.Serializable;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class TakeOrChoosePhotoFragment2 extends DialogFragment {

    private IResultListener delegate;
    /**
     * Cast from the host in onCreate, so the host must be a BaseActivity. It feeds the picker, the
     * file conversion and the error toast.
     */
    private BaseActivity activity;
    private PermissionHelper permissionHelper;
    /**
     * 0 for camera and 1 for gallery. onRequestPermissionsResult reads it to reopen the same
     * source once permission is granted.
     */
    private int type = 0;

    public enum CHOOSING_RETURN_TYPE implements Serializable {
        ONLY_FILE,
        SAVE_MY_LOCAL_FOLDER_AND_FILE
    }


    private static TakeOrChoosePhotoFragment2 newInstance(IResultListener delegate, CHOOSING_RETURN_TYPE choosingReturnType) {
        TakeOrChoosePhotoFragment2 f = new TakeOrChoosePhotoFragment2();
        // A back press or an outside tap closes the dialog without any callback to the delegate.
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
     * Has the same value as in TakeOrChoosePhotoFragment, so one listener check handles results
     * from either dialog.
     */
    public static final int REQUEST_CODE_TAKE_OR_CHOOSE_PHOTO = 642;

    @OnClick(R.id.btnTakeFromCamera)
    void clickTakeFromCamera() {
        type = 0;
        // When the permission is not yet granted, nothing opens here. onRequestPermissionsResult
        // calls openFolder after the grant.
        if (permissionHelper.isGrantedAndCheckRequestPermissions(this, PermissionHelper.PERMISSION_TYPE.READ_WRITE_EXTERNAL_STORAGE)) {
            openFolder(Sources.CAMERA);
        }
    }

    @OnClick(R.id.btnChooseFromGallery)
    void clickChooseFromGallery() {
        type = 1;
        if (permissionHelper.isGrantedAndCheckRequestPermissions(this, PermissionHelper.PERMISSION_TYPE.READ_WRITE_EXTERNAL_STORAGE)) {
            openFolder(Sources.GALLERY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionHelper.PERMISSION_TYPE.READ_WRITE_EXTERNAL_STORAGE.requestCode) {
            if (!granted) {
                // If permission is refused, the dialog closes and the delegate is not called.
                dismissAllowingStateLoss();
            } else {
                if (type == 0) {
                    openFolder(Sources.CAMERA);
                } else {
                    openFolder(Sources.GALLERY);
                }
            }
        }
    }

    public static void show(AppCompatActivity mainActivity, IResultListener delegate, CHOOSING_RETURN_TYPE choosingReturnType) {
        TakeOrChoosePhotoFragment2 f = TakeOrChoosePhotoFragment2.newInstance(delegate, choosingReturnType);
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        // Uses the same tag string as TakeOrChoosePhotoFragment.
        manager.beginTransaction().add(f, "TakeOrChoosePhotoFragment").commitAllowingStateLoss();
    }

    public static void show(Fragment mainFragment, IResultListener delegate, CHOOSING_RETURN_TYPE choosingReturnType) {
        TakeOrChoosePhotoFragment2 f = TakeOrChoosePhotoFragment2.newInstance(delegate, choosingReturnType);
        FragmentManager manager = mainFragment.getChildFragmentManager();
        // A recreated dialog then resolves mainFragment as its delegate, so that fragment must
        // implement IResultListener.
        manager.beginTransaction().add(f, "TakeOrChoosePhotoFragment").commitAllowingStateLoss();
    }

    /**
     * Copies the picked image into a new file from PhotoHelperV2.getSimpleFile(). A failed copy
     * shows an error toast and closes the dialog without calling the delegate, as
     * TakeOrChoosePhotoFragment does.
     */
    private void openFolder(Sources source) {
        RxImagePicker.with(activity)
                .requestImage(source)
                .flatMap(new Function<Uri, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(@NonNull Uri uri) throws Exception {
                        return RxImageConverters.uriToFile(activity, uri, PhotoHelperV2.getSimpleFile());
                    }
                })
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        // The dialog is dismissed before the delegate runs, the same order as in
                        // InputTextFragment.
                        dismissAllowingStateLoss();
                        delegate.onResult(REQUEST_CODE_TAKE_OR_CHOOSE_PHOTO, Tools.RESULT_CODE.RESULT_OK, file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Both a picker error and a conversion error end here. The delegate
                        // receives nothing, so the listener sees no cancel result.
                        activity.toast("Bir hata olu\u015ftu!!!");
                        dismissAllowingStateLoss();
                    }
                });
    }
}
