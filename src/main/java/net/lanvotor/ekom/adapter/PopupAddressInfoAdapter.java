/*
 * Builds a custom Google Maps info window for markers whose tag is an index into a list of
 * MapItem. The window shows the item's full address as the title and its town name as the detail
 * line. A tag of -1 makes getInfoWindow return null, and since getInfoContents also returns null,
 * the map then uses its default window.
 */
package net.lanvotor.ekom.adapter;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.MapItem;

public class PopupAddressInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private List<MapItem> list;
    private LayoutInflater inflater;
    AppCompatActivity activity;

    public PopupAddressInfoAdapter(AppCompatActivity activity, List<MapItem> list) {
        this.list = list;
        this.inflater = activity.getLayoutInflater();
    }


    @Override
    public View getInfoWindow(Marker marker) {
        View view = inflater.inflate(R.layout.row_popup_address, null);
        // Every marker must carry an Integer tag, because the cast unboxes it directly.
        int position = (int) marker.getTag();
        if (position == -1) return null;
        // Any tag other than -1 must be a valid index into the list given to the constructor.
        MapItem item = list.get(position);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDetail = view.findViewById(R.id.tvDetail);

        // The title comes from getFullAddress, and an empty result leaves the title blank.
        if (!TextUtils.isEmpty(item.getFullAddress()))
            tvTitle.setText(item.getFullAddress());
        else
            tvTitle.setText("");

        if (!TextUtils.isEmpty(item.townName))
            tvDetail.setText(item.townName);
        else
            tvDetail.setText("");
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here means only getInfoWindow shapes the window.
        return null;
    }
}
