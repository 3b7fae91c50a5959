/*
 * Serializable click callback passing the clicked view and its position.
 */
package net.lanvotor.ekom.interfaces;

import android.view.View;

import java.io.Serializable;

public interface IOnItemClickListener<T> extends Serializable {
    void onItemClick(View view, int position);
}
