/*
 * Image view whose touches all go to a GestureController made in the constructor; the image is
 * fitted again through reset whenever the view's size or drawable changes, so each new size or
 * image starts unzoomed.
 */
package com.welriren.framework.ui.component.gestures.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welriren.framework.ui.component.gestures.GestureController;
import com.welriren.framework.ui.component.gestures.views.interfaces.GestureView;

/**
 * Image view that the user can zoom and pan; its controller handles the touches.
 */
public class GestureImageView extends AppCompatImageView implements GestureView {

    private GestureController controller;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so every instance has its controller once construction
     * finishes.
     */
    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new GestureController(this);
    }

    @Override
    public GestureController getController() {
        return controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is not called, so the view's own touch handling, including click handling, does
        // not run.
        return controller.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset does nothing while a side is zero, so an image set before layout is first fitted
        // here.
        controller.reset();
    }

    /**
     * A new image starts fitted. The super constructor can set an image before the controller
     * exists.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (controller != null) {
            controller.reset();
        }
    }
}
