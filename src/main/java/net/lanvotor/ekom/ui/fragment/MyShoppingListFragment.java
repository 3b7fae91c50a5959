/*
 * Hosts a two-tab screen whose tabs are the list and note rows: each tap hands a fragment class to
 * FragmentTransactionHelper.navigateFragment, then calls setBanner so the tapped tab looks active.
 * On first view creation the list tab is shown and highlighted. The helper is built in
 * onCreateViewAfter, so the click handlers rely on that having run first.
 */
package net.lanvotor.ekom.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;

@SuppressLint("ParcelCreator")
public class MyShoppingListFragment extends BaseFragment {

    @BindView(R.id.linearList)
    LinearLayout linearList;
    @BindView(R.id.linearNote)
    LinearLayout linearNote;
    @BindView(R.id.imList)
    ImageView imList;
    @BindView(R.id.imNote)
    ImageView imNote;
    @BindView(R.id.tvList)
    TextView tvList;
    @BindView(R.id.tvNote)
    TextView tvNote;
    /**
     * Created in onCreateViewAfter with this fragment as its owner, and null until then.
     */
    private FragmentTransactionHelper fragmentTransactionHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_shopping_list;
    }

    @Override
    public void onCreateViewAfter(View view) {
        fragmentTransactionHelper = new FragmentTransactionHelper(this);
        fragmentTransactionHelper.navigateFragment(MyShoppingListMyListFragment.class);
        setBanner(0);
    }

    /**
     * Resets both tabs to the inactive background, text colour and icon, then restyles only the
     * chosen one. Position 0 or 1 leaves exactly one tab active, and any other value leaves none.
     * For example, setBanner(1) keeps the list tab dark and turns the note tab light with the
     * active note icon.
     */
    private void setBanner(int position) {
        linearList.setBackgroundResource(R.drawable.effect_blue_dark);
        linearNote.setBackgroundResource(R.drawable.effect_blue_dark);
        tvList.setTextColor(activity.getColorFromId(R.color.textColorSwitchInActive));
        tvNote.setTextColor(activity.getColorFromId(R.color.textColorSwitchInActive));

        imList.setImageResource(R.drawable.list_inactive);
        imNote.setImageResource(R.drawable.note_inactive);

        switch (position) {
            case 0:
                linearList.setBackgroundResource(R.drawable.effect_blue_light);
                tvList.setTextColor(activity.getColorFromId(R.color.textColorSwitchActive));
                imList.setImageResource(R.drawable.list_active);
                break;
            case 1:
                linearNote.setBackgroundResource(R.drawable.effect_blue_light);
                tvNote.setTextColor(activity.getColorFromId(R.color.textColorSwitchActive));
                imNote.setImageResource(R.drawable.note_active);
                break;
        }
    }

    @OnClick(R.id.linearList)
    void clickList() {
        fragmentTransactionHelper.navigateFragment(MyShoppingListMyListFragment.class);
        setBanner(0);
    }

    @OnClick(R.id.linearNote)
    void clickNote() {
        fragmentTransactionHelper.navigateFragment(MyNotesFragment.class);
        setBanner(1);
    }

}
