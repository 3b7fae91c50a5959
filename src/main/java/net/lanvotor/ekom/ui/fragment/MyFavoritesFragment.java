/*
 * Hosts a three-tab header above a frame that shows favorite products, markets or brands as child
 * fragments. Every way of picking a tab ends in displayView: the initial "type" argument and the
 * three tab clicks. displayView restyles the header with setBanner, then restores, re-shows or
 * creates the child fragment in frameBody, tagged by its class's simple name. lastType records the
 * tab last shown, so a repeated click on the same tab does nothing.
 */
package net.lanvotor.ekom.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.ui.activity.MainActivity;

public class MyFavoritesFragment extends BaseFragment<MainActivity> {
    @BindView(R.id.imMyFavoriteProducts)
    ImageView imMyFavoriteProducts;
    @BindView(R.id.imMyFavoriteMarkets)
    ImageView imMyFavoriteMarkets;
    @BindView(R.id.imMyFavoriteBrands)
    ImageView imMyFavoriteBrands;
    @BindView(R.id.tvMyFavoriteProducts)
    TextView tvMyFavoriteProducts;
    @BindView(R.id.tvMyFavoriteMarkets)
    TextView tvMyFavoriteMarkets;
    @BindView(R.id.tvMyFavoriteBrands)
    TextView tvMyFavoriteBrands;
    @BindView(R.id.linearMyFavoriteProducts)
    LinearLayout linearMyFavoriteProducts;
    @BindView(R.id.linearMyFavoriteMarkets)
    LinearLayout linearMyFavoriteMarkets;
    @BindView(R.id.linearMyFavoriteBrands)
    LinearLayout linearMyFavoriteBrands;
    /**
     * Starts at -1, which matches no tab value, so the first displayView call always runs.
     */
    private int lastType = -1;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_favorites;
    }

    @Override
    public void onCreateViewAfter(View v) {
        // Without a "type" argument, the products tab (0) is shown.
        Bundle b = getArguments();
        if (b != null && b.containsKey("type")) {
            displayView(b.getInt("type"));
        } else
            displayView(0);
    }

    @OnClick(R.id.linearMyFavoriteProducts)
    void clickMyFavoriteProducts() {
        displayView(0);
    }

    @OnClick(R.id.linearMyFavoriteMarkets)
    void clickMyFavoriteMarkets() {
        displayView(1);
    }

    @OnClick(R.id.linearMyFavoriteBrands)
    void clickMyFavoriteBrands() {
        displayView(2);
    }

    /**
     * A type of 0 selects products and 1 selects markets; any other value, such as 5 or -1,
     * selects brands.
     */
    public void displayView(int type) {
        // The early return also skips setBanner, so clicking the active tab leaves both the header
        // and the child untouched.
        if (lastType == type) return;
        setBanner(type);
        Class<?> clazz = null;
        if (type == 0) {
            clazz = MyFavoriteProductsFragment.class;
        } else if (type == 1) {
            clazz = MyFavoriteMarketsFragment.class;
        } else
            clazz = MyFavoriteBrandsFragment.class;
        // The tag is the class's simple name, for example "MyFavoriteMarketsFragment", and serves
        // both as the back stack entry name and as the findFragmentByTag key.
        String fragmentTag = clazz.getSimpleName();
        FragmentManager manager = getChildFragmentManager();

        // With flags 0, popBackStackImmediate pops the entries above the most recent one with this
        // name, leaving that one on top, and returns true if anything was popped. A new fragment
        // is created only when nothing was popped and no fragment with the tag exists yet.
        boolean popup = manager.popBackStackImmediate(fragmentTag, 0);
        if (!popup && manager.findFragmentByTag(fragmentTag) == null) {
            BaseFragment<MainActivity> fragment = null;
            try {
                // Built by reflection through the no-argument constructor, so each child class
                // needs an accessible no-argument constructor.
                fragment = (BaseFragment<MainActivity>) clazz.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // The fragment is added and also put on the back stack under its tag, so a later call
            // for the same tab can return to it by name through popBackStackImmediate.
            fragmentTransaction.add(R.id.frameBody, fragment, fragmentTag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.commit();
        } else {
            log("Yeniden oluşturulmadı : manager.findFragmentByTag(fragmentTag); : " + manager.findFragmentByTag(fragmentTag));
            // The existing instance is reused through replace in frameBody, so its state is kept;
            // this transaction is not put on the back stack.
            Fragment fragment = manager.findFragmentByTag(fragmentTag);
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.frameBody, fragment, fragmentTag);
            fragmentTransaction.commit();
        }
        // Set in both branches, after the commit.
        lastType = type;
    }

    /**
     * Resets all three tabs to the inactive text color, image and background first, then
     * highlights only the selected tab. Values other than 0 and 1 highlight brands, which matches
     * displayView's choice.
     */
    private void setBanner(int type) {
        int deActive_bg = parseColor("#263238"), active_bg = parseColor("#3c474c"), deActive_tv = parseColor("#90A4AE");
        tvMyFavoriteProducts.setTextColor(deActive_tv);
        tvMyFavoriteMarkets.setTextColor(deActive_tv);
        tvMyFavoriteBrands.setTextColor(deActive_tv);
        imMyFavoriteProducts.setImageResource(R.drawable.my_favorite_product_inactive);
        imMyFavoriteMarkets.setImageResource(R.drawable.my_favorite_markets_inactive);
        imMyFavoriteBrands.setImageResource(R.drawable.my_favorite_brands_inactive);
        linearMyFavoriteProducts.setBackgroundColor(deActive_bg);
        linearMyFavoriteMarkets.setBackgroundColor(deActive_bg);
        linearMyFavoriteBrands.setBackgroundColor(deActive_bg);

        if (type == 0) {
            tvMyFavoriteProducts.setTextColor(Color.WHITE);
            imMyFavoriteProducts.setImageResource(R.drawable.my_favorite_product_active);
            linearMyFavoriteProducts.setBackgroundColor(active_bg);
        } else if (type == 1) {
            tvMyFavoriteMarkets.setTextColor(Color.WHITE);
            imMyFavoriteMarkets.setImageResource(R.drawable.my_favorite_markets_active);
            linearMyFavoriteMarkets.setBackgroundColor(active_bg);
        } else {
            tvMyFavoriteBrands.setTextColor(Color.WHITE);
            imMyFavoriteBrands.setImageResource(R.drawable.my_favorite_brands_active);
            linearMyFavoriteBrands.setBackgroundColor(active_bg);
        }
    }
}
