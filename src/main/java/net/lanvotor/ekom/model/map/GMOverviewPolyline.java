/*
 * Holds the points string of a route's overview line, as read by Gson.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMOverviewPolyline implements Serializable {

    @SerializedName("points")
    public String points;

}
