/*
 * Top-level parsed response holding a status string, the geocoded waypoints and the route items,
 * which in turn hold legs and bounds.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GMRoute implements Serializable {

    @SerializedName("geocoded_waypoints")
    public List<GMGeocodedWaypoint> geocodedWaypoints = null;
    @SerializedName("routes")
    public List<GMRouteItem> routes = null;
    @SerializedName("status")
    public String status;

}
