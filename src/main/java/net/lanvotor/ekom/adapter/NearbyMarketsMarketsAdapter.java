/*
 * Supplies the rows of a list of market branches. Each row shows a logo loaded by Picasso, a name
 * and an address, and rows alternate between two background colors that are read once from the
 * activity in the constructor. Data arrives through setList, which stores the list and triggers a
 * redraw, and removeItem shrinks that same list. Each getView call inflates a new row and uses
 * ButterKnife to bind the adapter's own view fields to it, so those fields always point at the row
 * built last.
 */
package net.lanvotor.ekom.adapter;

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
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.ui.activity.MainActivity;

public class NearbyMarketsMarketsAdapter extends BaseAdapter {
    private MainActivity activity;
    private LayoutInflater inflater;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tvMarketName)
    TextView tvMarketName;
    @BindView(R.id.tvMarketAddress)
    TextView tvMarketAddress;
    @BindView(R.id.imMarketLogo)
    ImageView imMarketLogo;
    private List<MarketBranch> list;
    /**
     * Both colors are resolved once here, so getView only has to pick one per row.
     */
    private int colorMod1, colorMod2;

    public NearbyMarketsMarketsAdapter(MainActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);
    }

    @Override
    public int getCount() {
        // Before setList has run, the list is null and the adapter reports zero rows, so the list
        // view requests no items.
        return list == null ? 0 : list.size();
    }

    @Override
    public MarketBranch getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void removeItem(int position) {
        // This removes from the very list object handed to setList, so anyone else holding that
        // reference also sees the item gone.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The recycled view passed in is ignored and a fresh row is inflated on every call.
        view = inflater.inflate(R.layout.row_nearby_markets_markets, null);
        ButterKnife.bind(this, view);
        final MarketBranch item = list.get(position);
        // When the image string is empty, the logo keeps whatever the layout gives it. When a load
        // fails, ic_default is shown instead.
        if (!TextUtils.isEmpty(item.image))
            Picasso.with(activity)
                    .load(item.image)
                    .error(R.drawable.ic_default)
                    .into(imMarketLogo);
        if (!TextUtils.isEmpty(item.title))
            tvMarketName.setText(item.title);
        else
            tvMarketName.setText("");
        if (!TextUtils.isEmpty(item.address))
            tvMarketAddress.setText(item.address);
        else
            tvMarketAddress.setText("");

        // Even positions take colorMod1 and odd positions take colorMod2: row 0 is colorMod1, row
        // 1 is colorMod2, row 2 is colorMod1 again.
        if (position % 2 == 0)
            linear.setBackgroundColor(colorMod1);
        else
            linear.setBackgroundColor(colorMod2);
        return view;
    }

    public void setList(List<MarketBranch> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
