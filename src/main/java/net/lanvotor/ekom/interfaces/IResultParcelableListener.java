/*
 * Parcelable callback delivering request code, Tools.RESULT_CODE and typed result.
 */
package net.lanvotor.ekom.interfaces;

import android.os.Parcelable;

import net.lanvotor.ekom.tools.Tools;

public interface IResultParcelableListener<T> extends Parcelable {
    void onResult(int requestCode, Tools.RESULT_CODE resultCode, T object);
}
