// Stand-in for the Google Maps SDK (not served for the support library): a camera move, made by
// CameraUpdateFactory and handed to GoogleMap.moveCamera/animateCamera. No map is drawn, so it
// holds nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
