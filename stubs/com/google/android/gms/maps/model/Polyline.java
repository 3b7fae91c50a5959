// Stand-in for the Google Maps SDK (not served for the support library): a line drawn on a
// GoogleMap. The app only holds one in MapHelperItem and never draws or reads one.
package com.google.android.gms.maps.model;

public final class Polyline {
    private Polyline() {
    }
}
