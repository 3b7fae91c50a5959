/*
 * Linear layout manager whose smooth scrolls stop with the target item centred in the list instead
 * of just brought into view. Plain scrolls keep the LinearLayoutManager behaviour.
 */
package com.welriren.framework.ui.component.rv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CenterLinearLayoutManager extends LinearLayoutManager {

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// A fresh scroller per call, targeting the adapter position; startSmoothScroll stops any
		// scroll already running.
		CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
		centerSmoothScroller.setTargetPosition(position);
		startSmoothScroll(centerSmoothScroller);
    }

	private class CenterSmoothScroller extends LinearSmoothScroller {

		CenterSmoothScroller(Context context) {
			super(context);
		}

		@Override
		public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
			// Returns the distance that moves the view's centre onto the box's centre, ignoring
			// snapPreference; box 0 to 1000 and view 1200 to 1400 gives 500 - 1300 = -800.
			return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
		}
	}
}
