/*
 * Shows four image pages in a ViewPager with a page indicator, a skip label and left and right
 * arrows. The left arrow is hidden on the first page. The right arrow on the last page ends the
 * tutorial, just as the skip label does. Closing changes the first-open state only when
 * Preferences.isFIRST_OPEN_APP is still set: it clears and saves the flag, then starts
 * MainActivity. Otherwise the activity only finishes.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.TutorialViewPagerAdapter;
import net.lanvotor.ekom.model.ViewPagerItem;

/**
 * "How to use" pages. Closing them on the first open marks the tutorial as seen and opens the home
 * screen; opened from the drawer they just close.
 */
public class TutorialActivity extends BaseActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    BViewPagerIndicator indicator;
    @BindView(R.id.tvPass)
    TextView tvPass;
    @BindView(R.id.imLeftArrow)
    BImageView imLeftArrow;
    @BindView(R.id.imRightArrow)
    BImageView imRightArrow;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_tutorial;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of this list is the page order, so the pages are indices 0 to 3.
        List<ViewPagerItem> list = new ArrayList<>();
        list.add(new ViewPagerItem(R.drawable.left_menu_category));
        list.add(new ViewPagerItem(R.drawable.favorite_with_clock_blue_dark));
        list.add(new ViewPagerItem(R.drawable.left_menu_basket));
        list.add(new ViewPagerItem(R.drawable.address_dark_blue));

        // No click listener is given to the pages, so tapping an image does nothing here.
        viewPager.setAdapter(new TutorialViewPagerAdapter(getSupportFragmentManager(), list, null));
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setArrows(position);
            }
        });
        // onPageSelected fires only on a change, so the state for the first page is set by hand.
        setArrows(0);
    }

    /**
     * Only the left arrow changes. The right arrow stays visible because on the last page it means
     * close.
     */
    private void setArrows(int position) {
        imLeftArrow.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.tvPass)
    void clickPass() {
        close();
    }

    @OnClick(R.id.imLeftArrow)
    void clickLeft() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * On the last page it closes the tutorial.
     */
    @OnClick(R.id.imRightArrow)
    void clickRight() {
        // With four pages, on page 3 next is 4, which is not below the count of 4, so the tutorial
        // closes instead of paging.
        int next = viewPager.getCurrentItem() + 1;
        if (next < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(next);
        } else {
            close();
        }
    }

    private void close() {
        if (Preferences.isFIRST_OPEN_APP) {
            // The flag is cleared and saved before MainActivity starts, so SplashActivity goes
            // straight to the home screen on later launches.
            Preferences.isFIRST_OPEN_APP = false;
            MyApplication.getInstance().getPreferences().save();
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
