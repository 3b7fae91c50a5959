/*
 * Feeds an animated expandable list of shopping items grouped by category: each ExpandableCategory
 * is a group and each Shopping in its list is a child. getGroupView draws a category header with
 * its title, its child count and an arrow that follows the expanded state. getRealChildView draws
 * a product row from the child's InsertSquareModel, with product and market images loaded by
 * Picasso, a struck-through market price, the sale price and a discount label. Both methods
 * inflate a new row on every call and bind it through a small holder class. Group and child ids
 * are their positions, and each child row is labeled with its group and child positions.
 */
package net.lanvotor.ekom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.ui.component.AnimatedExpandableListView;
import com.welriren.framework.ui.utils.NumberFormatHelper;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.OnItemLongClickListener;
import net.lanvotor.ekom.model.ExpandableCategory;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.Shopping;
import net.lanvotor.ekom.model.SquareCrop;

/**
 * Suppresses the lint warning for inflating without a parent, which getGroupView does.
 */
@SuppressLint("InflateParams")
public class MyShoppingListExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * The constructor replaces this empty list with its argument, and the adapter then reads the
     * caller's list directly rather than a copy.
     */
    private List<ExpandableCategory<Shopping>> catList = new ArrayList<>();
    private Context context;
    private OnItemLongClickListener onItemLongClickListener;
    private LayoutInflater inflater;

    public MyShoppingListExpandableAdapter(List<ExpandableCategory<Shopping>> catList,
                                           Context context) {
        this.catList = catList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Shopping getChild(int groupPosition, int childPosition) {
        // Out-of-range positions throw from the list lookups.
        return catList.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups.
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

        // Inflating against the parent without attaching the row gives it the parent's layout
        // params.
        convertView = inflater.inflate(R.layout.row_shopping_child, parent, false);

        ChildHolder holder = new ChildHolder(convertView);

        Shopping product = getChild(groupPosition, childPosition);
        InsertSquareModel square = product.insertSquareModel;

        // With no InsertSquareModel, only the content description is set and the views keep their
        // layout defaults.
        if (square != null) {
            SquareCrop squareCrop = square.squareCrop;

            // A missing crop or an empty image URL shows the default icon directly; a URL that
            // fails to load falls back to the same icon through error().
            if (squareCrop != null && !TextUtils.isEmpty(squareCrop.image)) {
                Picasso.with(holder.imProductLogo.getContext()).load(squareCrop.image)
                        .error(R.drawable.ic_default)
                        .into(holder.imProductLogo);
            } else {
                Picasso.with(holder.imProductLogo.getContext())
                        .load(R.drawable.ic_default)
                        .into(holder.imProductLogo);
            }

            if (!TextUtils.isEmpty(square.clientImage)) {
                Picasso.with(holder.imMarketLogo.getContext()).load(square.clientImage)
                        .error(R.drawable.ic_default)
                        .into(holder.imMarketLogo);
            } else {
                Picasso.with(holder.imMarketLogo.getContext())
                        .load(R.drawable.ic_default)
                        .into(holder.imMarketLogo);
            }

            if (!TextUtils.isEmpty(square.productTitle)) {
                holder.tvProductName.setText(square.productTitle);
            } else {
                holder.tvProductName.setText("");
            }

            // Null and non-positive prices hide the view. Each row is freshly inflated, so
            // visibility otherwise starts from the layout default and is not set to VISIBLE here.
            if (square.marketPrice != null && square.marketPrice > 0) {
                BigDecimal marketPrice =
                        new BigDecimal(square.marketPrice);
                holder.tvMarketPrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(marketPrice));
                // OR-ing keeps the existing paint flags and adds strike-through, which marks this
                // as the old price.
                holder.tvMarketPrice.setPaintFlags(holder.tvMarketPrice.getPaintFlags() | Paint
                        .STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tvMarketPrice.setVisibility(View.GONE);
            }

            if (square.insertSalePrice != null && square.insertSalePrice > 0) {
                BigDecimal insertSalePrice =
                        new BigDecimal(square.insertSalePrice);
                holder.tvInsertSalePrice.setText("₺" + NumberFormatHelper.getInstance()
                        .getFormattedBalance(insertSalePrice));
            } else {
                holder.tvInsertSalePrice.setVisibility(View.GONE);
            }

            if (square.saleRate != null && square.saleRate > 0) {
                holder.tvSaleRate.setVisibility(View.VISIBLE);
                // For a saleRate of 20 this reads "%20 İndirim".
                holder.tvSaleRate.setText("%" + square.saleRate + " İndirim");
            } else {
                holder.tvSaleRate.setVisibility(View.GONE);
            }
        }

        // Encodes both positions as "group#child", for example "2#5" for the sixth child of the
        // third group, so the positions can be read back from the view.
        convertView.setContentDescription(groupPosition + "#" + childPosition);

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return catList.get(groupPosition).list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public ExpandableCategory<Shopping> getGroup(int groupPosition) {
        return catList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return catList.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        // Inflating with a null parent means the layout params declared on the row's root are not
        // applied.
        convertView = inflater.inflate(R.layout.row_shopping_group, null);

        GroupHolder holder = new GroupHolder(convertView);

        ExpandableCategory data = getGroup(groupPosition);

        holder.tvCategoryName.setText(data.title);
        // A group of four items shows "(4)".
        holder.tvChildCount.setText("(" + data.list.size() + ")");

        // A down arrow marks an expanded group and a right arrow marks a collapsed one.
        if (isExpanded) {
            holder.im.setImageResource(R.drawable.ic_down_gray_darker_24dp);
        } else {
            holder.im.setImageResource(R.drawable.ic_right_gray_darker_24dp);
        }

        return convertView;
    }

    /**
     * Binding in the constructor fills the three fields from the row through
     * GroupHolder_ViewBinding.
     */
    protected class GroupHolder {
        @BindView(R.id.im)
        ImageView im;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.tvChildCount)
        TextView tvChildCount;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the six views of a child row, which ChildHolder_ViewBinding fills as soon as the
     * holder is constructed.
     */
    protected class ChildHolder {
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

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
