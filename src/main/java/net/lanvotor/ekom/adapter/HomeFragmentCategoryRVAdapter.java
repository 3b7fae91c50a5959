/*
 * Lists home-screen categories in a RecyclerView and sizes each row so that showedCountOnScreen
 * rows fit across the screen width. onBindViewHolder shows each category's image and title. A tap
 * on a row starts CategoryActivity for that category with a slide transition. setList replaces the
 * list and refreshes the whole view, and getList returns the list currently held.
 */
package net.lanvotor.ekom.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.ui.activity.CategoryActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.fragment.HomeFragment;

public class HomeFragmentCategoryRVAdapter extends RecyclerView.Adapter<HomeFragmentCategoryRVAdapter.VHItem>   {

    public MainActivity activity;
    private LayoutInflater inflater;
    private List<Category> list;
    /**
     * How many rows fit across the screen; as a float it may be fractional, e.g. 1080 / 3.5 gives
     * rows about 308 wide.
     */
    float showedCountOnScreen;
    HomeFragment homeFragment;

    public HomeFragmentCategoryRVAdapter(MainActivity activity, HomeFragment homeFragment, List<Category> list, float showedCountOnScreen) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.homeFragment = homeFragment;
        this.list = list;
        this.showedCountOnScreen = showedCountOnScreen;
    }

    public void setList(List<Category> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<Category> getList(){
        return list;
    }

    @Override
    public VHItem onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder constructor then sets the row's own layout params.
        View v = inflater.inflate(R.layout.row_home_fragment_category_rv, null);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(final VHItem holder, int position) {

        Category model = list.get(position);
        // A failed URL load falls back to the category drawable.
        if (!TextUtils.isEmpty(model.image)) {
            Picasso.with(activity).load(model.image).error(R.drawable.category).into(holder.im);
        } else {
            // Set directly, after cancelling a recycled holder's pending load, which would land
            // later with another category's picture.
            Picasso.with(activity).cancelRequest(holder.im);
            holder.im.setImageResource(R.drawable.category);

        }
        // The title is set on every bind, so recycled holders always show the current category.
        holder.tvTitle.setText(model.title);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView im;
        TextView tvTitle;


        public VHItem(final View itemView) {
            super(itemView);
            im = itemView.findViewById(R.id.im);
            tvTitle = itemView.findViewById(R.id.tvTitle);



            // Each row is SCREEN_WIDTH / showedCountOnScreen wide, truncated to int; e.g. 1080 / 4
            // = 270, and 1080 / 3.5 = 308.57 becomes 308. The height wraps the row's content.
            float width = (float) MyApplication.SCREEN_WIDTH / showedCountOnScreen;
            itemView.setLayoutParams(new ViewGroup.LayoutParams((int)width, ViewGroup.LayoutParams.WRAP_CONTENT));

            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Opens the category for the clicked position; a tap while a new list waits for its
            // layout has NO_POSITION and opens nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            activity.startActivity(CategoryActivity.newIntent(activity, list.get(getAdapterPosition())));
            // Called right after startActivity, so the slide animation applies to the transition
            // just started.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
