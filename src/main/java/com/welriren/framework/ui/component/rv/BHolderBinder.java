/*
 * Callback pair for filling a row: one call prepares the row's view, the other binds one item at a
 * position.
 */
package com.welriren.framework.ui.component.rv;

import android.view.View;

public interface BHolderBinder<T> {
    void onBindView(View view);
    void onBindData(View view, int position, T t);
}
