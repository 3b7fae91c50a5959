/*
 * Lists markets in a ListView with alternating row colors, a logo loaded by Picasso and an add
 * button on each row. setList sorts the incoming list by title before showing it. Pressing add
 * passes the row's position and market to AllMarketsActivity.insertMarketToFavorite, and
 * removeItem drops a row by position.
 */
package net.lanvotor.ekom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.utils.collections.ComparatorString;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.AllMarket;
import net.lanvotor.ekom.ui.activity.AllMarketsActivity;

public class AllMarketsAdapter extends BaseAdapter {

    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.tvMarketName)
    TextView tvMarketName;

    @BindView(R.id.tvMarketAddress)
    TextView tvMarketAddress;

    @BindView(R.id.imMarketLogo)
    ImageView imMarketLogo;

    @BindView(R.id.ibAdd)
    ImageButton ibAdd;

    private LayoutInflater inflater;
    private AllMarketsActivity activity;
    private List<AllMarket> list;
    private int colorMod1;
    private int colorMod2;

    /**
     * Row colors are resolved once here rather than for each row.
     */
    public AllMarketsAdapter(AllMarketsActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void removeItem(int position){
        // Removes by index, so the rows after it shift up and get new positions on the next
        // getView.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View rowView = inflater.inflate(R.layout.row_all_markets, null);
        ButterKnife.bind(this, rowView);

        AllMarket item = list.get(position);
        if (!TextUtils.isEmpty(item.image)) {
            // Picasso loads the image asynchronously and shows ic_default on failure. With an
            // empty image URL the new row keeps the logo from its layout.
            Picasso.with(activity).load(item.image).error(R.drawable.ic_default).into(imMarketLogo);
        }
        if (!TextUtils.isEmpty(item.title)){
            tvMarketName.setText(item.title);
        } else {
            tvMarketName.setText("");
        }

        // The position tag lets clickAdd find its market, because the bound fields only refer to
        // the last built row.
        ibAdd.setTag(position);

        // Even positions use colorMod1 and odd ones colorMod2, so rows 0 and 2 share one color and
        // row 1 gets the other.
        if (position % 2 == 0) {
            linear.setBackgroundColor(colorMod1);
        } else {
            linear.setBackgroundColor(colorMod2);
        }

        return rowView;
    }

    public void setList(List<AllMarket> list) {
        // Sorts the caller's list in place before keeping a reference to it, so the caller sees
        // the new order too.
        Collections.sort(list,new ComparatorString("title", true));
        this.list = list;
        notifyDataSetChanged();
    }


    @OnClick(R.id.ibAdd)
    void clickAdd(View view) {
        final int position = Integer.valueOf(view.getTag().toString());
        AllMarket allMarket = list.get(position);
        activity.insertMarketToFavorite(position, allMarket);
    }
}
