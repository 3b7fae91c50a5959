/*
 * Wraps a RecyclerView in a FrameLayout and configures it from XML attributes: column count,
 * orientation and an optional separator. setData builds a BRecyclerAdapter from a list, layout and
 * holder factory and attaches it; clear detaches it. scrollToPosition relies on the layout manager
 * chosen during init.
 */
package com.welriren.framework.ui.component.rv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.welriren.framework.R;
import com.welriren.framework.ui.adapter.BRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BRecyclerView<T> extends FrameLayout {

    private RecyclerView rv;
    private BRecyclerAdapter<T> adapter;

    public BRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public BRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // The inner list fills this frame and gets a fixed id so it can be found by that id.
        rv = new RecyclerView(getContext());
        rv.setId(R.id.rv);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rv, params);

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());
        int columnSize = 1;
        int orientation = LinearLayoutManager.VERTICAL;

        // With no XML attributes (the one-argument constructor) every lookup below falls back to
        // its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BRecyclerView);
        if (a != null) {
            columnSize = a.getInt(R.styleable.BRecyclerView_columnSize, 1);
            orientation = a.getInt(R.styleable.BRecyclerView_orientation, LinearLayoutManager.VERTICAL);

            // A separator is added unless the attribute is explicitly false; its width defaults to
            // the general separator height dimension.
            boolean isAddItemDecoration = a.getBoolean(R.styleable.BRecyclerView_isAddSeparator, true);
            if (isAddItemDecoration) {
                int color = a.getColor(R.styleable.BRecyclerView_separatorColor, Color.BLACK);
                int spacing = a.getDimensionPixelSize(R.styleable.BRecyclerView_separatorSpacing
                        , getResources().getDimensionPixelSize(R.dimen.general_separator_height));
                BRecyclerItemDecoration itemDecoration = new BRecyclerItemDecoration(spacing, color);
                rv.addItemDecoration(itemDecoration);
            }
            a.recycle();
        }
        // A column count above 1 selects a vertical grid and the orientation attribute is ignored;
        // otherwise a linear list uses that orientation.
        if (columnSize > 1) {
            rv.setLayoutManager(new GridLayoutManager(context, columnSize));
        } else {
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(orientation);
            rv.setLayoutManager(llm);
        }
    }

    /**
     * Each call replaces the adapter, so earlier data and scroll state are dropped.
     */
    public void setData(ArrayList<T> dataList, @LayoutRes int layoutRes, BRecyclerViewHolderListener<T> listener) {
        adapter = new BRecyclerAdapter<>(dataList, layoutRes, listener);
        rv.setAdapter(adapter);
    }

    public void setData(List<T> dataList, @LayoutRes int layoutRes, BRecyclerViewHolderListener<T> listener) {
        adapter = new BRecyclerAdapter<>(dataList, layoutRes, listener);
        rv.setAdapter(adapter);
    }

    /**
     * Passing null to setAdapter removes every item from the list; getAdapter returns null
     * afterwards.
     */
    public void clear() {
        adapter = null;
        rv.setAdapter(adapter);
    }

    /**
     * Puts the item's top edge at the list start; only LinearLayoutManager and its subclasses such
     * as GridLayoutManager pass this cast.
     */
    public void scrollToPosition(int position) {
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    public BRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public int getChildLayoutPosition(View view) {
        return rv.getChildLayoutPosition(view);
    }

    public RecyclerView getRecyclerView() {
        return rv;
    }
}
