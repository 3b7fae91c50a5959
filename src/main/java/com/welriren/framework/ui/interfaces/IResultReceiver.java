/*
 * Serializable generic callback receiving a request code, a result code and typed data.
 */
package com.welriren.framework.ui.interfaces;

import java.io.Serializable;

public interface IResultReceiver<T> extends Serializable {

    public void onResult(int requestCode, int resultCode, T data);
}
