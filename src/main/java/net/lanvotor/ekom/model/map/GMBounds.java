/*
 * Holds the northeast and southwest corner points that Gson reads from a JSON bounds object.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMBounds implements Serializable {

    @SerializedName("northeast")
    public GMLatLng northeast;
    @SerializedName("southwest")
    public GMLatLng southwest;

}
