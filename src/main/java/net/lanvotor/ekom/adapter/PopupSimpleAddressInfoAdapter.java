/*
 * Builds a Google Maps info window for markers whose tag is an index into a list of MapSimpleItem.
 * It uses the same address row layout as the other address popup, but fills the title line from
 * the item's title and the detail line from its address. ButterKnife binds the two text fields on
 * every call. A tag of -1 returns null, so the map falls back to its own window.
 */
package net.lanvotor.ekom.adapter;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.MapSimpleItem;

public class PopupSimpleAddressInfoAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Every marker tag other than -1 must be a valid index into this list.
     */
    private List<MapSimpleItem> list;
    private LayoutInflater inflater;
    AppCompatActivity activity;

    public PopupSimpleAddressInfoAdapter(AppCompatActivity activity, List<MapSimpleItem> list) {
        this.list = list;
        this.inflater = activity.getLayoutInflater();
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @Override
    public View getInfoWindow(Marker marker) {
        View view = inflater.inflate(R.layout.row_popup_address, null);
        // The binding runs before the tag check, so the text fields point at the newest inflated
        // row even when null is returned.
        ButterKnife.bind(this, view);
        int position = (int) marker.getTag();
        if (position == -1) return null;
        MapSimpleItem item = list.get(position);


        // Empty or missing strings become blank text, so a value left over in the layout never
        // shows through.
        if (!TextUtils.isEmpty(item.title))
            tvTitle.setText(item.title);
        else
            tvTitle.setText("");

        if (!TextUtils.isEmpty(item.address))
            tvDetail.setText(item.address);
        else
            tvDetail.setText("");

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves all the window content to getInfoWindow.
        return null;
    }
}
