/*
 * Keeps a pinned header over the RecyclerView child in step with scrolling: each scroll callback
 * runs updateHeader, which finds the sticky row that rules the top of the list, reuses one holder
 * from the adapter for it, rebinds it only when that row changes, and slides it up as the next
 * sticky row arrives.
 */
package com.welriren.framework.ui.component.stickyrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a RecyclerView (its child in the layout) with a StickyHeaderViewAdapter and a linear
 * layout manager. A copy of the last sticky row at or above the top of the list is pinned over
 * it; the next sticky row pushes the pinned one up as it arrives.
 */
public class StickyHeaderView extends FrameLayout {

    private RecyclerView recyclerView;
    private FrameLayout headerContainer;
    private RecyclerView.Adapter headerAdapter;
    private ViewBinder.ViewHolder headerHolder;
    private int headerViewType;
    private int headerPosition = RecyclerView.NO_POSITION;

    public StickyHeaderView(Context context) {
        super(context);
    }

    public StickyHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs a RecyclerView child, as the listener below is added to it; with
        // several, the last one is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
            }
        }
        headerContainer = new FrameLayout(getContext());
        // Added after the inflated children, so the FrameLayout draws the header above the list.
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Also called with 0, 0 after a layout changes the visible rows, e.g. new data.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateHeader();
            }
        });
    }

    private void updateHeader() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A new or removed adapter makes the cached holder useless, as its view types may differ.
        if (adapter != headerAdapter) {
            headerAdapter = adapter;
            headerContainer.removeAllViews();
            headerHolder = null;
        }
        int stickyPosition = RecyclerView.NO_POSITION;
        int firstVisible = RecyclerView.NO_POSITION;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        StickyHeaderViewAdapter stickyAdapter = adapter instanceof StickyHeaderViewAdapter ? (StickyHeaderViewAdapter) adapter : null;
        if (stickyAdapter != null && stickyAdapter.getItemCount() > 0) {
            // NO_POSITION (-1) while nothing is laid out, so the search below is skipped and the
            // header is hidden.
            firstVisible = layoutManager.findFirstVisibleItemPosition();
            for (int i = firstVisible; i >= 0; i--) {
                if (stickyAdapter.get(i).shouldSticky()) {
                    stickyPosition = i;
                    break;
                }
            }
        }
        if (stickyPosition == RecyclerView.NO_POSITION) {
            headerContainer.setVisibility(GONE);
            return;
        }

        int viewType = stickyAdapter.getItemViewType(stickyPosition);
        if (headerHolder == null || viewType != headerViewType) {
            headerContainer.removeAllViews();
            headerHolder = stickyAdapter.onCreateViewHolder(headerContainer, viewType);
            headerContainer.addView(headerHolder.itemView);
            headerViewType = viewType;
            // A fresh holder is empty, so marking the position unknown makes the next step bind
            // it.
            headerPosition = RecyclerView.NO_POSITION;
        }
        // Binding only on a changed position keeps scrolling within one section cheap; the same
        // row is not bound again.
        if (stickyPosition != headerPosition) {
            stickyAdapter.onBindViewHolder(headerHolder, stickyPosition);
            headerPosition = stickyPosition;
        }
        headerContainer.setVisibility(VISIBLE);

        float offset = 0;
        // Only the first sticky row below the top one matters; if none is visible the header stays
        // at offset 0.
        for (int i = firstVisible + 1; i <= layoutManager.findLastVisibleItemPosition(); i++) {
            if (stickyAdapter.get(i).shouldSticky()) {
                View next = layoutManager.findViewByPosition(i);
                if (next != null) {
                    // A 48 px header with the next sticky row's top at 30 px gives -18, sliding it
                    // up 18 px; at 60 px it stays at 0.
                    offset = Math.min(0, next.getTop() - headerContainer.getHeight());
                }
                break;
            }
        }
        headerContainer.setTranslationY(offset);
    }
}
