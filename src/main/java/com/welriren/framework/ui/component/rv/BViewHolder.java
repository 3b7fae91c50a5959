/*
 * Holder with no fields of its own; the type parameter only ties it to an adapter's item type.
 */
package com.welriren.framework.ui.component.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BViewHolder<T> extends RecyclerView.ViewHolder {

    public BViewHolder(View itemView) {
        super(itemView);
    }
}
