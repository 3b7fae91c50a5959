/*
 * Holds a latitude and longitude as boxed Doubles, so either one may be null.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMLatLng implements Serializable {
    @SerializedName("lat")
    public Double lat;
    @SerializedName("lng")
    public Double lng;
}
