/*
 * Pages home banners in a ViewPager, with one fragment per BannerResponse. Each fragment is
 * created by HomeBannerViewPagerFragment.newInstance when the pager asks for that position. As a
 * FragmentStatePagerAdapter, it may destroy page fragments as the user swipes and create them
 * again later. setList swaps the list and uses the replacingList flag so that existing pages are
 * dropped.
 */
package net.lanvotor.ekom.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.ui.fragment.HomeBannerViewPagerFragment;

public class HomeBannerViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<BannerResponse> list;
    /**
     * True only while setList's notifyDataSetChanged call is running.
     */
    private boolean replacingList;


    public HomeBannerViewPagerAdapter(FragmentManager fm, List<BannerResponse> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeBannerViewPagerFragment getItem(int position) throws OutOfMemoryError{

        // Creates a new fragment on each call from the banner at that position; a null list or an
        // out-of-range position throws.
        return HomeBannerViewPagerFragment.newInstance(list.get(position));
    }

    /**
     * Pages are made again only when setList replaces the list, so they show the new banners.
     */
    @Override
    public int getItemPosition(Object object) {
        return replacingList ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are "Page " followed by the zero-based position, e.g. "Page 0".
        return "Page " + position;
    }

    public void setList(List<BannerResponse> list) {
        this.list = list;
        // The flag must be set before notifyDataSetChanged, which asks getItemPosition about each
        // page. It is reset afterwards so that later refreshes keep their pages.
        replacingList = true;
        notifyDataSetChanged();
        replacingList = false;
    }
}
