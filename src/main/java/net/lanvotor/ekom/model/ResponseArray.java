/*
 * A generic Gson envelope that holds succeed and success ints, a message, and the data array as an
 * ArrayList of T.
 */
package net.lanvotor.ekom.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseArray<T> implements Serializable {
    @SerializedName("succeed")public int succeed;
    @SerializedName("success")public int success;
    @SerializedName("data")public ArrayList<T> list;
    @SerializedName("message")public String message;
}
