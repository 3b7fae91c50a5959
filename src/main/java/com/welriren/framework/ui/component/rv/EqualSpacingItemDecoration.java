package com.welriren.framework.ui.component.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same gap between items and around the list's edges. Display mode 0 is a horizontal
 * list, any other value a vertical one.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    /**
     * Every item gets the gap before it and on both sides across the list; the last item also
     * gets it after, so the gaps between items equal the edge gaps.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean isLast = position == state.getItemCount() - 1;
        if (displayMode == HORIZONTAL) {
            outRect.left = spacing;
            outRect.right = isLast ? spacing : 0;
            outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            outRect.bottom = isLast ? spacing : 0;
        }
    }
}
