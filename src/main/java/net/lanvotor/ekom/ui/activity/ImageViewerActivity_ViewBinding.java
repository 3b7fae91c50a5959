/*
 * Binds ImageViewerActivity's gesture image view and delete button by id, and routes delete-button
 * clicks to clickDelete. unbind nulls both fields and removes the click listener through the
 * stored viewDelete reference. Calling unbind a second time throws.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.gestures.views.GestureImageView;

import net.lanvotor.ekom.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
    private ImageViewerActivity target;

    /**
     * Held so that unbind can remove the listener after target.ivDelete has been cleared.
     */
    private View viewDelete;

    @UiThread
    public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the view is absent or is not a GestureImageView.
        target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", GestureImageView.class);
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'clickDelete'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", BImageView.class);
        viewDelete = view;
        // The debouncing listener ignores a click that arrives before the previous one was
        // handled, so one quick double tap opens a single confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageViewerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im = null;
        target.ivDelete = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
