/*
 * Draws a solid coloured separator of a fixed pixel size after each item in a linear RecyclerView.
 * getItemOffsets first works out the layout mode from the layout manager and reserves the
 * separator's space. onDrawOver then paints into that space using the mode stored by that earlier
 * call. Grid layouts get neither space nor drawing.
 */
package com.welriren.framework.ui.component.rv;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BRecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;
    private static final int GRID = 2;

    private final int spacing;
    /**
     * Written by getItemOffsets and read by onDrawOver, so drawing follows whatever mode the last
     * offset pass found; before any pass it holds 0, which is HORIZONTAL.
     */
    private int displayMode;	// HORIZONTAL, VERTICAL, GRID
    private Paint paint;

    public BRecyclerItemDecoration(int spacing) {
        this(spacing, Color.BLACK);
    }

    public BRecyclerItemDecoration(int spacing, @ColorInt int color) {
        this.spacing = spacing;
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves space below each item in vertical lists and to its right in horizontal ones;
        // GRID falls through and leaves outRect unchanged.
        displayMode = resolveDisplayMode(parent.getLayoutManager());
        if (displayMode == VERTICAL) {
            outRect.set(0, 0, 0, spacing);
        } else if (displayMode == HORIZONTAL) {
        	outRect.set(0, 0, spacing, 0);
        }
    }

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);
		// Runs after the children are drawn, so the bars paint on top of them inside the space
		// reserved in getItemOffsets.
		if (displayMode == VERTICAL) {
			verticalDraw(c, parent);
		} else if (displayMode == HORIZONTAL) {
			horizontalDraw(c, parent);
		}
	}

	/**
	 * GridLayoutManager is tested first because it is itself a LinearLayoutManager, so a
	 * horizontal grid still resolves to GRID.
	 */
	private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return GRID;
        } else if (layoutManager.canScrollHorizontally()) {
            return HORIZONTAL;
        }
        return VERTICAL;
	}

	/**
	 * Fills the strip just right of each visible child, for example a child whose right edge is
	 * 300 with spacing 4 gets a bar from 300 to 304, across the child's full height.
	 */
	private void horizontalDraw(Canvas c, RecyclerView parent) {
		final int itemCount = parent.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View child = parent.getChildAt(i);
			final int top = child.getTop();
			final int left = child.getRight();
			final int right = child.getRight() + spacing;
			final int bottom = child.getBottom();
			c.drawRect(left, top, right, bottom, paint);
		}
	}

	/**
	 * Fills the strip under each visible child, for example bottom 100 and spacing 2 gives a bar
	 * from 100 to 102, matching the bottom offset.
	 */
	private void verticalDraw(Canvas c, RecyclerView parent) {
		final int itemCount = parent.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View child = parent.getChildAt(i);
			final int left = child.getLeft();
			final int right = child.getRight();
			final int top = child.getBottom();
			final int bottom = child.getBottom() + spacing;
			c.drawRect(left, top, right, bottom, paint);
		}
	}
}
