package com.welriren.framework.ui.component.gestures.views.interfaces;

import com.welriren.framework.ui.component.gestures.animation.ViewPositionAnimator;

/**
 * PositionAnimator view proto.
 */
public interface AnimatorView {

    /**
     * Returns a position animator instance.
     *
     * @return position animator instance
     */
    ViewPositionAnimator getPositionAnimator();
}
