/*
 * Supplies the category rows of a drawer list. Each row shows the category title, an optional
 * image and a background that alternates between two colors. The isWithImage flag, fixed at
 * construction, decides whether the image slot is shown and filled by Picasso or removed from the
 * layout. Data comes in through setList or through the public list field. Each row is inflated
 * fresh and bound with ButterKnife to the adapter's view fields.
 */
package net.lanvotor.ekom.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class RightDrawerAdapter extends BaseAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * This field is public, so callers can read or replace it directly. Only setList also notifies
     * the list view of the change.
     */
    public List<Category> list;
    @BindView(R.id.im)
    ImageView im;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * Set once in the constructor and applied to every row.
     */
    private boolean isWithImage;

    public RightDrawerAdapter(BaseActivity activity, boolean isWithImage) {
        this.activity = activity;
        this.isWithImage = isWithImage;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Category getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = inflater.inflate(R.layout.row_right_drawer, null);
        ButterKnife.bind(this, view);
        // getItem indexes the list directly, so position must lie within it.
        Category item = getItem(position);
        tvCategoryName.setText(item.title);
        if (isWithImage) {
            im.setVisibility(View.VISIBLE);
            // An empty image string loads ic_default explicitly, so the slot never keeps an image
            // from the layout.
            if (!TextUtils.isEmpty(item.image))
                Picasso.with(activity)
                        .load(item.image)
                        .error(R.drawable.ic_default)
                        .into(im);
            else
                Picasso.with(activity)
                        .load(R.drawable.ic_default)
                        .into(im);
        } else {
            // GONE removes the image slot from the layout entirely rather than leaving a blank
            // space.
            im.setVisibility(View.GONE);
        }
        // Colors are resolved through ContextCompat on each call. Even positions get colorMod1 and
        // odd positions get colorMod2.
        if (position % 2 == 0)
            linear.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorMod1));
        else
            linear.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorMod2));
        return view;
    }

    public void setList(List<Category> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
