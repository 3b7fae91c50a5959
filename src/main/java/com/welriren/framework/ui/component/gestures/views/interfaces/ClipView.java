package com.welriren.framework.ui.component.gestures.views.interfaces;

import android.graphics.RectF;
import android.support.annotation.Nullable;

/**
 * Interface to clip/rounded image view while image positioning.
 */
public interface ClipView {
    /**
     * Clip your view or set opacity.
     *
     * @param bounds   {@link RectF} original image bounds apply with source matrix,
     *                 {@code null} if clipping has been canceled or not started yet
     * @param strength 0 means view is on its place, 1 means view state fully matches current matrix.
     */
    void clipView(@Nullable RectF bounds, float strength);
}
