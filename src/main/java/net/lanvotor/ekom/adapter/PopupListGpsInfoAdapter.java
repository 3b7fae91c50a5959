/*
 * Builds a map info window that holds a title and two image buttons for markers whose tag is an
 * index into a list of MapSimpleItem. The class is marked deprecated. Each getInfoWindow call
 * inflates the row and binds it with ButterKnife. That binding also attaches click handlers to
 * ivLeft and ivRight that call onClick. A tag of -1 yields null, which leaves the choice of window
 * to the map.
 */
package net.lanvotor.ekom.adapter;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.welriren.framework.ui.component.BRippleImageView;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.MapSimpleItem;

@Deprecated
public class PopupListGpsInfoAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * The marker tags index into this list.
     */
    private List<MapSimpleItem> list;
    private LayoutInflater inflater;

    public PopupListGpsInfoAdapter(AppCompatActivity activity, List<MapSimpleItem> list) {
        this.list = list;
        this.inflater = activity.getLayoutInflater();
    }


    @BindView(R.id.ivLeft)
    BRippleImageView ivLeft;
    @BindView(R.id.ivRight)
    BRippleImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public View getInfoWindow(Marker marker) {
        View view = inflater.inflate(R.layout.row_popup_list_gps, null);
        // Binding happens on every call, so the fields and click handlers always refer to the
        // window built last.
        ButterKnife.bind(this, view);
        int position = (int) marker.getTag();
        // The row is already inflated and bound at this point, but for -1 it is simply not
        // returned.
        if (position == -1) return null;
        MapSimpleItem item = list.get(position);

        if (!TextUtils.isEmpty(item.title))
            tvTitle.setText(item.title);
        else
            tvTitle.setText("");

        // The item index is stored on ivLeft so that onClick can read it back from the clicked
        // view's tag.
        ivLeft.setTag(position);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Both buttons share this handler, which tells them apart by view id and logs which one was
     * pressed.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight})
    void onClick(View view) {
        int position = (int) view.getTag();

        if (view.getId() == R.id.ivLeft) {
            Log.d("MNTTAG", "onClick:R.id.ivLeft ");
        } else if (view.getId() == R.id.ivRight) {
            Log.d("MNTTAG", "onClick:R.id.ivRight ");
        }
    }
}
