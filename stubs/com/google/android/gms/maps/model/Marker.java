// Stand-in for the Google Maps SDK (not served for the support library): a pin on a GoogleMap.
// Its info window is built by the map's InfoWindowAdapter and shown in the map's view.
package com.google.android.gms.maps.model;

public final class Marker {
    /** The map side a marker talks to (GoogleMap implements it). */
    public interface Owner {
        void showInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private Object tag;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Read-back for the stand-in: the image the marker was given (null = default pin). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return owner.isInfoWindowShown(this);
    }
}
