/*
 * Declares a long-click callback that reports the clicked view, its position and the item of type
 * T held there.
 */
package net.lanvotor.ekom.interfaces;

import android.view.View;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(View view, int position, T obj);
}
