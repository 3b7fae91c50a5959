/*
 * Pages through InsertModel items; each page is an InsertViewPagerFragment made from its item and
 * the shared click listener. The replacingList flag is true only while setList notifies, so
 * getItemPosition reports POSITION_NONE and the pager drops and recreates its pages. At any other
 * time existing pages stay. setItem swaps one element without rebuilding pages and posts a
 * GenericEvent with code 0 and the new model on the default EventBus.
 */
package net.lanvotor.ekom.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IResultParcelableListener;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.ui.fragment.InsertViewPagerFragment;

import org.greenrobot.eventbus.EventBus;

public class InsertViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<InsertModel> list;
    private IResultParcelableListener<InsertModel> onItemClickListener;
    private boolean replacingList;

    public InsertViewPagerAdapter(FragmentManager fragmentManager,
                                  List<InsertModel> list,
                                  IResultParcelableListener<InsertModel> onItemClickListener) {
        super(fragmentManager);
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public InsertViewPagerFragment getItem(int position) throws OutOfMemoryError {
        // Called only when the pager needs a page it does not already hold.
        return InsertViewPagerFragment.newInstance(list.get(position), onItemClickListener);
    }

    /**
     * Pages are made again only when setList replaces the list, so they show the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return replacingList ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 2 gives "Page 2".
        return "Page " + position;
    }

    public void setList(List<InsertModel> list) {
        this.list = list;
        replacingList = true;
        this.notifyDataSetChanged();
        // This relies on the pager calling getItemPosition during notifyDataSetChanged itself. The
        // flag is reset right after so that later notifications keep the existing pages.
        replacingList = false;
    }

    public void setItem(int position, InsertModel insertModel) {
        list.set(position, insertModel);
        this.notifyDataSetChanged();
        // Because the existing page is kept, the new model reaches listeners only through this
        // event.
        EventBus.getDefault().post(new GenericEvent<>(0, insertModel));
    }
}
