// Stand-in for the Google Maps SDK (not served for the support library). No tiles are drawn: the
// map keeps the markers and listeners it is given, shows a marker's info window
// (built by the InfoWindowAdapter) in the SupportMapFragment's view, and takes a user's taps on the
// map or on a marker through clickMap/clickMarker. A tap on the shown info window view goes to the
// OnInfoWindowClickListener.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap implements Marker.Owner {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** true when the click was handled; false lets the map centre on the marker and show its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private FrameLayout view;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap() {
    }

    /** The fragment's view that shows info windows; null while the fragment has none. */
    void setView(FrameLayout view) {
        this.view = view;
        infoWindowMarker = null;
        infoWindowView = null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    /** Read-back for the stand-in: the markers on the map, in the order added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** No map is drawn, so a camera move changes nothing to read back. */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** A user's tap on the map away from markers: closes the open info window, then tells the listener. */
    public void clickMap(LatLng latLng) {
        hideInfoWindow();
        if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
    }

    /** A user's tap on a marker: unless the listener handles it, its info window opens. */
    public void clickMarker(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
    }

    /**
     * The adapter's getInfoWindow view, else its getInfoContents view, else the default window
     * with the title (none when the marker has no title). One window is open at a time.
     */
    @Override
    public void showInfoWindow(final Marker marker) {
        if (!markers.contains(marker)) return;
        hideInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            if (marker.getTitle() == null || view == null) return;
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle());
            window = text;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        infoWindowView = window;
        if (view != null) {
            view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void hideInfoWindow() {
        if (infoWindowMarker == null) return;
        if (view != null && infoWindowView.getParent() == view) view.removeView(infoWindowView);
        infoWindowMarker = null;
        infoWindowView = null;
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }
}
