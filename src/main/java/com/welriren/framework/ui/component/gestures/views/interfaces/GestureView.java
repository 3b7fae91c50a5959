package com.welriren.framework.ui.component.gestures.views.interfaces;

import com.welriren.framework.ui.component.gestures.GestureController;

/**
 * Controlled by plugin view interface.
 */
public interface GestureView {

    /**
     * Returns a view controller instance.
     *
     * @return controller instance
     */
    GestureController getController();
}
