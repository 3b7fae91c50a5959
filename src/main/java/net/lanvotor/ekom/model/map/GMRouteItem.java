package net.lanvotor.ekom.model.map;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GMRouteItem implements Serializable {
    @SerializedName("bounds")
    public GMBounds bounds;
    @SerializedName("copyrights")
    public String copyrights;
    @SerializedName("legs")
    public List<GMLeg> legs = null;
    @SerializedName("overview_polyline")
    public GMOverviewPolyline overviewPolyline;
    @SerializedName("summary")
    public String summary;
    /**
     * Both lists are declared with Object elements, so Gson fills them with untyped values.
     */
    @SerializedName("warnings")
    public List<Object> warnings = null;
    @SerializedName("waypoint_order")
    public List<Object> waypointOrder = null;
}
