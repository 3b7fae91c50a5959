/*
 * Drives the signed-in user's list screens end to end under Robolectric. Each test seeds
 * favourites, shopping items or addresses through the service, opens the screen from MainActivity,
 * and acts on rows and confirmation dialogs. It then checks both the visible texts and the list
 * the server returns afterwards. A newly made user logged in before every test starts with empty
 * lists, which the waits on the empty-info view depend on. The page helper finds the shown
 * fragment of a class, and the geocoder shadow makes map taps resolve to a fixed İstanbul street
 * so address texts can be asserted.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.onesignal.OneSignal;
import com.welriren.framework.ui.component.rv.BRecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.model.ExpandableCategory;
import net.lanvotor.ekom.model.Note;
import net.lanvotor.ekom.model.ProductFavoriteModel;
import net.lanvotor.ekom.model.UserFavoriteProduct;
import net.lanvotor.ekom.model.UserShopListPostModel;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.AddAddressActivity;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.AllBrandsActivity;
import net.lanvotor.ekom.ui.activity.AllMarketsActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;
import net.lanvotor.ekom.ui.dialogfragment.InputTextFragment;
import net.lanvotor.ekom.ui.fragment.MyFavoriteBrandsFragment;
import net.lanvotor.ekom.ui.fragment.MyFavoriteMarketsFragment;
import net.lanvotor.ekom.ui.fragment.MyFavoriteProductsFragment;
import net.lanvotor.ekom.ui.fragment.MyNotesFragment;
import net.lanvotor.ekom.ui.fragment.MyShoppingListFragment;
import net.lanvotor.ekom.ui.fragment.MyShoppingListMyListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Jobs 12, 17-21: the logged-in user's lists, started from MainActivity's drawer items and tabs,
 * each change checked in the next list the server returns.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest extends UiDriver {
    /**
     * The application's own service instance; the tests read lists back through it to confirm that
     * UI actions reached the server.
     */
    private IService service;
    /**
     * Id of the user made for the current test; every seed call and every read-back is scoped to
     * it.
     */
    private int userId;

    @Before
    public void logInNewUser() throws Exception {
        service = MyApplication.getInstance().getIService();
        // Logging in a newly made user per test keeps earlier tests' entries out of this user's
        // lists.
        userId = logIn(newUser("Liste Kullanıcı")).id;
    }

    /** The device's geocoder: every point lies on one street of Beyoğlu, İstanbul. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(new Locale("tr"));
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // The address test later expects these two areas joined as "İstanbul/Beyoğlu" in the
            // saved address row.
            address.setAdminArea("İstanbul");
            address.setSubAdminArea("Beyoğlu");
            // The thoroughfare is the text the add-address screen is expected to show right after
            // a map tap.
            address.setThoroughfare("İstiklal Caddesi");
            return Collections.singletonList(address);
        }
    }

    /** The view of the shown page (fragment) of that class, on MainActivity or inside one of its pages. */
    static View page(MainActivity main, Class<? extends Fragment> cls) {
        // Settles pending main-looper work first, so fragment transactions started by a preceding
        // click are committed before the search.
        UiDriver.idle();
        // Searches the activity's fragments in manager order, then one level of their child
        // fragments. The first visible match wins, so a hidden tab holding a fragment of the same
        // class is passed over.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
            // Child managers are read only for added fragments; for any other fragment the inner
            // loop runs over an empty list.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                if (cls.isInstance(child) && child.isVisible()) {
                    return child.getView();
                }
            }
        }
        // Failing with the class name makes a wrong navigation show up here instead of as a null
        // view later.
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void favouriteProductsListRemoveAndOpenCampaigns() throws Exception {
        // Products 3 and 9 are favourited on the server before the screen opens, so the first load
        // already holds both.
        service.insertProductToFavorite(new ProductFavoriteModel(3, userId)).execute();
        service.insertProductToFavorite(new ProductFavoriteModel(9, userId)).execute();
        // Drawer item 3 opens the favourites page, which is found here on its product tab without
        // any tab click.
        MainActivity main = openDrawerItem(3);
        ListView lv = page(main, MyFavoriteProductsFragment.class).findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Sorted by campaign count, the chocolate (two campaigns) comes first.
        assertEquals("Lale Sütlü Çikolata 80 g", ((UserFavoriteProduct) lv.getAdapter().getItem(0)).product.title);
        // The other favourite, the soda, must be on screen too, not only in the adapter.
        assertTrue(UiDriver.visibleTexts(main).contains("Yayla Gazoz 1 L"));

        // Tapping the campaign count of the first row opens that product's campaign screen, titled
        // with the product name and "Kampanyaları".
        row(lv, 0).findViewById(R.id.linearCampaignCountActive).performClick();
        // The activity start is awaited before following it, since it may come after an
        // asynchronous step.
        UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        InsertSquareModelWithStickyActivity campaigns = UiDriver.follow(main, InsertSquareModelWithStickyActivity.class);
        assertTrue(UiDriver.visibleTexts(campaigns).contains("Lale Sütlü Çikolata 80 g Kampanyaları"));

        // Row 1 is the soda, product 9. After the dialog is confirmed, only the chocolate, product
        // 3, should remain in both the adapter and the server list.
        row(lv, 1).findViewById(R.id.imDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 1);
        List<UserFavoriteProduct> left = service.getFavoriteProductByUser(userId).execute().body().list;
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(3), left.get(0).product.id);
    }

    @Test
    public void favouriteMarketsAddThroughAllMarketsOpenProductsAndRemove() throws Exception {
        // This user has no favourite markets, so the page first shows its empty-info view.
        MainActivity main = openDrawerItem(3);
        UiDriver.click(main, R.id.linearMyFavoriteMarkets);
        View page = page(main, MyFavoriteMarketsFragment.class);
        BRecyclerView<?> rv = page.findViewById(R.id.rv);
        UiDriver.waitUntil(() -> page.findViewById(R.id.tvInfo).isShown());

        page.findViewById(R.id.linearAdd).performClick();
        AllMarketsActivity all = UiDriver.follow(main, AllMarketsActivity.class);
        ListView markets = all.findViewById(R.id.lv);
        // The picker lists three markets for a user with none favourited. Adding one drops it from
        // the list, leaving two, and sets RESULT_OK.
        UiDriver.waitUntil(() -> markets.getAdapter().getCount() == 3);
        row(markets, 0).findViewById(R.id.ibAdd).performClick();
        UiDriver.waitUntil(() -> markets.getAdapter().getCount() == 2);
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());

        // Robolectric does not route the picker's result back by itself, so it is handed to
        // MainActivity here. The favourites page is then expected to reload with the one new
        // market.
        shadowOf(main).receiveResult(new Intent(main, AllMarketsActivity.class), Activity.RESULT_OK, null);
        UiDriver.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The extra idle lets the recycler lay out its row before its texts are read.
        UiDriver.idle();
        assertTrue(UiDriver.visibleTexts(main).contains("Anadolu Market"));

        // The market name opens that market's products screen, titled with the market name and
        // "İndirimleri".
        rv.getChildAt(0).findViewById(R.id.tvMarketName).performClick();
        ProductsByMarketActivity products = UiDriver.follow(main, ProductsByMarketActivity.class);
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(products).contains("Lale Kakaolu Bisküvi 200 g"));
        assertTrue(UiDriver.visibleTexts(products).contains("Anadolu Market İndirimleri"));

        // Row 0 is read again from the recycler after the return, as it is the only row.
        rv.getChildAt(0).findViewById(R.id.imDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> page.findViewById(R.id.tvInfo).isShown());
        assertEquals(0, service.getFavoriteMarket(userId).execute().body().list.size());
    }

    @Test
    public void favouriteBrandsAddThroughAllBrandsOpenOffersAndRemove() throws Exception {
        MainActivity main = openDrawerItem(3);
        UiDriver.click(main, R.id.linearMyFavoriteBrands);
        View page = page(main, MyFavoriteBrandsFragment.class);
        BRecyclerView<?> rv = page.findViewById(R.id.rv);
        UiDriver.waitUntil(() -> page.findViewById(R.id.tvInfo).isShown());

        page.findViewById(R.id.linearAdd).performClick();
        AllBrandsActivity all = UiDriver.follow(main, AllBrandsActivity.class);
        BRecyclerView<?> brands = all.findViewById(R.id.rv);
        // Six brands are offered to a user with none favourited; after adding the first, five
        // remain.
        UiDriver.waitUntil(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() == 6);
        brands.getChildAt(0).findViewById(R.id.ibAdd).performClick();
        UiDriver.waitUntil(() -> brands.getAdapter().getItemCount() == 5);

        // As with markets, the picker's result is delivered by hand so the brands page reloads
        // with one row.
        shadowOf(main).receiveResult(new Intent(main, AllBrandsActivity.class), Activity.RESULT_OK, null);
        UiDriver.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        UiDriver.idle();
        assertTrue(UiDriver.visibleTexts(main).contains("Yayla Süt"));

        // Tapping the brand row opens the offers screen listing that brand's products.
        rv.getChildAt(0).findViewById(R.id.llContainer).performClick();
        UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        InsertSquareModelWithStickyActivity offers = UiDriver.follow(main, InsertSquareModelWithStickyActivity.class);
        assertTrue(UiDriver.visibleTexts(offers).contains("Yayla Tam Yağlı Süt 1 L"));

        rv.getChildAt(0).findViewById(R.id.imDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> page.findViewById(R.id.tvInfo).isShown());
        assertEquals(0, service.getFavoriteBrandByUser(userId).execute().body().list.size());

        // A "favourite markets" push opened while this page shows switches to its tab.
        OneSignal.handleNotificationOpen(main, new JSONArray().put(PushJobsTest.push("Fırsat", "", new JSONObject().put("push_type", "8"))), false, null);
        // The push open starts its activity through the application, where Robolectric holds the
        // intent. That intent is then given to the running MainActivity as a new intent.
        UiDriver.idle();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // page throws unless the markets tab is now the visible fragment.
        page(main, MyFavoriteMarketsFragment.class);
    }

    @Test
    public void shoppingListGroupedByMarketOpensACheckedItem() throws Exception {
        // Squares 101 and 102 fall under Anadolu Market and 201 under Boğaz Süpermarket. That
        // gives two groups, one of them showing the count "(2)".
        for (int square : new int[]{101, 102, 201}) {
            service.insertProductToShopList(new UserShopListPostModel(square, userId)).execute();
        }
        MainActivity main = openDrawerItem(4);
        ExpandableListView lv = page(main, MyShoppingListMyListFragment.class).findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getExpandableListAdapter() != null);
        UiDriver.idle();
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());
        List<String> texts = UiDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Anadolu Market") && texts.contains("(2)") && texts.contains("Boğaz Süpermarket"));

        // Groups come in the order of the market names.
        assertEquals("Anadolu Market", ((ExpandableCategory<?>) lv.getExpandableListAdapter().getGroup(0)).title);
        assertEquals("Boğaz Süpermarket", ((ExpandableCategory<?>) lv.getExpandableListAdapter().getGroup(1)).title);
        // Converts group 0, child 0 to its position among all rows. Subtracting the first visible
        // position turns that into an index among the views on screen: with group 0 expanded from
        // the top, the child is flat 1 and view 1.
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        lv.performItemClick(lv.getChildAt(flat - lv.getFirstVisiblePosition()), flat, 0);
        UiDriver.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ProductDetailActivity detail = UiDriver.follow(main, ProductDetailActivity.class);
        // The first item of the Anadolu group opens as the milk's detail screen.
        UiDriver.waitUntil(() -> UiDriver.visibleTexts(detail).contains("Yayla Tam Yağlı Süt 1 L"));
    }

    @Test
    public void notesAddThroughInputDialogAndDeleteAfterConfirmation() throws Exception {
        MainActivity main = openDrawerItem(4);
        // Notes is a tab of the shopping-list page, reached through its header button.
        UiDriver.click(main, R.id.linearNote);
        View page = page(main, MyNotesFragment.class);
        ListView lv = page.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> page.findViewById(R.id.tvInfo).isShown());

        // The add button opens a MaterialDialog with a text input; its positive action saves the
        // typed note.
        page.findViewById(R.id.imAdd).performClick();
        UiDriver.idle();
        MaterialDialog input = dialog();
        input.getInputEditText().setText("Ekmek ve yumurta al");
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertTrue(UiDriver.visibleTexts(main).contains("Ekmek ve yumurta al"));
        assertEquals("Ekmek ve yumurta al", service.getMyNotes(userId).execute().body().list.get(0).text);

        // Deleting also goes through a confirmation. Afterwards the list is empty and the info
        // view shows again.
        row(lv, 0).findViewById(R.id.ibDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 0 && page.findViewById(R.id.tvInfo).isShown());
        assertEquals(0, service.getMyNotes(userId).execute().body().list.size());

        // A note handed back as result 166 is stored and listed as well.
        MyNotesFragment notes = (MyNotesFragment) main.getSupportFragmentManager().findFragmentByTag(MyShoppingListFragment.class.getName())
                .getChildFragmentManager().findFragmentByTag(MyNotesFragment.class.getName());
        // Request code 166 with RESULT_OK and a Note built with only its text is stored and
        // listed. The fragment is found by tag under the shopping-list fragment's child manager.
        notes.onResult(166, Tools.RESULT_CODE.RESULT_OK, new Note(null, "Süt al"));
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertTrue(UiDriver.visibleTexts(main).contains("Süt al"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addressesAddOnTheMapWithATitleThenDelete() throws Exception {
        // Location permission is granted up front so the add screen's map accepts taps.
        grantLocation();

        // Drawer item 1 starts the address list activity rather than switching a page.
        MainActivity main = openDrawerItem(1);
        AllAddressActivity addresses = UiDriver.follow(main, AllAddressActivity.class);
        ListView lv = addresses.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> addresses.findViewById(R.id.tvInfo).isShown());

        UiDriver.click(addresses, R.id.frameAdd);
        AddAddressActivity add = UiDriver.follow(addresses, AddAddressActivity.class);
        GoogleMap map = map(add.getSupportFragmentManager());
        // A tap drops one marker and is reverse-geocoded through the shadow above, so the street
        // name appears.
        map.clickMap(new LatLng(41.02, 28.98));
        assertEquals(1, map.getMarkers().size());
        assertTrue(UiDriver.visibleTexts(add).contains("İstiklal Caddesi"));

        UiDriver.click(add, R.id.frameAddAddress);
        // Saving asks for a title in an InputTextFragment, found by its tag.
        InputTextFragment title = (InputTextFragment) add.getSupportFragmentManager().findFragmentByTag("InputTextFragment");
        ((EditText) title.getDialog().findViewById(R.id.edInput)).setText("İş");
        title.getDialog().findViewById(R.id.btnOk).performClick();
        // The server write is awaited first. The success dialog follows it, and confirming that
        // dialog finishes the add screen.
        UiDriver.waitUntil(() -> service.getAddressList(userId).execute().body().list.size() == 1);
        UiDriver.waitUntil(() -> "Başarıyla kaydedildi.".equals(message()));
        clickDialog(DialogAction.POSITIVE);
        assertTrue(add.isFinishing());

        // The add screen's result code is passed on by hand so the address list reloads with the
        // new row.
        shadowOf(addresses).receiveResult(new Intent(addresses, AddAddressActivity.class), shadowOf(add).getResultCode(), null);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertTrue(UiDriver.visibleTexts(addresses).containsAll(Arrays.asList("İş", "İstanbul/Beyoğlu")));

        row(lv, 0).findViewById(R.id.ivDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> addresses.findViewById(R.id.tvInfo).isShown());
        assertEquals(0, service.getAddressList(userId).execute().body().list.size());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addressNotSavedWithoutConnectionSaysSoAndStays() throws Exception {
        grantLocation();
        // Opened directly, without the address list behind it.
        AddAddressActivity add = UiDriver.launch(AddAddressActivity.class);
        map(add.getSupportFragmentManager()).clickMap(new LatLng(41.02, 28.98));
        UiDriver.click(add, R.id.frameAddAddress);
        // The network is dropped after the title dialog opens but before OK. The save is then
        // refused with the no-connection message, and the server still holds no address.
        shadowOf((ConnectivityManager) add.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InputTextFragment title = (InputTextFragment) add.getSupportFragmentManager().findFragmentByTag("InputTextFragment");
        ((EditText) title.getDialog().findViewById(R.id.edInput)).setText("Ev");
        title.getDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("İnternet bağlantınız bulunmamaktadır.", message());
        clickDialog(DialogAction.POSITIVE);
        // The add screen stays open after the message is confirmed.
        assertFalse(add.isFinishing());
        assertEquals(0, service.getAddressList(userId).execute().body().list.size());
    }
}
