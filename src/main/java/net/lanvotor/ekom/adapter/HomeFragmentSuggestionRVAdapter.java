/*
 * Shows Opportunity items as RecyclerView rows and routes taps to the HomeFragment. Each row has
 * an image, a remaining-day badge, favourite and shopping-list icons, a struck-through market
 * price, a sale price, and product and brand titles. onBindViewHolder writes the row position into
 * the tag of the three tappable views, and the click methods of the inner VHItem read that tag
 * back to find the item in the same list the adapter binds from. Those click methods only choose
 * which HomeFragment method to call from the item's current flags; the adapter neither flips the
 * flags nor notifies RecyclerView. VHItem's fields and click methods are wired by ButterKnife.bind
 * when the holder is made.
 */
package net.lanvotor.ekom.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.utils.NumberFormatHelper;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.SquareCrop;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.fragment.HomeFragment;

public class HomeFragmentSuggestionRVAdapter extends RecyclerView.Adapter<HomeFragmentSuggestionRVAdapter.VHItem> {

    /**
     * Context for Picasso loads and for the detail-screen Intent. The layout inflater is also
     * taken from it.
     */
    public MainActivity activity;
    private LayoutInflater inflater;
    private List<Opportunity> list;
    private HomeFragment homeFragment;

    /**
     * The showedCountOnScreen argument is accepted but not stored or used.
     */
    public HomeFragmentSuggestionRVAdapter(MainActivity activity,
                                           HomeFragment homeFragment,
                                           List<Opportunity> list, float showedCountOnScreen) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.homeFragment = homeFragment;
        // Because the constructor goes through setList, every item passed here is marked as a
        // suggestion as well.
        setList(list);
    }

    @Override
    public VHItem onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so attributes on the layout's root that depend on a
        // parent's layout params are not applied. RecyclerView gives the row its default layout
        // params instead.
        View view = inflater.inflate(R.layout.row_home_fragment_opportunities, null);
        return new VHItem(view);
    }

    @Override
    public void onBindViewHolder(VHItem holder, int position) {
        Opportunity opportunity = list.get(position);
        // The tag holds the position of the latest bind, and the click methods rely on it. For
        // example, a row bound at 4 makes a tap on its heart read list.get(4). Anything that
        // changes the list must lead to a rebind so the tags keep matching.
        holder.imAddFavorite.setTag(position);
        holder.imAddMyShoppingList.setTag(position);
        holder.im.setTag(position);

        InsertSquareModel insertSquareModel = opportunity.insertSquareModel;
        // Rows whose item has no insertSquareModel show the default image and nothing else, not
        // what the recycled holder showed before.
        if (insertSquareModel != null) {
            SquareCrop squareCrop = insertSquareModel.squareCrop;

            // load opportunity image; a square may come without its crop
            if (squareCrop != null && squareCrop.image != null)
                Picasso.with(activity)
                        .load(squareCrop.image)
                        .error(R.drawable.ic_default)
                        .into(holder.im);
            else Picasso.with(activity)
                    .load(R.drawable.ic_default)
                    .into(holder.im);
            // bringToFront moves the badge to the end of its parent's child order, so it draws
            // over sibling views such as the image.
            holder.ivRemainingDay.bringToFront();
            // remaining day
            String endDate = insertSquareModel.endDate;
            // An empty end date hides the badge, which a recycled holder may still show.
            if (!TextUtils.isEmpty(endDate)) {
                int remainingDay = HomeFragmentOpportunityRVAdapter.getRemainingDay(endDate);
                // Only a remaining-day count of 0, 1 or 2 shows a badge, picked by the count: 0
                // gives badge_last_day and 1 gives badge_1_day. A count of 3 or more, or a
                // negative one, hides the badge so a recycled holder does not keep an old one.
                if (remainingDay > -1 && remainingDay < 3) {
                    holder.ivRemainingDay.setVisibility(View.VISIBLE);
                    if (remainingDay == 0)
                        holder.ivRemainingDay.setImageResource(R.drawable.badge_last_day);
                    else if (remainingDay == 1)
                        holder.ivRemainingDay.setImageResource(R.drawable.badge_1_day);
                    else if (remainingDay == 2)
                        holder.ivRemainingDay.setImageResource(R.drawable.badge_2_day);
                    holder.ivRemainingDay.bringToFront();
                } else holder.ivRemainingDay.setVisibility(View.GONE);
            } else holder.ivRemainingDay.setVisibility(View.GONE);
            // The null check is needed because unboxing a null Boolean throws a
            // NullPointerException. A null flag shows the unchecked icon.
            if (insertSquareModel.isFavByUser != null && insertSquareModel.isFavByUser)
                holder.imAddFavorite.setImageResource(R.drawable.favorite_checked);
            else holder.imAddFavorite.setImageResource(R.drawable.favorite_unchecked);

            if (insertSquareModel.isInShopListByUser != null && insertSquareModel.isInShopListByUser)
                holder.imAddMyShoppingList.setImageResource(R.drawable.list_active2);
            else holder.imAddMyShoppingList.setImageResource(R.drawable.list_inactive);

            // A positive market price is shown with a strike-through. A null or zero price makes
            // the view INVISIBLE, which keeps its space so the row layout does not shift.
            if (insertSquareModel.marketPrice != null && insertSquareModel.marketPrice > 0) {
                holder.tvMarketPrice.setVisibility(View.VISIBLE);
                BigDecimal bigDecimalPrice = new BigDecimal(insertSquareModel.marketPrice);
                holder.tvMarketPrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bigDecimalPrice));
                // OR-ing the flag keeps the paint flags already set. The flag is never removed,
                // which suits this view because every market price it shows is struck.
                holder.tvMarketPrice.setPaintFlags(holder.tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else holder.tvMarketPrice.setVisibility(View.INVISIBLE);

            // The sale price follows the same positive-only rule but is not struck through.
            if (insertSquareModel.insertSalePrice != null && insertSquareModel.insertSalePrice > 0) {
                holder.tvInsertSalePrice.setVisibility(View.VISIBLE);
                BigDecimal bigDecimalPrice = new BigDecimal(insertSquareModel.insertSalePrice);
                holder.tvInsertSalePrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bigDecimalPrice));
            } else {
                holder.tvInsertSalePrice.setVisibility(View.INVISIBLE);
            }

            // The else branches set empty text so a recycled holder does not keep a previous
            // item's titles.
            if(!TextUtils.isEmpty(insertSquareModel.productTitle))
                holder.tvProductTitle.setText(insertSquareModel.productTitle);
            else holder.tvProductTitle.setText("");
            if(!TextUtils.isEmpty(insertSquareModel.brandTitle))
                holder.tvBrandTitle.setText(insertSquareModel.brandTitle);
            else holder.tvBrandTitle.setText("");
        } else {
            // Puts every view into the same empty state the branch above uses for missing fields.
            Picasso.with(activity).load(R.drawable.ic_default).into(holder.im);
            holder.ivRemainingDay.setVisibility(View.GONE);
            holder.imAddFavorite.setImageResource(R.drawable.favorite_unchecked);
            holder.imAddMyShoppingList.setImageResource(R.drawable.list_inactive);
            holder.tvMarketPrice.setVisibility(View.INVISIBLE);
            holder.tvInsertSalePrice.setVisibility(View.INVISIBLE);
            holder.tvProductTitle.setText("");
            holder.tvBrandTitle.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public List<Opportunity> getList() {
        return list;
    }

    /**
     * Marks each item as a suggestion, changing the caller's objects, then stores the list itself.
     * Nothing here notifies RecyclerView, so a caller replacing the list after construction must
     * notify it.
     */
    public void setList(List<Opportunity> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++)
                list.get(i).setSuggestion(true);
        }
        this.list = list;
    }

    /**
     * Being a non-static inner class gives the click methods direct access to the adapter's list,
     * homeFragment and activity.
     */
    class VHItem extends RecyclerView.ViewHolder {
        @BindView(R.id.im)
        ImageView im;
        @BindView(R.id.ivRemainingDay)
        BImageView ivRemainingDay;
        @BindView(R.id.imAddMyShoppingList)
        ImageView imAddMyShoppingList;
        @BindView(R.id.imAddFavorite)
        ImageView imAddFavorite;
        @BindView(R.id.tvProductTitle)
        TextView tvProductTitle;
        @BindView(R.id.tvBrandTitle)
        TextView tvBrandTitle;
        @BindView(R.id.tvMarketPrice)
        TextView tvMarketPrice;
        @BindView(R.id.tvInsertSalePrice)
        TextView tvInsertSalePrice;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.imAddMyShoppingList)
        void clickAddMyShoppingList(View view) {
            // Reads back the Integer tag written in onBindViewHolder.
            int position = (int) view.getTag();
            Opportunity opportunity = list.get(position);
            // Stores the row index on the item so the HomeFragment method receives it together
            // with the item.
            opportunity.position = position;
            InsertSquareModel insertSquareModel = opportunity.insertSquareModel;
            // An item without a square model has nothing to add; a null in-list flag counts as not
            // in the list, as the display shows it.
            if (insertSquareModel == null) return;
            // The current flag picks the action: an item in the list is removed from the basket,
            // any other item is added. The flag itself is left unchanged here.
            if (insertSquareModel.isInShopListByUser != null && insertSquareModel.isInShopListByUser)
                homeFragment.deleteSquareFromBasket(opportunity);
            else
                homeFragment.insertProductToShopList(opportunity);
        }

        @OnClick(R.id.imAddFavorite)
        void clickAddMyFavorite(View view) {
            int position = (int) view.getTag();
            Opportunity opportunity = list.get(position);
            opportunity.position = position;
            InsertSquareModel insertSquareModel = opportunity.insertSquareModel;
            // A null favourite flag counts as not favourite, as the display shows it.
            if (insertSquareModel == null) return;
            // The same toggle as the shopping-list icon: a current favourite is removed, anything
            // else is added.
            if (insertSquareModel.isFavByUser != null && insertSquareModel.isFavByUser)
                homeFragment.deleteProductFromFavorite(opportunity);
            else
                homeFragment.insertProductToFavorite(opportunity);
        }

        @OnClick(R.id.im)
        void clickIm(View view) {
            int position = (int) view.getTag();
            Opportunity opportunity = list.get(position);
            // A missing square model counts the same as a missing id.
            Integer id = opportunity.insertSquareModel == null ? null : opportunity.insertSquareModel.id;

            // Without a square model or an id no detail screen is opened.
            if (id != null) {
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                // The detail screen receives the id as an Integer extra under the key "id", and is
                // started through the fragment.
                intent.putExtra("id", id);
                homeFragment.startActivity(intent);
            }
        }
    }
}
