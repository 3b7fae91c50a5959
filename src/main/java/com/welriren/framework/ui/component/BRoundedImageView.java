/*
 * Circular image view. Every draw clips the canvas to a circle centred in the view, and the image
 * view draws inside that circle.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that draws its image cut to the largest circle that fits the view.
 */
public class BRoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public BRoundedImageView(Context context) {
        super(context);
    }

    public BRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side sets the radius. For example, a 200 by 100 px view gives a radius of
        // 50, centred at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to this draw, so later drawing on the same canvas is not
        // cut.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
