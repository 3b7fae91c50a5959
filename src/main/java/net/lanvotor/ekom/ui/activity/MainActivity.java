package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.ui.fragment.BaseFragment;
import net.lanvotor.ekom.ui.fragment.HomeFragment;
import net.lanvotor.ekom.ui.fragment.LeftDrawerFragment;
import net.lanvotor.ekom.ui.fragment.MyFavoritesFragment;
import net.lanvotor.ekom.ui.fragment.MyShoppingListFragment;
import net.lanvotor.ekom.ui.fragment.NearbyMarketsFragment;
import net.lanvotor.ekom.ui.fragment.UserInfoFragment;

/**
 * Home screen: the page of the chosen FRAGMENT_TYPE in R.id.frameBody, the left drawer menu and
 * the toolbar buttons for the drawer, nearby markets and search.
 */
public class MainActivity extends BaseMapActivity {

    /**
     * The page class, its title and, for pages of a logged-in user, the text shown by the login
     * prompt (null for open pages).
     */
    public enum FRAGMENT_TYPE {
        HOME(HomeFragment.class, R.string.app_name, null),
        MY_PROFILE(UserInfoFragment.class, R.string.my_profile, R.string.app_for_access_to_my_profile_page),
        MY_FAVORITES(MyFavoritesFragment.class, R.string.my_favorites, R.string.app_for_access_to_my_favorites_page),
        MY_SHOPPING_LIST(MyShoppingListFragment.class, R.string.my_shopping_list, R.string.app_for_access_to_my_shopping_list_page),
        NEARBY_MARKETS(NearbyMarketsFragment.class, R.string.app_nearby_markets, null);

        public final Class<? extends BaseFragment> clazz;
        public final int titleId;
        public final Integer loginDescriptionId;

        FRAGMENT_TYPE(Class<? extends BaseFragment> clazz, int titleId, Integer loginDescriptionId) {
            this.clazz = clazz;
            this.titleId = titleId;
            this.loginDescriptionId = loginDescriptionId;
        }
    }

    /**
     * The page shown last; displayView does nothing for the same type again, but for a favourites
     * tab that a push names.
     */
    public FRAGMENT_TYPE lastType;

    private FragmentTransactionHelper fragmentTransactionHelper;
    private LeftDrawerFragment leftDrawerFragment;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    /**
     * The layout holds its own toolbar, under the drawer.
     */
    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        leftDrawerFragment = (LeftDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLeftDrawer);
        // toolbar comes from BaseActivity's lookup in activity_main, which holds R.id.toolbar
        // itself.
        leftDrawerFragment.setUp(R.id.fragmentLeftDrawer, findViewById(R.id.drawerLayout), toolbar);

        findViewById(R.id.imMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftDrawerFragment.openLeftDrawer();
            }
        });
        findViewById(R.id.imNearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayView(FRAGMENT_TYPE.NEARBY_MARKETS);
            }
        });
        findViewById(R.id.imSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HomeSearchActivity.class));
            }
        });

        fragmentTransactionHelper = new FragmentTransactionHelper(this);
        // HOME is added first so it is the bottom entry clearFragmentStack returns to. A page
        // named by a push then opens on top of it.
        displayView(FRAGMENT_TYPE.HOME);
        navigate(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        navigate(intent);
    }

    /**
     * NotificationHelper names the page to show under "fragmentType"; the extras go to that page as
     * its arguments (MyFavoritesFragment reads its tab from "type").
     */
    private void navigate(Intent intent) {
        if (intent.hasExtra("fragmentType")) {
            // The whole extras bundle becomes the page's arguments, "fragmentType" included.
            displayView((FRAGMENT_TYPE) intent.getSerializableExtra("fragmentType"), intent.getExtras());
        }
    }

    public void displayView(FRAGMENT_TYPE type) {
        displayView(type, null);
    }

    private void displayView(FRAGMENT_TYPE type, Bundle bundle) {
        // The same type again never adds a page. Only the favourites tab can change.
        if (type == lastType) {
            // A push for a favourites tab switches the tab of the page already shown.
            if (bundle != null && bundle.containsKey("type") && fragmentTransactionHelper.getLastFragment() instanceof MyFavoritesFragment)
                ((MyFavoritesFragment) fragmentTransactionHelper.getLastFragment()).displayView(bundle.getInt("type"));
            return;
        }

        // Without a user the login prompt opens; onActivityResult shows the page once it succeeded.
        if (type.loginDescriptionId != null && !LoginOrRegisterActivity.checkIsLogin(this,
                LoginOrRegisterActivity.REQUEST_CODE_LOGIN_OR_REGISTER, getString(type.loginDescriptionId), type))
            return;

        // lastType is set only after the page is added. While the login prompt is open it keeps
        // the old value, so the type coming back from onActivityResult is not taken as already
        // shown.
        fragmentTransactionHelper.navigateFragment(type.clazz, bundle);
        setTitle(type.titleId);
        lastType = type;
    }

    /**
     * Removes every page above HOME, which onCreate adds first.
     */
    public void clearFragmentStack() {
        // Flag 0 keeps the entry named after HomeFragment and pops those above it, so HOME must
        // have been added under that name.
        getSupportFragmentManager().popBackStackImmediate(HomeFragment.class.getName(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LoginOrRegisterActivity.REQUEST_CODE_LOGIN_OR_REGISTER && resultCode == RESULT_OK) {
            // The type comes back under "lastFragmentType", and the page opens with no arguments.
            displayView((FRAGMENT_TYPE) data.getSerializableExtra("lastFragmentType"));
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first.
        if (leftDrawerFragment.isDrawerOpen()) {
            leftDrawerFragment.closeLeftDrawer();
            return;
        }

        // The helper goes back to the page below, or finishes with the last one.
        fragmentTransactionHelper.onBackPressed(this);
        // Title and lastType follow the page now on top. If no type has its class, both keep their
        // old values.
        for (FRAGMENT_TYPE type : FRAGMENT_TYPE.values()) {
            if (type.clazz == fragmentTransactionHelper.getLastClazz()) {
                setTitle(type.titleId);
                lastType = type;
            }
        }
    }
}
