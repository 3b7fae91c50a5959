/*
 * Base for one row kind: the adapter keys it by getItemLayoutId, inflates that layout, wraps it
 * with provideViewHolder, then calls bindView with the row's bean taken as T.
 */
package com.welriren.framework.ui.component.stickyrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes and fills the rows of one layout for a StickyHeaderViewAdapter.
 */
public abstract class ViewBinder<T extends DataBean, VH extends ViewBinder.ViewHolder> {

    public abstract VH provideViewHolder(View itemView);

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public abstract void bindView(StickyHeaderViewAdapter adapter, VH holder, int position, T entity);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
