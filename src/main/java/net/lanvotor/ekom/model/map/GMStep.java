/*
 * Holds one step within a leg as Gson reads it: distance, duration, start and end points, line
 * points, travel mode and maneuver.
 */
package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GMStep implements Serializable {

    @SerializedName("distance")
    public GMDistance distance;
    @SerializedName("duration")
    public GMDuration duration;
    @SerializedName("end_location")
    public GMLatLng endLocation;
    @SerializedName("html_instructions")
    public String htmlInstructions;
    @SerializedName("polyline")
    public GMPolyline polyline;
    @SerializedName("start_location")
    public GMLatLng startLocation;
    @SerializedName("travel_mode")
    public String travelMode;
    /**
     * Gson leaves a field null when the JSON object omits its key, so maneuver may be null.
     */
    @SerializedName("maneuver")
    public String maneuver;

}
