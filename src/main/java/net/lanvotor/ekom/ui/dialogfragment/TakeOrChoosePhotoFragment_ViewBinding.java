/*
 * Connects a photo-source dialog's two buttons to its camera and gallery handlers and later
 * detaches them. The constructor finds each required view under source and installs a debouncing
 * click listener that calls the matching method on target. unbind clears target, both listeners
 * and both view references, and it may run only once.
 */
package net.lanvotor.ekom.ui.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class TakeOrChoosePhotoFragment_ViewBinding implements Unbinder {
    private TakeOrChoosePhotoFragment target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View takeFrom, chooseFrom;

    @UiThread
    public TakeOrChoosePhotoFragment_ViewBinding(final TakeOrChoosePhotoFragment target, View source) {
        this.target = target;

        takeFrom = Utils.findRequiredView(source, R.id.btnTakeFromCamera, "method 'clickTakeFromCamera'");
        takeFrom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTakeFromCamera();
            }
        });
        chooseFrom = Utils.findRequiredView(source, R.id.btnChooseFromGallery, "method 'clickChooseFromGallery'");
        chooseFrom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChooseFromGallery();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TakeOrChoosePhotoFragment target = this.target;
        // target is nulled on the first unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        takeFrom.setOnClickListener(null);
        takeFrom = null;
        chooseFrom.setOnClickListener(null);
        chooseFrom = null;
    }
}
