/*
 * Exercises the nearby-markets flows under Robolectric: from the main screen's nearby tab to the
 * map markers, their popups and the list tab; from a home banner to the branch pins of an activity
 * code; and from a market's products screen to that market's branch map. Before each test,
 * locateInKadikoy grants permission and places the device, so the first fetch already has a
 * position. Markers are read from the GoogleMap reached through the fragment managers, and popups
 * through tapForPopup. Started activities are checked as intents recorded on the shadow, then
 * followed into the next screen with UiDriver.follow.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.ui.activity.BranchesMapsActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.MarketBranchMapActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;
import net.lanvotor.ekom.ui.fragment.HomeBannerViewPagerFragment;
import net.lanvotor.ekom.ui.fragment.HomeFragment;
import net.lanvotor.ekom.ui.fragment.MarketsBranchMapsFragment;
import net.lanvotor.ekom.ui.fragment.NearbyMarketsFragment;
import net.lanvotor.ekom.ui.fragment.NearbyMarketsMarketsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 23 and 24: nearby markets on the map and in the list, branch pins by activity code, a
 * market's branch map. The device is in Kadıköy with location permission granted.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest extends UiDriver {

    /**
     * Runs before every test here, so each launch below already has the permission and a fix at
     * 40.99, 29.03.
     */
    @Before
    public void locateInKadikoy() {
        grantLocation();
        setLocation(40.99, 29.03);
    }

    /** Taps a marker, waits out the 200 ms before the popup opens and returns the popup. */
    static PopupWindow tapForPopup(GoogleMap map, Marker marker) {
        // Only starts the tap; the popup is opened by a delayed post on the main looper.
        map.clickMarker(marker);
        // Idling 300 ms runs that 200 ms post. With less time the popup would not be open yet, and
        // the lookup below would return an earlier popup or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Reads the latest popup from the application shadow, so callers get the one this tap just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void nearbyMarketsShowOnMapWithPopupAndInListOpeningProducts() {
        MainActivity main = UiDriver.launch(MainActivity.class);
        UiDriver.click(main, R.id.imNearby);
        // The nearby page and its map child are found by their class names as tags, so the tap
        // above must have shown the page first.
        NearbyMarketsFragment nearby = (NearbyMarketsFragment) main.getSupportFragmentManager().findFragmentByTag(NearbyMarketsFragment.class.getName());
        Fragment mapsFragment = nearby.getChildFragmentManager().findFragmentByTag(MarketsBranchMapsFragment.class.getName());
        GoogleMap map = map(mapsFragment.getChildFragmentManager());
        // Markers arrive after an asynchronous fetch, so the count is read only once at least one
        // exists.
        UiDriver.waitUntil(() -> map.getMarkers().size() > 0);
        List<String> texts = UiDriver.visibleTexts(main);
        // The header must show the marker count as text, e.g. "7" for seven markers, next to the
        // "Market bulundu" label.
        assertTrue(texts.toString(), texts.contains(String.valueOf(map.getMarkers().size())) && texts.contains("Market bulundu"));
        assertNotNull("market's pin image", map.getMarkers().get(0).getIcon());

        // The nearest branch comes first: its popup names it and offers its discounts.
        PopupWindow popup = tapForPopup(map, map.getMarkers().get(0));
        assertEquals("Anadolu Market Kadıköy", ((TextView) popup.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        popup.getContentView().findViewById(R.id.ivLeft).performClick();
        // getNextStartedActivity consumes the recorded intent, so the next call below sees only
        // the route intent.
        Intent products = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsByMarketActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(1, products.getIntExtra("clientId", 0));
        // The title is the market name followed by " İndirimleri", e.g. "Anadolu Market" becomes
        // "Anadolu Market İndirimleri".
        assertEquals("Anadolu Market İndirimleri", products.getStringExtra("title"));

        // The other button hands the route to the maps app.
        tapForPopup(map, map.getMarkers().get(1)).getContentView().findViewById(R.id.ivRight).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route goes to the second marker's coordinates, passed as the daddr of a maps URL.
        assertEquals("http://maps.google.com/maps?daddr=41.0255,29.015", route.getDataString());

        // The list tab shows the same branches; choosing one opens its products.
        UiDriver.click(main, R.id.btnMarkets);
        // The list fragment sits in the same child manager as the map fragment, under its own
        // class name as tag.
        NearbyMarketsMarketsFragment listFragment = (NearbyMarketsMarketsFragment) nearby.getChildFragmentManager().findFragmentByTag(NearbyMarketsMarketsFragment.class.getName());
        ListView lv = listFragment.getView().findViewById(R.id.lv);
        // The list covers the map page beneath it.
        assertEquals(255, ((ColorDrawable) listFragment.getView().getBackground()).getAlpha());
        // One row per marker, in the same order as the markers.
        assertEquals(map.getMarkers().size(), lv.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row for position 1, the second
        // branch.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Anadolu Market Üsküdar", ((TextView) row.findViewById(R.id.tvMarketName)).getText().toString());
        // The click is reported with position 1 and id 0; the products screen then starts
        // asynchronously.
        lv.performItemClick(row, 1, 0);
        // Peeking leaves the intent in place, so follow can still take it.
        UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        InsertSquareModelWithStickyActivity list = UiDriver.follow(main, InsertSquareModelWithStickyActivity.class);
        texts = UiDriver.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("Anadolu Market İndirimleri") && texts.contains("Lale Kakaolu Bisküvi 200 g"));
    }

    @Test
    public void bannerOpensBranchPinsByActivityCodeAndInfoWindowRoutes() {
        MainActivity main = UiDriver.launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        UiDriver.waitUntil(() -> pager.getAdapter() != null);
        // Jumping to page 2 without animation lets the pager create that page's fragment and its
        // view during the idle below.
        pager.setCurrentItem(2, false);
        UiDriver.idle();
        // Only banner fragments whose view exists and whose item has targetType 3 qualify. get()
        // throws if none of HomeFragment's children matches, which fails the test at this point.
        Fragment banner = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeBannerViewPagerFragment && f.getView() != null && ((BannerResponse) f.getArguments().getParcelable("item")).targetType == 3)
                .findFirst().get();
        banner.getView().performClick();
        UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The banner's click started the branch-pins screen; follow takes that intent and brings
        // the activity up.
        BranchesMapsActivity pins = UiDriver.follow(main, BranchesMapsActivity.class);
        SupportMapFragment mapFragment = (SupportMapFragment) pins.getSupportFragmentManager().findFragmentById(R.id.fragmentMap);
        GoogleMap map = map(pins.getSupportFragmentManager());
        // Code 7001 is on four branches, all in reach of 50 km but Ankara's; the nearest one's window is open.
        assertEquals(3, map.getMarkers().size());
        assertTrue(map.getMarkers().get(0).isInfoWindowShown());
        List<String> texts = UiDriver.visibleTexts(pins);
        assertTrue(texts.toString(), texts.contains("Bahar etkinliği yapılan şubeler") && texts.contains("Anadolu Market"));

        ((ViewGroup) mapFragment.getView()).getChildAt(0).performClick();
        assertEquals("http://maps.google.com/maps?daddr=40.9905,29.026", shadowOf(pins).getNextStartedActivity().getDataString());

        // A push names the code only; the pins are fetched around the last location.
        BranchesMapsActivity pushed = UiDriver.launch(BranchesMapsActivity.class, BranchesMapsActivity.newIntent(main, "Yaz etkinliği", "7002"));
        GoogleMap pushedMap = map(pushed.getSupportFragmentManager());
        // Waits for exactly two pins, the branches carrying code 7002.
        UiDriver.waitUntil(() -> pushedMap.getMarkers().size() == 2);
        assertEquals("Boğaz Süpermarket", pushedMap.getMarkers().get(1).getTitle());
    }

    @Test
    public void marketProductsPinOpensThatMarketsBranchMap() {
        // Opens the products screen of market 2 directly, without going through the nearby page.
        ProductsByMarketActivity products = UiDriver.launch(ProductsByMarketActivity.class,
                ProductsByMarketActivity.newIntent(RuntimeEnvironment.getApplication(), "Boğaz Süpermarket", 2));
        // The pin button is tapped only after the screen has attached at least one fragment.
        UiDriver.waitUntil(() -> products.getSupportFragmentManager().getFragments().size() > 0);
        UiDriver.click(products, R.id.imPin);
        MarketBranchMapActivity branchMap = UiDriver.follow(products, MarketBranchMapActivity.class);
        // The branch map reuses MarketsBranchMapsFragment, found by its class name as tag.
        Fragment mapsFragment = branchMap.getSupportFragmentManager().findFragmentByTag(MarketsBranchMapsFragment.class.getName());
        GoogleMap map = map(mapsFragment.getChildFragmentManager());
        UiDriver.waitUntil(() -> map.getMarkers().size() > 0);
        // Market 2 has exactly two branches on the map.
        assertEquals(2, map.getMarkers().size());
        List<String> texts = UiDriver.visibleTexts(branchMap);
        // The market name and its branch count "2" must show, while the "Konumum" label must not.
        assertTrue(texts.toString(), texts.contains("Boğaz Süpermarket") && texts.contains("2") && !texts.contains("Konumum"));
        // The first marker is the Beşiktaş branch, read from its popup title.
        assertEquals("Boğaz Süpermarket Beşiktaş", ((TextView) tapForPopup(map, map.getMarkers().get(0)).getContentView().findViewById(R.id.tvTitle)).getText().toString());
    }
}
