/*
 * Base holder that sets up its views once at construction and is later given each item to show
 * through onBindData.
 */
package com.welriren.framework.ui.component.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BRecyclerViewHolder(View itemView) {
        super(itemView);
        // Runs during the super constructor chain, so field initializers in a subclass run
        // afterwards and overwrite anything set here.
        onBindView(itemView);
    }

    public abstract void onBindView(View itemView);
    public abstract void onBindData(View itemView, int position, T item);
}
