/*
 * Serializable generic callback that receives one typed result value.
 */
package com.welriren.framework.ui.interfaces;

import java.io.Serializable;

public interface ResultCallback<T> extends Serializable {

    public void onResult(T data);
}
