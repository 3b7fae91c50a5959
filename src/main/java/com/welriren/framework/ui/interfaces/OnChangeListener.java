/*
 * Declares a single-method generic callback that is handed the changed value.
 */
package com.welriren.framework.ui.interfaces;

public interface OnChangeListener<T> {

    void onChanged(T data);
}
