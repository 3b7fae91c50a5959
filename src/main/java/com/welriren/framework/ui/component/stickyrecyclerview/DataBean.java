package com.welriren.framework.ui.component.stickyrecyclerview;

/**
 * One row of a StickyHeaderViewAdapter. Its layout id picks the ViewBinder registered for the same
 * layout; a sticky row stays pinned on top while its section scrolls.
 */
public abstract class DataBean {

    /**
     * Serves both as the row's view type and as the layout inflated for it.
     */
    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public abstract boolean shouldSticky();
}
