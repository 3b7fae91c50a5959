// Stand-in for the Google Maps SDK (not served for the support library): the map's control
// switches. No controls are drawn, so a switch keeps nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
