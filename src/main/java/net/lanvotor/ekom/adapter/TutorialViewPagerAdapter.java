/*
 * Supplies one tutorial page fragment per ViewPagerItem to a pager, and hands every fragment the
 * same click listener. The page count follows the list, so the content changes by replacing the
 * list or one entry and notifying the pager. Changing one entry also broadcasts it on the default
 * EventBus.
 */
package net.lanvotor.ekom.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IResultParcelableListener;
import net.lanvotor.ekom.model.ViewPagerItem;
import net.lanvotor.ekom.ui.fragment.TutorialViewPagerFragment;

import org.greenrobot.eventbus.EventBus;

public class TutorialViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ViewPagerItem> list;
    private IResultParcelableListener<ViewPagerItem> onItemClickListener;

    public TutorialViewPagerAdapter(FragmentManager fm, List<ViewPagerItem> list, IResultParcelableListener<ViewPagerItem> onItemClickListener) {
        super(fm);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager rather than an exception.
        return (null == list) ? 0 : list.size();
    }

    @Override
    public TutorialViewPagerFragment getItem(int position) throws OutOfMemoryError {
        return TutorialViewPagerFragment.newInstance(list.get(position), onItemClickListener);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based: the first page is "Page 0".
        return "Page " + position;
    }

    public void setList(List<ViewPagerItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItem(int pos, ViewPagerItem item) {
        list.set(pos, item);
        notifyDataSetChanged();
        EventBus.getDefault().post(new GenericEvent<>(0, item));
    }
}
