package net.lanvotor.ekom.tools;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import net.lanvotor.ekom.MyApplication;

/**
 * Map helpers: fitting the camera to a set of pins, pin icons at the app's pin size, and handing a
 * route to the Google Maps app.
 */
public class MapHelper {

    /**
     * Moves the camera so every position is in view. The map view's own size is used because the
     * map may not be laid out yet; a pin height of padding keeps the pins off the edges. The list
     * must not be empty.
     */
    public static void boundMarkers(View mapView, GoogleMap map, List<LatLng> latLngList) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngList) {
            builder.include(latLng);
        }
        // Giving the size explicitly lets this run before the map is laid out. The padding is
        // PIN_HEIGHT pixels on each side.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth(), mapView.getHeight(),
                MyApplication.PIN_HEIGHT));
    }

    /**
     * Opens directions from the current location to the given point in Google Maps (or the
     * browser when the app is missing).
     */
    public static void drawRouteInGoogleMap(Context context, double latitude, double longitude) {
        // Only a destination is given, so Maps routes from the current location. Java prints the
        // doubles with a dot in any locale.
        Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void drawRouteInGoogleMap(Context context, LatLng latLng) {
        drawRouteInGoogleMap(context, latLng.latitude, latLng.longitude);
    }

    /**
     * Draws the drawable as a pin scale times MyApplication.PIN_HEIGHT high, keeping its aspect
     * ratio; for example 0.75 of a 48 px pin height gives a 36 px high bitmap.
     */
    public static Bitmap getPinFromDrawable(Resources res, int drawableId, float scale) {
        Drawable drawable = ResourcesCompat.getDrawable(res, drawableId, null);
        // Truncated to whole pixels. For example, 48 * 0.75 = 36.
        int height = (int) (MyApplication.PIN_HEIGHT * scale);
        // Multiplies before dividing so the integer division loses less. For example, 36 * 30 / 40
        // = 27. The drawable needs a positive intrinsic size, and both sides must come out at
        // least 1 px.
        int width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The drawable is stretched to fill the whole bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
