/*
 * Feeds a RecyclerView grid of discount journals from a list of InsertModel. Each row is inflated
 * from one layout, and its holder's views are bound by ButterKnife. onBindViewHolder then fills a
 * thumbnail, an optional market logo and an end-date label from the model at that position. A tap
 * on a row goes through the holder to the listener set with setOnItemClickListener, along with the
 * holder's adapter position. The constructor keeps the caller's list reference, and this class has
 * no method to replace it.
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
import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.ui.activity.DiscountJournalGridActivity;
import net.lanvotor.ekom.ui.fragment.HomeFragment;

public class DiscountJournalGridRVAdapter extends RecyclerView.Adapter<DiscountJournalGridRVAdapter.VHItem>   {

    public DiscountJournalGridActivity activity;
    private LayoutInflater inflater;
    private List<InsertModel> list;
    private IOnItemClickListener onItemClickListener;

    public static final int REQUEST_CODE_OPPORTUNITY_ADD_MY_FAVORITE = 131;
    public static final int REQUEST_CODE_OPPORTUNITY_ADD_MY_SHOPPING_LIST = 132;
    private HomeFragment homeFragment;

    public DiscountJournalGridRVAdapter(DiscountJournalGridActivity activity, List<InsertModel> list) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.list = list;
    }

    @Override
    public VHItem onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the row's root are not
        // applied.
        View v = inflater.inflate(R.layout.row_discount_journal_grid, null);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(final VHItem holder, int position) {
        InsertModel insertModel = list.get(position);

        // An empty or null thumbnail loads the default drawable, and a failed URL load falls back
        // to the same drawable through error().
        if (!TextUtils.isEmpty(insertModel.thumbnail)) {
            Picasso.with(activity).load(insertModel.thumbnail).error(R.drawable.ic_default).into(holder.im);
        } else {
            Picasso.with(activity).load(R.drawable.ic_default).into(holder.im);
        }

        // Visibility is set in both branches, so a recycled holder never keeps the previous row's
        // logo state.
        if (!TextUtils.isEmpty(insertModel.clientImage)) {
            holder.imMarketLogo.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(insertModel.clientImage).error(R.drawable.ic_default).into(holder.imMarketLogo);
        } else {
            holder.imMarketLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(insertModel.endDate)) {
            // Converts the end date from the AROX format to date only, then prefixes it with a
            // label.
            String date = DateTimeTools.convert(insertModel.endDate, DateTimeTools.DATETIMEFORMAT.AROX, DateTimeTools.DATETIMEFORMAT.ONLYDATE);
            holder.tvEndDate.setText("Bitiş : "+date);
        } else {
            // Cleared so a recycled holder does not show the previous row's date.
            holder.tvEndDate.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing until a list is given.
        return list == null ? 0 : list.size();
    }

    /**
     * No bounds check is done here, so an out-of-range position throws from List.get.
     */
    public InsertModel getItem(int position){
        return list.get(position);
    }

    public void setOnItemClickListener(final IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One grid row whose three views are bound by ButterKnife; the whole row view is its click
     * target.
     */
    class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.im)
        ImageView im;
        @BindView(R.id.imMarketLogo)
        ImageView imMarketLogo;
        @BindView(R.id.tvEndDate)
        TextView tvEndDate;
        public VHItem(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Passes the tapped view and the holder's current adapter position; nothing
                // happens if no listener was set.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
