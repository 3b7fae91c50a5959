package net.lanvotor.ekom.adapter;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.MapSimpleItem;

public class SquareInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private List<MapSimpleItem> list;
    private LayoutInflater inflater;
    @BindView(R.id.im)
    ImageView im;
    AppCompatActivity activity;

    public SquareInfoWindowAdapter(AppCompatActivity activity, List<MapSimpleItem> list) {
        this.activity = activity;
        this.list = list;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public View getInfoWindow(final Marker marker) {

        // A fresh view is inflated per call, so the bound im field always points at the window
        // being returned.
        View v = inflater.inflate(R.layout.row_square_info_window, null);
        ButterKnife.bind(this, v);
        // The marker tag must be an Integer index into list; -1 means no item and falls back to
        // the default window.
        int position = (int) marker.getTag();
        if (position == -1) {
            return null;
        }

        MapSimpleItem item = list.get(position);
        // With no image URL, the layout's own image is left as inflated. The map draws the window
        // once as a picture, so an image that arrives after it was returned shows the window
        // again; the image then comes from memory at once.
        if (!TextUtils.isEmpty(item.image)) {
            final boolean[] returned = {false};
            Picasso.with(activity).load(item.image).error(R.drawable.ic_default).into(im, new Callback() {
                @Override
                public void onSuccess() {
                    if (returned[0] && marker.isInfoWindowShown()) marker.showInfoWindow();
                }

                @Override
                public void onError() {
                }
            });
            returned[0] = true;
        }

        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Only getInfoWindow supplies a custom frame; null here keeps the default contents.
        return null;
    }

}
