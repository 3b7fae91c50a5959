package com.welriren.framework.ui.component.gestures;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: pinch zooms between the fitted size and MAX_ZOOM times it, a drag
 * moves a zoomed image, a double tap zooms in at the tap or back out. The image never leaves a gap
 * at an edge it could cover, and is centred along a side where it is smaller than the view.
 */
public class GestureController {

    /**
     * Upper bound of getZoom, so pinch and double tap keep the zoom within 1 to 4 times the fitted
     * size.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final ImageView view;
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer shared by reset and getZoom; every getValues call overwrites it.
     */
    private final float[] values = new float[9];
    /**
     * Matrix scale at which the image just fits. getZoom divides by it, so before the first
     * successful reset the zoom is the raw matrix scale.
     */
    private float fitScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureController(ImageView view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports previous minus current position, hence the negation; apply
                // then pulls back any gap the drag opened.
                matrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fitted size counts as zoomed in and fits back; otherwise zoom
                // 2.5 times at the tap, still capped at MAX_ZOOM.
                if (getZoom() > 1f) {
                    reset();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Fits the whole image into the view, centred. Does nothing until both the image and the view
     * have a size.
     */
    public void reset() {
        Drawable drawable = view.getDrawable();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        matrix.getValues(values);
        fitScale = values[Matrix.MSCALE_X];
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
    }

    /**
     * The current size relative to the fitted size, so 1 is not zoomed.
     */
    public float getZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / fitScale;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Switches to matrix scaling on the first touch. If reset returns early (no image or no
        // size yet), the scale type stays unchanged and this retries on every touch.
        if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
            reset();
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // Clamps the resulting zoom and then scales by the ratio. For example, zoom 3 and factor 2
        // give target 4, so the matrix scales by 4/3.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        // Scaling about the focus keeps the point under the fingers in place before apply shifts
        // the image.
        matrix.postScale(target / zoom, target / zoom, focusX, focusY);
        apply();
    }

    private void apply() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Image bounds in view coordinates after the current scale and translation.
        matrix.mapRect(bounds);
        matrix.postTranslate(correction(bounds.left, bounds.right, view.getWidth()),
                correction(bounds.top, bounds.bottom, view.getHeight()));
        view.setImageMatrix(matrix);
    }

    /**
     * The shift along one side that centres a smaller image or closes a gap at either edge.
     */
    private static float correction(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            // Centres the image. For example, a view of 100 with the image at 10..70 (length 60)
            // gives (100 - 60) / 2 - 10 = 10, so the image moves to 20..80.
            return (size - length) / 2f - start;
        }
        // Here the image is longer than the view, so at most one edge can show a gap.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
