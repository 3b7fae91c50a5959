/*
 * Holds one element's status, distance and duration as Gson reads them. The constructor builds an
 * element without a status, which leaves status null.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMElement implements Serializable {
    @SerializedName("status")
    public String status;
    @SerializedName("duration")
    public GMDuration duration;
    @SerializedName("distance")
    public GMDistance distance;

    public GMElement(GMDistance distance, GMDuration duration) {
        this.distance = distance;
        this.duration = duration;
    }
}
