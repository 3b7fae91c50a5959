/*
 * Serializable callback delivering request code, Tools.RESULT_CODE and typed result.
 */
package net.lanvotor.ekom.interfaces;

import java.io.Serializable;

import net.lanvotor.ekom.tools.Tools;

public interface IResultListener<T> extends Serializable {
    void onResult(int requestCode, Tools.RESULT_CODE resultCode, T object);
}
