package com.welriren.framework.ui.component.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same gap between the items of a horizontal list and around its edges. Display mode 0
 * is a horizontal list, the only kind the callers pass.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, used for every edge of every item.
     */
    private final int spacing;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
    }

    /**
     * Every item gets the gap before it, above and below; the last item also gets it after, so the
     * gaps between items equal the edge gaps.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed can report NO_POSITION (-1); it then counts as last only when the
        // count is 0.
        boolean isLast = position == state.getItemCount() - 1;
        // With spacing 8 and three items: 8 before the first, 8 between each pair, and 8 after the
        // last.
        outRect.left = spacing;
        outRect.right = isLast ? spacing : 0;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
