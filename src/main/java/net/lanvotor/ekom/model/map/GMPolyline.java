/*
 * Holds the points string of one step's line, as read by Gson.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMPolyline implements Serializable {

    @SerializedName("points")
    public String points;

}
