/*
 * Feeds a pager with one ViewPagerFragment per ViewPagerItem, each built with the shared click
 * listener. The list is the only source of pages: setList swaps it and setItem overwrites one
 * position, and both tell the pager the data changed. setItem also posts the new item in a
 * GenericEvent on the default EventBus.
 */
package net.lanvotor.ekom.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IResultParcelableListener;
import net.lanvotor.ekom.model.ViewPagerItem;
import net.lanvotor.ekom.ui.fragment.ViewPagerFragment;

import org.greenrobot.eventbus.EventBus;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ViewPagerItem> list;
    private IResultParcelableListener<ViewPagerItem> onItemClickListener;

    public ViewPagerAdapter(FragmentManager fm, List<ViewPagerItem> list, IResultParcelableListener<ViewPagerItem> onItemClickListener) {
        super(fm);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Zero pages while no list has been set.
        return (null == list) ? 0 : list.size();
    }

    @Override
    public ViewPagerFragment getItem(int position) throws OutOfMemoryError {
        return ViewPagerFragment.newInstance(list.get(position), onItemClickListener);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    public void setList(List<ViewPagerItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItem(int pos, ViewPagerItem item) {
        // The position must already exist in the list, since set replaces an entry and cannot
        // append one.
        list.set(pos, item);
        notifyDataSetChanged();
        EventBus.getDefault().post(new GenericEvent<>(0, item));
    }
}
