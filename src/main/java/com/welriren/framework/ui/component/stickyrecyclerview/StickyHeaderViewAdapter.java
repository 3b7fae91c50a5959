/*
 * Row kinds are keyed by layout id: getItemViewType returns the bean's layout id,
 * onCreateViewHolder inflates that id and wraps it with the binder registered for it, and
 * onBindViewHolder hands the bean to the same binder.
 */
package com.welriren.framework.ui.component.stickyrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list of DataBeans of several kinds; each kind is drawn by the ViewBinder
 * registered for its layout id.
 */
public class StickyHeaderViewAdapter extends RecyclerView.Adapter<ViewBinder.ViewHolder> {

    /**
     * Kept as passed; null gives zero rows.
     */
    private List<DataBean> displayList;
    private final SparseArray<ViewBinder> binders = new SparseArray<>();

    public StickyHeaderViewAdapter() {
    }

    public StickyHeaderViewAdapter(List<DataBean> displayList) {
        this.displayList = displayList;
    }

    /**
     * Registering a binder again for the same layout replaces the earlier one.
     */
    public StickyHeaderViewAdapter RegisterItemType(ViewBinder binder) {
        // Every layout id a bean returns needs a binder here before rows are created, since the
        // lookups assume one exists.
        binders.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    public void setDisplayList(List<DataBean> displayList) {
        this.displayList = displayList;
        notifyDataSetChanged();
    }

    public List<DataBean> getDisplayList() {
        return displayList;
    }

    public void refresh(List<DataBean> displayList) {
        setDisplayList(displayList);
    }

    public DataBean get(int position) {
        return displayList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return displayList.get(position).getItemLayoutId(this);
    }

    @Override
    public ViewBinder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource to inflate; it is not attached here, the
        // RecyclerView adds it later.
        return binders.get(viewType).provideViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewBinder.ViewHolder holder, int position) {
        // Raw binder type, so the bean reaches bindView without a check against the binder's
        // entity type.
        binders.get(getItemViewType(position)).bindView(this, holder, position, displayList.get(position));
    }

    @Override
    public int getItemCount() {
        return displayList == null ? 0 : displayList.size();
    }
}
