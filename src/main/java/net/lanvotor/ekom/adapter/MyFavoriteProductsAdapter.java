/*
 * Shows a user's favorite products as a striped list: setList stores the list and asks the list
 * view to redraw, and getView then builds each row from the matching UserFavoriteProduct. Each
 * getView call inflates a new row and binds it through ButterKnife, which points the adapter's own
 * view fields at that row, so after the call those fields refer to the row just built. The row
 * position is stored as a tag on the delete icon and on the campaign-count panel. A click on
 * either passes that position to the registered IOnItemClickListener.
 */
package net.lanvotor.ekom.adapter;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welriren.framework.ui.component.BRippleImageView;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.model.UserFavoriteProduct;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class MyFavoriteProductsAdapter extends BaseAdapter {

    AppCompatActivity activity;
    private List<UserFavoriteProduct> list;
    private IOnItemClickListener onItemClickListener;
    LayoutInflater inflater;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProductDesc)
    TextView tvProductDesc;
    @BindView(R.id.imMarketLogo)
    ImageView imMarketLogo;
    @BindView(R.id.linearCampaignCountActive)
    LinearLayout linearCampaignCountActive;
    @BindView(R.id.linearCampaignCountInActive)
    LinearLayout linearCampaignCountInActive;
    @BindView(R.id.btnCampaignCount)
    Button btnCampaignCount;
    @BindView(R.id.imDelete)
    BRippleImageView imDelete;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Row background colors, looked up once in the constructor and used alternately by getView.
     */
    private int colorMod1;
    private int colorMod2;

    public MyFavoriteProductsAdapter(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();

        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public UserFavoriteProduct getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; the recycled convertView is not reused.
        convertView = inflater.inflate(R.layout.row_my_favorite_products, null);
        ButterKnife.bind(this, convertView);

        UserFavoriteProduct item = list.get(position);
        tvTitle.setText(item.product.title);
        // Position tags let the shared click handler recover which row was tapped.
        linearCampaignCountActive.setTag(position);
        imDelete.setTag(position);

        // The null check comes before the comparison, which unboxes campaignCount. For 3 the
        // active panel shows with "3"; for 0 or null only the inactive panel shows.
        if (item.campaignCount != null && item.campaignCount > 0) {
            linearCampaignCountActive.setVisibility(View.VISIBLE);
            linearCampaignCountInActive.setVisibility(View.GONE);
            // Concatenating with an empty string turns the number into text; an int passed to
            // setText would be read as a resource id.
            btnCampaignCount.setText("" + item.campaignCount);
        } else {
            linearCampaignCountActive.setVisibility(View.GONE);
            linearCampaignCountInActive.setVisibility(View.VISIBLE);
        }

        // Even positions (0, 2, ...) get colorMod1 and odd ones colorMod2, giving alternating
        // stripes.
        if (position % 2 == 0) {
            linear.setBackgroundColor(colorMod1);
        } else {
            linear.setBackgroundColor(colorMod2);
        }

        return convertView;
    }

    public void setList(List<UserFavoriteProduct> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @OnClick({R.id.imDelete, R.id.linearCampaignCountActive})
    void clickCampaignCountActive(View sender) {
        // The tag set in getView holds the position as an Integer, which this cast unboxes.
        int index = (int) sender.getTag();

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(sender, index);
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
