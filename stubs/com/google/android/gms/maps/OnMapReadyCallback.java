// Stand-in for the Google Maps SDK (not served for the support library): told when a
// SupportMapFragment's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
