/*
 * Fills ListView rows for InsertSquareModel items on backgrounds that alternate by position. Each
 * row shows a product image, a market logo, the product name, a struck-through market price, a
 * sale price and a discount label. getView inflates a new row each time, and ButterKnife.bind
 * points the adapter's own view fields at that row. Those fields therefore always refer to the row
 * built last and are read only within the same call. setList and removeItem change the data and
 * notify the list view.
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
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.SquareCrop;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class InsertSquareModelAdapter extends BaseAdapter {

    private List<InsertSquareModel> list;

    private BaseActivity activity;
    private LayoutInflater inflater;

    /**
     * These fields are shared by all rows and are re-pointed by every getView call.
     */
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.imProductLogo)
    ImageView imProductLogo;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.imMarketLogo)
    ImageView imMarketLogo;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvInsertSalePrice)
    TextView tvInsertSalePrice;
    @BindView(R.id.tvSaleRate)
    TextView tvSaleRate;
    /**
     * Both colours are resolved once in the constructor. Even positions use colorMod1 and odd
     * positions use colorMod2.
     */
    private int colorMod1;
    private int colorMod2;

    public InsertSquareModelAdapter(BaseActivity activity) {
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
    public InsertSquareModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Later items move down one position and take the other background colour. For example,
     * removing index 2 from five items moves the old index 3 to 2, which now gets colorMod1.
     */
    public void removeItem(int position) {
        list.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the bindings below
        // never point at a view that another row shares.
        View view = inflater.inflate(R.layout.row_insert_square_model, null);
        ButterKnife.bind(this, view);

        InsertSquareModel item = getItem(position);
        // For a null item the row keeps its inflated defaults; only the background colour is
        // applied.
        if (item != null) {
            SquareCrop squareCrop = item.squareCrop;

            // An empty or null image URL loads the default drawable, and a failed load falls back
            // to it too.
            if (!TextUtils.isEmpty(squareCrop.image))
                Picasso.with(activity)
                        .load(squareCrop.image)
                        .error(R.drawable.ic_default)
                        .into(imProductLogo);
            else Picasso.with(activity)
                    .load(R.drawable.ic_default)
                    .into(imProductLogo);

            // The market logo comes from clientImage with the same default-image fallback.
            if (!TextUtils.isEmpty(item.clientImage))
                Picasso.with(activity)
                        .load(item.clientImage)
                        .error(R.drawable.ic_default)
                        .into(imMarketLogo);
            else Picasso.with(activity)
                    .load(R.drawable.ic_default)
                    .into(imMarketLogo);

            if (!TextUtils.isEmpty(item.productTitle))
                tvProductName.setText(item.productTitle);
            else tvProductName.setText("");

            // Unlike the suggestion rows, a missing or zero price here is GONE, so it gives up its
            // space in the row.
            if (item.marketPrice != null && item.marketPrice > 0) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                BigDecimal bigDecimal = new BigDecimal(item.marketPrice);
                tvMarketPrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bigDecimal));
                tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvMarketPrice.setVisibility(View.GONE);
            }

            if (item.insertSalePrice != null && item.insertSalePrice > 0) {
                tvInsertSalePrice.setVisibility(View.VISIBLE);
                BigDecimal bigDecimal = new BigDecimal(item.insertSalePrice);
                tvInsertSalePrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bigDecimal));
            } else {
                tvInsertSalePrice.setVisibility(View.GONE);
            }

            // The label shows only when the rate's intValue is positive. For example, a rate of 25
            // shows "%25 İndirim".
            if (item.saleRate != null && item.saleRate.intValue() > 0) {
                tvSaleRate.setVisibility(View.VISIBLE);
                tvSaleRate.setText("%" + item.saleRate + " İndirim");
            } else {
                tvSaleRate.setVisibility(View.GONE);
            }
        }

        // Colour depends only on position, so rows change colour when items before them are
        // removed.
        if (position % 2 == 0)
            linear.setBackgroundColor(colorMod1);
        else linear.setBackgroundColor(colorMod2);

        return view;
    }

    public void setList(List<InsertSquareModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<InsertSquareModel> getList() {
        return list;
    }
}
