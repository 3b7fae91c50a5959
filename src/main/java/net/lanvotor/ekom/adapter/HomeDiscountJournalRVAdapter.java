/*
 * Shows at most eight discount journals in a home-screen RecyclerView. onBindViewHolder loads the
 * thumbnail and an optional market logo with Picasso. From the end date it derives both a date
 * label and a badge for the last three days, using the day count from
 * HomeFragmentOpportunityRVAdapter. A tap on a row goes from its holder to the listener set with
 * setOnItemClickListener. The constructor keeps the caller's list reference.
 */
package net.lanvotor.ekom.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.DateTimeTools;
import com.welriren.framework.ui.component.BImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.fragment.HomeFragment;

public class HomeDiscountJournalRVAdapter extends RecyclerView.Adapter<HomeDiscountJournalRVAdapter.VHItem>   {

    public MainActivity activity;
    private LayoutInflater inflater;
    private List<InsertModel> list;
    private IOnItemClickListener onItemClickListener;

    public static final int REQUEST_CODE_OPPORTUNITY_ADD_MY_FAVORITE = 131;
    public static final int REQUEST_CODE_OPPORTUNITY_ADD_MY_SHOPPING_LIST = 132;
    private HomeFragment homeFragment;

    public HomeDiscountJournalRVAdapter(MainActivity activity, List<InsertModel> list, float showedCountOnScreen) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.list = list;
    }

    @Override
    public VHItem onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View v = inflater.inflate(R.layout.row_home_discount_journals, null);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(final VHItem holder, int position) {
        InsertModel insertModel = list.get(position);


        // A missing thumbnail shows the default drawable, and a failed URL load falls back to the
        // same drawable.
        if (!TextUtils.isEmpty(insertModel.thumbnail)) {
            Picasso.with(activity).load(insertModel.thumbnail).error(R.drawable.ic_default).into(holder.im);
        } else {
            Picasso.with(activity).load(R.drawable.ic_default).into(holder.im);
        }

        // Visibility is set in both branches, so a recycled holder never keeps another row's logo
        // state.
        if (!TextUtils.isEmpty(insertModel.clientImage)) {
            holder.imMarketLogo.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(insertModel.clientImage).error(R.drawable.ic_default).into(holder.imMarketLogo);
        } else {
            holder.imMarketLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(insertModel.endDate)) {
            // The number of days left until the end date, as counted by
            // HomeFragmentOpportunityRVAdapter.getRemainingDay.
            int remainingDay = HomeFragmentOpportunityRVAdapter.getRemainingDay(insertModel.endDate);

            // Only the values 0, 1 and 2 show a badge. Any other value, such as -1 or 3, hides it.
            if(remainingDay > -1 && remainingDay < 3)
            {
                holder.ivRemainingDay.setVisibility(View.VISIBLE);

                // 0 selects the last-day badge, while 1 and 2 select their own day badges.
                if(remainingDay == 0)
                {
                    holder.ivRemainingDay.setImageResource(R.drawable.badge_last_day);
                }
                else if(remainingDay == 1)
                {
                    holder.ivRemainingDay.setImageResource(R.drawable.badge_1_day);
                }
                else if(remainingDay == 2)
                {
                    holder.ivRemainingDay.setImageResource(R.drawable.badge_2_day);
                }
                // Moves the badge to the top of its parent's drawing order, so it draws over its
                // sibling views.
                holder.ivRemainingDay.bringToFront();
            }
            else
            {
                holder.ivRemainingDay.setVisibility(View.GONE);
            }

            // The end date is converted from the AROX format to date only and shown with a label,
            // whether or not a badge is visible.
            String date = DateTimeTools.convert(insertModel.endDate, DateTimeTools.DATETIMEFORMAT.AROX, DateTimeTools.DATETIMEFORMAT.ONLYDATE);
            holder.tvEndDate.setText("Bitiş : "+date);

        } else {
            // With no end date the badge is hidden, as a recycled holder may still show it.
            holder.ivRemainingDay.setVisibility(View.GONE);
            holder.tvEndDate.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The count is capped at eight: a null list gives 0, a list of 5 gives 5 and a list of 12
        // gives 8, so only the first eight items are ever bound.
        int showCount = 8;
        if(list == null)
            showCount = 0;
        else if(list.size() <= 8)
            showCount = list.size();
        return showCount;
    }

    /**
     * Reads the full list, so positions beyond the eight displayed rows still resolve.
     */
    public InsertModel getItem(int position){
        return list.get(position);
    }

    public void setOnItemClickListener(final IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One home discount-journal row, with its views bound by ButterKnife and the whole row acting
     * as the click target.
     */
    class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.im)
        ImageView im;
        @BindView(R.id.imMarketLogo)
        ImageView imMarketLogo;
        @BindView(R.id.tvEndDate)
        TextView tvEndDate;
        @BindView(R.id.ivRemainingDay)
        BImageView ivRemainingDay;
        public VHItem(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // A tap while a refreshed list waits for its layout has NO_POSITION and is not passed on.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
