/*
 * Checks the rules behind the nearby screens: which branches appear with and without a logged-in
 * user and a chosen address, that map markers and list rows name the same branches in the same
 * order, how an empty result shows on the nearby page compared with a market's branch map, and
 * what happens without location permission or without a location. There is no setup method, so
 * each test grants the permission and sets the location itself, or leaves one out on purpose,
 * before openNearby. The helpers nearby and mapsFragment look fragments up by class-name tags, so
 * they work only after openNearby has shown the nearby page.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.BranchesMapsActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.MarketBranchMapActivity;
import net.lanvotor.ekom.ui.fragment.MarketsBranchMapsFragment;
import net.lanvotor.ekom.ui.fragment.NearbyMarketsFragment;
import net.lanvotor.ekom.ui.fragment.NearbyMarketsMarketsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the nearby jobs rest on: the user's distance, which branch a marker or row stands for,
 * nothing in reach, and a missing permission or location.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyRulesTest extends UiDriver {

    /**
     * The map fragment is a child of the nearby page, not of the activity.
     */
    private static Fragment mapsFragment(MainActivity main) {
        return nearby(main).getChildFragmentManager().findFragmentByTag(MarketsBranchMapsFragment.class.getName());
    }

    private static NearbyMarketsFragment nearby(MainActivity main) {
        return (NearbyMarketsFragment) main.getSupportFragmentManager().findFragmentByTag(NearbyMarketsFragment.class.getName());
    }

    /**
     * Launches MainActivity and taps the nearby tab. Each call makes a new activity, which rereads
     * permission and location.
     */
    private static MainActivity openNearby() {
        MainActivity main = UiDriver.launch(MainActivity.class);
        UiDriver.click(main, R.id.imNearby);
        return main;
    }

    @Test
    public void withoutUserEveryBranchElseOnlyThoseWithinTheUsersDistanceOfTheChosenAddress() throws Exception {
        grantLocation();
        setLocation(40.99, 29.03);
        MainActivity main = openNearby();
        GoogleMap map = map(mapsFragment(main).getChildFragmentManager());
        UiDriver.waitUntil(() -> map.getMarkers().size() > 0);
        // With no user logged in, every one of the seven branches around this position is shown.
        assertEquals(7, map.getMarkers().size());

        // Choosing an address asks for a login first, then opens the address picker.
        UiDriver.click(main, R.id.linearSelectAddress);
        // Choosing an address first starts the login screen; the test consumes that intent so it
        // can answer it.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        // The user must be logged in before the OK result arrives, because the result carries only
        // RESULT_OK and an empty intent.
        logIn(newUser("Ayşe Yakın"));
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(AllAddressActivity.class.getName(), pick.getComponent().getClassName());

        // Around the chosen Ankara address only one branch is within the user's 10 km.
        MyAddress office = new MyAddress(Preferences.USER.id, "Ofis", 39.921, 32.85, "Ankara", "Çankaya");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", office));
        // Waits until the markers shrink to exactly one, the only branch within the user's 10 km
        // of Ankara.
        UiDriver.waitUntil(() -> map.getMarkers().size() == 1);
        List<String> texts = UiDriver.visibleTexts(main);
        // The bar shows the address name and "city/district", e.g. "Ankara/Çankaya", together with
        // the count "1".
        assertTrue(texts.toString(), texts.contains("Ofis") && texts.contains("Ankara/Çankaya") && texts.contains("1"));
        assertEquals("Kent Gross Çankaya", ((TextView) NearbyJobsTest.tapForPopup(map, map.getMarkers().get(0))
                .getContentView().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void everyMarkerAndListRowStandsForItsOwnBranchInTheSameOrder() {
        grantLocation();
        // A position nearest to the Beşiktaş branch, so that branch comes first.
        setLocation(41.05, 29.0);
        MainActivity main = openNearby();
        GoogleMap map = map(mapsFragment(main).getChildFragmentManager());
        UiDriver.waitUntil(() -> map.getMarkers().size() > 0);
        // The array is sized from the marker count, and each marker is tapped in order to read its
        // popup title.
        String[] titles = new String[map.getMarkers().size()];
        for (int i = 0; i < titles.length; i++) {
            Marker marker = map.getMarkers().get(i);
            titles[i] = ((TextView) NearbyJobsTest.tapForPopup(map, marker).getContentView().findViewById(R.id.tvTitle)).getText().toString();
        }
        assertEquals("Boğaz Süpermarket Beşiktaş", titles[0]);

        UiDriver.click(main, R.id.btnMarkets);
        ListView lv = nearby(main).getChildFragmentManager().findFragmentByTag(NearbyMarketsMarketsFragment.class.getName()).getView().findViewById(R.id.lv);
        // The list has exactly one row per marker.
        assertEquals(titles.length, lv.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Row i must name the same branch as marker i, which checks both the contents and the
            // order.
            assertEquals(titles[i], ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvMarketName)).getText().toString());
        }
    }

    @Test
    public void nothingInReachIsAnErrorForNearbyButZeroFoundForAMarketsBranches() throws Exception {
        grantLocation();
        // No branch is within reach of 43.0, 34.0.
        setLocation(43.0, 34.0);
        // A logged-in user is present, so the search around the device is limited by the user's
        // distance.
        logIn(newUser("Ayşe Yakın"));
        MainActivity main = openNearby();
        // On the nearby page an empty result shows the error toast "Market listesi alınamadı.".
        UiDriver.waitUntil(() -> "Market listesi alınamadı.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map(mapsFragment(main).getChildFragmentManager()).getMarkers().isEmpty());
        UiDriver.click(main, R.id.btnMarkets);
        // The list tab shows the "Market bulunamadı" label.
        assertTrue(UiDriver.visibleTexts(main).contains("Market bulunamadı"));

        // Launched with raw extras, clientId 2 and clientName, rather than through a factory
        // method.
        MarketBranchMapActivity branchMap = UiDriver.launch(MarketBranchMapActivity.class, new Intent().putExtra("clientId", 2).putExtra("clientName", "Boğaz Süpermarket"));
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(branchMap).contains("Market bulunamadı"));
        // A market's branch map shows an empty result as a count of "0", not as an error.
        assertTrue(UiDriver.visibleTexts(branchMap).contains("0"));

        // Pins found in Beşiktaş go with them when the list is asked again where none is in reach.
        MarketsBranchMapsFragment maps = (MarketsBranchMapsFragment) branchMap.getSupportFragmentManager().findFragmentByTag(MarketsBranchMapsFragment.class.getName());
        GoogleMap map = map(maps.getChildFragmentManager());
        // Calling getMarkets directly with Beşiktaş coordinates fills the map first, so the next
        // call has pins to remove.
        maps.getMarkets(new LatLng(41.043, 29.007));
        UiDriver.waitUntil(() -> map.getMarkers().size() > 0);
        maps.getMarkets(new LatLng(43.0, 34.0));
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(branchMap).contains("Market bulunamadı"));
        // The second empty result must also clear the earlier pins.
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void withoutPermissionTheLocationIsAskedAndMarketsComeOnceGranted() {
        // Sets a location but never grants the permission, so opening the page must request it.
        setLocation(40.99, 29.03);
        MainActivity main = openNearby();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Coarse location is the first permission requested.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        GoogleMap map = map(mapsFragment(main).getChildFragmentManager());
        UiDriver.idle();
        assertTrue(map.getMarkers().isEmpty());
        // Until the permission comes, the page shows "Market aranıyor" and no markers.
        assertTrue(UiDriver.visibleTexts(main).contains("Market aranıyor"));

        // Granting in the shadow comes before the callback; the callback then reports the grant as
        // if the user had accepted.
        grantLocation();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the same seven branches as in the first test appear.
        UiDriver.waitUntil(() -> map.getMarkers().size() == 7);
    }

    @Test
    public void withoutALocationYetNoBranchesAreAskedFor() {
        // Permission is granted but no location is set.
        grantLocation();
        MainActivity main = openNearby();
        GoogleMap map = map(mapsFragment(main).getChildFragmentManager());
        UiDriver.idle();
        // The ready map counts what it has: nothing.
        assertTrue(map.getMarkers().isEmpty());
        // With no location, the ready map reports nothing found.
        assertTrue(UiDriver.visibleTexts(main).contains("Market bulunamadı"));

        // A push's branch pins need the last location too: the map stays empty.
        BranchesMapsActivity pins = UiDriver.launch(BranchesMapsActivity.class, BranchesMapsActivity.newIntent(main, "Bahar etkinliği", "7001"));
        UiDriver.idle();
        assertTrue(map(pins.getSupportFragmentManager()).getMarkers().isEmpty());

        // The fix arrives: opening the page again reads it and finds the markets.
        setLocation(40.99, 29.03);
        GoogleMap again = map(mapsFragment(openNearby()).getChildFragmentManager());
        UiDriver.waitUntil(() -> again.getMarkers().size() == 7);
    }
}
