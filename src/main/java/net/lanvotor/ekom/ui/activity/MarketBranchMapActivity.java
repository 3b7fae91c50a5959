package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.ui.fragment.MarketsBranchMapsFragment;

/**
 * Shows one market's branches on a map around the user's location, through
 * MarketsBranchMapsFragment; the extras "clientId" and "clientName" name the market.
 */
public class MarketBranchMapActivity extends BaseMapActivity {
    /**
     * This is the value MarketsBranchMapsFragment reads from its "requestCode" argument.
     */
    public static int REQUEST_CODE_MARKET_BRANCH_MAP_ACTIVITY = 1264;

    private FragmentTransactionHelper fragmentTransactionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Needs the extras: getExtras is null without them, and a missing "clientId" reads as 0.
        setTitle(extras.getString("clientName"));

        // The request code hides the fragment's address picker; clientId makes it ask for this
        // market's branches only.
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", REQUEST_CODE_MARKET_BRANCH_MAP_ACTIVITY);
        bundle.putInt("clientId", extras.getInt("clientId"));
        fragmentTransactionHelper = new FragmentTransactionHelper(this);
        fragmentTransactionHelper.navigateFragment(MarketsBranchMapsFragment.class, bundle);
    }

    @Override
    public void onBackPressed() {
        // The helper goes back to the page below, or finishes with the last one.
        fragmentTransactionHelper.onBackPressed(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_market_branch_map;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
