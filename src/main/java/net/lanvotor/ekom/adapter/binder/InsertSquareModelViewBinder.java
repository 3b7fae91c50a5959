/*
 * Fills a sticky-list row with one inserted product offer: market and product images loaded by
 * Picasso, the product title, the crossed-out market price, the sale price and the discount rate.
 * The adapter takes the layout id and a ViewHolder from this binder, then calls bindView for each
 * position. Clicks on a row go through the holder to the listener set on the binder. Prices, title
 * and rate each reset or hide their view when absent, so a reused row does not show them from its
 * previous item.
 */
package net.lanvotor.ekom.adapter.binder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;
import com.welriren.framework.ui.component.stickyrecyclerview.ViewBinder;
import com.welriren.framework.ui.utils.NumberFormatHelper;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.databean.InsertSquareModelDataBean;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.SquareCrop;

public class InsertSquareModelViewBinder extends ViewBinder<InsertSquareModelDataBean, InsertSquareModelViewBinder.ViewHolder> {
    /**
     * Read at click time rather than captured, so it may be set before or after holders are
     * created; while null, clicks are ignored.
     */
    private IOnItemClickListener itemClickListener;


    public InsertSquareModelViewBinder() {
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_insert_square_model;
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, InsertSquareModelDataBean dataBean) {
        final InsertSquareModel insertSquareModel = dataBean.insertSquareModel;
        if (insertSquareModel != null) {
            if (!TextUtils.isEmpty(insertSquareModel.clientImage)) {
                // An empty URL loads the default drawable instead of leaving the previous row's
                // logo in the reused view, and a failing URL falls back to the same drawable.
                Picasso.with(holder.imMarketLogo.getContext()).load(insertSquareModel.clientImage).error(R.drawable.ic_default).into(holder.imMarketLogo);
            } else {
                Picasso.with(holder.imMarketLogo.getContext()).load(R.drawable.ic_default).into(holder.imMarketLogo);
            }
            if (!TextUtils.isEmpty(insertSquareModel.productTitle)) {
                holder.tvProductName.setText(insertSquareModel.productTitle);
            } else {
                holder.tvProductName.setText("");
            }

            SquareCrop squareCrop = insertSquareModel.squareCrop;
            if (squareCrop != null) {
                if (!TextUtils.isEmpty(squareCrop.image)) {
                    Picasso.with(holder.imProductLogo.getContext()).load(squareCrop.image).error(R.drawable.ic_default).into(holder.imProductLogo);
                } else {
                    Picasso.with(holder.imProductLogo.getContext()).load(R.drawable.ic_default).into(holder.imProductLogo);
                }
            }

            // Null and non-positive prices hide the view, so a price of 0 shows nothing rather
            // than "₺0".
            if (insertSquareModel.marketPrice != null && insertSquareModel.marketPrice > 0) {
                holder.tvMarketPrice.setVisibility(View.VISIBLE);
                BigDecimal bd = new BigDecimal(insertSquareModel.marketPrice);
                holder.tvMarketPrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bd));
                // The strike-through flag is added with OR so the view's other paint flags
                // survive; setting it again on a reused row has no further effect.
                holder.tvMarketPrice.setPaintFlags(holder.tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvMarketPrice.setVisibility(View.GONE);
            }

            if (insertSquareModel.insertSalePrice != null && insertSquareModel.insertSalePrice > 0) {
                holder.tvInsertSalePrice.setVisibility(View.VISIBLE);
                BigDecimal bd = new BigDecimal(insertSquareModel.insertSalePrice);
                holder.tvInsertSalePrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bd));
            } else {
                holder.tvInsertSalePrice.setVisibility(View.GONE);
            }

            // Only the integer part is compared, so a rate of 25 shows as "%25 İndirim" while a
            // non-positive one hides the view.
            if (insertSquareModel.saleRate != null && insertSquareModel.saleRate.intValue() > 0) {
                holder.tvSaleRate.setVisibility(View.VISIBLE);
                holder.tvSaleRate.setText("%" + insertSquareModel.saleRate + " İndirim");
            } else {
                holder.tvSaleRate.setVisibility(View.GONE);
            }


        }
    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inner, not static, so onClick can read the binder's current listener.
     */
    class ViewHolder extends ViewBinder.ViewHolder implements View.OnClickListener {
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's adapter position, looked up at click time.
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
