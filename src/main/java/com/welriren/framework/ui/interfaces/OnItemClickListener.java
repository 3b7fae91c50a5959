/*
 * Click callback given the clicked view, its position and the typed item.
 */
package com.welriren.framework.ui.interfaces;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T data);
}
