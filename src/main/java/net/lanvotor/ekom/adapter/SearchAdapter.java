/*
 * Shows mixed search results, each tagged by a numeric type as a product, category, company or
 * client. The type decides which title and image are shown. Only products add prices and a
 * discount badge: a struck-through market price, a sale price formatted with NumberFormatHelper
 * and the lira sign, and a percentage badge. Every row also shows the client logo in a separate
 * slot whenever clientImage is present. Rows alternate between two background colors that are
 * resolved once in the constructor. Each call inflates a fresh row bound to the adapter's fields
 * through ButterKnife.
 */
package net.lanvotor.ekom.adapter;

import android.graphics.Paint;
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

import com.welriren.framework.ui.utils.NumberFormatHelper;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.SearchResponse;
import net.lanvotor.ekom.ui.activity.HomeSearchActivity;

public class SearchAdapter extends BaseAdapter {
    private HomeSearchActivity activity;
    private LayoutInflater inflater;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tvInsertSalePrice)
    TextView tvInsertSalePrice;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.imMarketLogo)
    ImageView imMarketLogo;
    @BindView(R.id.imProductLogo)
    ImageView imProductLogo;
    @BindView(R.id.tvSaleRate)
    TextView tvSaleRate;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    private List<SearchResponse> list;
    /**
     * These are read once from the activity so that getView only has to choose between them.
     */
    private int colorMod1, colorMod2;


    public SearchAdapter(HomeSearchActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows until setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public SearchResponse getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated for every position, and ButterKnife rebinds all seven view
        // fields to it.
        view = inflater.inflate(R.layout.row_insert_square_model, null);
        ButterKnife.bind(this, view);
        final SearchResponse item = getItem(position);
        // All three price views start hidden, so a category, company or client row shows none of
        // them. The product branch shows only those that have values.
        tvSaleRate.setVisibility(View.GONE);
        tvMarketPrice.setVisibility(View.GONE);
        tvInsertSalePrice.setVisibility(View.GONE);

        // Both stay null for a category image or for any type outside 1 to 4. That leads to an
        // empty name and the default image further down.
        String title = null, image = null;
        // item.type must be non-null, because it is unboxed with intValue.
        if (item.type.intValue() == 1) { // Product
            title = item.title;
            image = item.image;
            if (item.marketPrice != null) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                // The price is passed through double into a BigDecimal for the formatter and then
                // prefixed with the lira sign.
                BigDecimal bigDecimal = new BigDecimal(item.marketPrice.doubleValue());
                tvMarketPrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bigDecimal));
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's other paint flags while drawing
                // a line through the market price.
                tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else
                tvMarketPrice.setVisibility(View.GONE);

            if (item.insertSalePrice != null) {
                tvInsertSalePrice.setVisibility(View.VISIBLE);
                BigDecimal bigDecimal = new BigDecimal(item.insertSalePrice.doubleValue());
                tvInsertSalePrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bigDecimal));
            } else
                tvInsertSalePrice.setVisibility(View.GONE);

            // Only a positive rate is shown. For example, a saleRate of 25 gives "%25 İndirim",
            // while 0 or null hides the badge.
            if (item.saleRate != null && item.saleRate.intValue() > 0) {
                tvSaleRate.setVisibility(View.VISIBLE);
                tvSaleRate.setText("%" + item.saleRate + " İndirim");
            } else
                tvSaleRate.setVisibility(View.GONE);
        } else if (item.type.intValue() == 2) { // Category
            title = item.categoryTitle;
        } else if (item.type.intValue() == 3) { // Company
            title = item.companyTitle;
            image = item.companyImage;
        } else if (item.type.intValue() == 4) { // Client
            title = item.clientTitle;
            image = item.clientImage;
        }

        if (!TextUtils.isEmpty(title))
            tvProductName.setText(title);
        else
            tvProductName.setText("");

        // Without an image string the default drawable is loaded explicitly. With one, a failed
        // load also falls back to ic_default.
        if (!TextUtils.isEmpty(image))
            Picasso.with(activity)
                    .load(image)
                    .error(R.drawable.ic_default)
                    .into(imProductLogo);
        else
            Picasso.with(activity)
                    .load(R.drawable.ic_default)
                    .into(imProductLogo);
        // This check runs for every type, so a product that has a clientImage shows that logo too.
        // When no logo is present, INVISIBLE keeps the slot's space in the row.
        if (!TextUtils.isEmpty(item.clientImage)) {
            imMarketLogo.setVisibility(View.VISIBLE);
            Picasso.with(activity)
                    .load(item.clientImage)
                    .error(R.drawable.ic_default)
                    .into(imMarketLogo);
        } else
            imMarketLogo.setVisibility(View.INVISIBLE);


        // Even rows use colorMod1 and odd rows use colorMod2: position 3 gets colorMod2.
        if (position % 2 == 0)
            linear.setBackgroundColor(colorMod1);
        else
            linear.setBackgroundColor(colorMod2);
        return view;
    }

    public void setList(List<SearchResponse> list) {
        // This stores the list and asks the list view to redraw from it.
        this.list = list;
        notifyDataSetChanged();
    }
}
