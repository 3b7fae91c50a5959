/*
 * Factory the adapter calls to turn an inflated row view into a holder.
 */
package com.welriren.framework.ui.component.rv;

import android.view.View;

public interface BRecyclerViewHolderListener<T> {
    BRecyclerViewHolder<T> getHolder(View itemView);
}
