package net.lanvotor.ekom.model.map;

import java.io.Serializable;

/**
 * One entry of a directions response's "geocoded_waypoints"; the app reads none of its keys.
 */
public class GMGeocodedWaypoint implements Serializable {
}
