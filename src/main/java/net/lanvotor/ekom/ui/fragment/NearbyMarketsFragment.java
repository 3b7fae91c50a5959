/*
 * Hosts the nearby-markets screen and switches its child area between a map page and a market list
 * page with two buttons, marking the active one. It also keeps the market branch list that arrives
 * over EventBus from MarketsBranchMapsFragment, which the list page reads back through
 * getMarketBranchList. Registration spans onCreate to onDestroy rather than the view's lifetime,
 * so the list and lastType survive a recreated view.
 */
package net.lanvotor.ekom.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyMarketsFragment extends BaseFragment<MainActivity> {

    /**
     * Passed to the map page in its arguments under the key requestCode.
     */
    public static int REQUEST_CODE_NEARBY_MARKETS_FRAGMENT = 1312;

    @BindView(R.id.btnMaps)
    Button btnMaps;
    @BindView(R.id.btnMarkets)
    Button btnMarkets;
    private FragmentTransactionHelper fragmentTransactionHelper;
    /**
     * Index of the page last shown: -1 before any page, 0 for the map and 1 for the market list.
     */
    private int lastType = -1;
    private List<MarketBranch> marketBranchList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        fragmentTransactionHelper = new FragmentTransactionHelper(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_nearby_markets;
    }

    @Override
    public void onCreateViewAfter(View view) {
        // A recreated view keeps the page shown before, so only its tab is marked again.
        if (lastType == -1) displayView(0);
        else setBanner(lastType);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Delivered on the main thread; events with any other requestCode are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GenericEvent event) {
        if (event.requestCode == MarketsBranchMapsFragment.REQUEST_CODE_MARKET_BRANCH_MAPS) {
            setMarketBranchList(event.list);
            log("marketBranchList kaydedildi.");
        }
    }

    @OnClick(R.id.btnMaps)
    void clickMaps() {
        displayView(0);
    }

    @OnClick(R.id.btnMarkets)
    void clickMarkets() {
        displayView(1);
    }

    public void displayView(int type) {
        // Repeat taps on the current page do nothing. For example, after displayView(0) sets
        // lastType to 0, clickMaps returns here without navigating again.
        if (lastType == type)
            return;

        if (type == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", REQUEST_CODE_NEARBY_MARKETS_FRAGMENT);
            fragmentTransactionHelper.navigateFragment(MarketsBranchMapsFragment.class, bundle);
        } else {
            fragmentTransactionHelper.navigateFragment(NearbyMarketsMarketsFragment.class);
        }

        // lastType is set only after navigation and restyling, so the early return above matches
        // what is on screen.
        setBanner(type);
        lastType = type;
    }

    /**
     * Both buttons are reset to inactive first, then only the button for position 0 or 1 is lit;
     * any other value leaves both inactive.
     */
    private void setBanner(int position) {
        btnMaps.setBackgroundResource(R.drawable.effect_blue_dark);
        btnMaps.setTextColor(activity.getColorFromId(R.color.textColorSwitchInActive));

        btnMarkets.setBackgroundResource(R.drawable.effect_blue_dark);
        btnMarkets.setTextColor(activity.getColorFromId(R.color.textColorSwitchInActive));

        switch (position) {
            case 0:
                btnMaps.setBackgroundResource(R.drawable.effect_blue_light);
                btnMaps.setTextColor(activity.getColorFromId(R.color.textColorSwitchActive));
                break;
            case 1:
                btnMarkets.setBackgroundResource(R.drawable.effect_blue_light);
                btnMarkets.setTextColor(activity.getColorFromId(R.color.textColorSwitchActive));
                break;
        }
    }

    public List<MarketBranch> getMarketBranchList() {
        return marketBranchList;
    }

    public void setMarketBranchList(List<MarketBranch> marketBranchList) {
        this.marketBranchList = marketBranchList;
    }

}
