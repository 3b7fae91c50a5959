/*
 * A generic Gson envelope like ResponseArray, except that data maps to a single T object instead
 * of a list.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseObject<T> implements Serializable {
    @SerializedName("succeed")public int succeed;
    @SerializedName("success")public int success;
    @SerializedName("data")public T object;
    @SerializedName("message")public String message;
}
