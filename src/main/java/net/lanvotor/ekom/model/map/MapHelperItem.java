/*
 * Bundles a list of map points, a distance, a duration and a map Polyline so that they travel
 * together as one object.
 */
package net.lanvotor.ekom.model.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.io.Serializable;
import java.util.List;

public class MapHelperItem implements Serializable{
    public List<LatLng> list;
    public GMDistance distance;
    public GMDuration duration;
    public Polyline polyline;

    /**
     * Each reference is stored exactly as passed in, with no copying and no null checks.
     */
    public MapHelperItem(List<LatLng> list, GMDistance distance, GMDuration duration, Polyline polyline) {
        this.list = list;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }
}
