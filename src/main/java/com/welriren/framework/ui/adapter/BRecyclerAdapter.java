/*
 * Shows a list in a RecyclerView with one layout for every row. onCreateViewHolder inflates that
 * layout and asks the listener for a holder, and onBindViewHolder hands the holder its row view,
 * position and item.
 */
package com.welriren.framework.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welriren.framework.ui.component.rv.BRecyclerViewHolder;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolderListener;

import java.util.List;

/**
 * Adapter that inflates one layout per item and lets the holder from the listener fill it.
 */
public class BRecyclerAdapter<T> extends RecyclerView.Adapter<BRecyclerViewHolder<T>> {

    /**
     * The list is kept as given, so changes to it reach the screen only after the adapter is
     * notified.
     */
    private List<T> dataList;
    private int layoutRes;
    private BRecyclerViewHolderListener<T> listener;

    public BRecyclerAdapter(List<T> dataList, @LayoutRes int layoutRes, BRecyclerViewHolderListener<T> listener) {
        this.dataList = dataList;
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    public BRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        return listener.getHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BRecyclerViewHolder<T> holder, int position) {
        holder.onBindData(holder.itemView, position, dataList.get(position));
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * A null list shows no rows.
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
