/*
 * Callback receiving each new position as a Maps LatLng.
 */
package net.lanvotor.ekom.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface ILocationChangeListener {
    void onLocationChanged(LatLng latLng);
}
