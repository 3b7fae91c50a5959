/*
 * Holds one leg of a route as Gson reads it: its ordered steps, its total distance and duration,
 * and its start and end addresses and points.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GMLeg implements Serializable {
    @SerializedName("steps")
    public List<GMStep> steps = null;
    @SerializedName("distance")
    public GMDistance distance;
    @SerializedName("duration")
    public GMDuration duration;
    @SerializedName("end_address")
    public String endAddress;
    @SerializedName("end_location")
    public GMLatLng endLocation;
    @SerializedName("start_address")
    public String startAddress;
    @SerializedName("start_location")
    public GMLatLng startLocation;
    /**
     * These lists are declared with Object elements, so Gson fills them with untyped maps or
     * primitives that callers must cast.
     */
    @SerializedName("traffic_speed_entry")
    public List<Object> trafficSpeedEntry = null;
    @SerializedName("via_waypoint")
    public List<Object> viaWaypoint = null;
}
