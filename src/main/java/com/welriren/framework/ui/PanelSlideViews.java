package com.welriren.framework.ui;

/**
 * Views that slide a panel open and closed.
 */
public class PanelSlideViews {

    /**
     * Told when a panel has finished opening or closing.
     */
    public interface PanelSlideListener {
        /**
         * Called once, after opening has finished.
         */
        void onExpanded();

        void onCollapsed();
    }
}
