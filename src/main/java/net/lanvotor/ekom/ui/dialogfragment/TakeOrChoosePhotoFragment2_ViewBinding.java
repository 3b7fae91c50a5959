/*
 * Wires TakeOrChoosePhotoFragment2's two click methods to the camera and gallery buttons under a
 * root view, using debouncing listeners. Only methods are bound, so no fields are set on the
 * fragment. The button views are kept so unbind can detach their listeners; a second unbind
 * throws.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class TakeOrChoosePhotoFragment2_ViewBinding implements Unbinder {
    private TakeOrChoosePhotoFragment2 target;
    private View takeFromCameraView;
    private View chooseFromGalleryView;

    @UiThread
    public TakeOrChoosePhotoFragment2_ViewBinding(final TakeOrChoosePhotoFragment2 target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no btnTakeFromCamera. The description string names the method
        // in that error.
        view = Utils.findRequiredView(source, R.id.btnTakeFromCamera, "method 'clickTakeFromCamera'");
        takeFromCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTakeFromCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChooseFromGallery, "method 'clickChooseFromGallery'");
        chooseFromGalleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChooseFromGallery();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The first unbind nulls target, so any later call fails here before it touches the
        // already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        takeFromCameraView.setOnClickListener(null);
        takeFromCameraView = null;
        chooseFromGalleryView.setOnClickListener(null);
        chooseFromGalleryView = null;
    }
}
