/*
 * Shows a list in a RecyclerView, and the subclass creates the holders. Each new holder's view
 * goes once to the binder's onBindView. Each bind passes the item to onBindData and sets a click
 * listener that reports the row to onItemClick.
 */
package com.welriren.framework.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welriren.framework.ui.component.rv.BHolderBinder;

import java.util.List;

/**
 * Adapter whose subclass makes the holders; the binder finds each row's views once and fills
 * them on every bind, and a row click reaches onItemClick.
 */
public abstract class BRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> dataList;
    private int layoutId;
    private BHolderBinder<T> holderBinder;

    public BRecyclerViewAdapter(List<T> dataList, @LayoutRes int layoutId, BHolderBinder<T> holderBinder) {
        this.dataList = dataList;
        this.layoutId = layoutId;
        this.holderBinder = holderBinder;
    }

    /**
     * layoutId is not inflated here. A subclass can read it through getLayoutId to build its
     * holder's view.
     */
    public abstract VH getViewHolder(ViewGroup parent);

    public abstract void onItemClick(View view, int position, T item);

    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = getViewHolder(parent);
        holderBinder.onBindView(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final T item = dataList.get(position);
        holderBinder.onBindData(holder.itemView, position, item);
        // A new listener is set on every bind, replacing the one a reused row kept from its
        // earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows moves made since the bind,
                // while item stays the one bound. It is RecyclerView.NO_POSITION if the row has
                // been removed.
                onItemClick(v, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
