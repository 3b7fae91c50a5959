/*
 * Covers the edge cases of the list screens: empty note text, shopping items whose campaign has
 * ended, and deletes of favourites already removed on the server. It also covers pickers that hide
 * what the user already favourited, the device location row in the address list, and a cancelled
 * location permission request. Like the job tests, each test logs in a new user, seeds data
 * through the service and checks both the UI and the server's lists. The page helper of the job
 * tests finds the shown fragment.
 */
package net.lanvotor.ekom.jobs;

import static net.lanvotor.ekom.jobs.MyListsJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.welriren.framework.ui.component.rv.BRecyclerView;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.model.BrandFavoriteModel;
import net.lanvotor.ekom.model.ExpandableCategory;
import net.lanvotor.ekom.model.MarketFavoriteModel;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.ProductFavoriteModel;
import net.lanvotor.ekom.model.UserShopListPostModel;
import net.lanvotor.ekom.tools.LocationHelper;
import net.lanvotor.ekom.ui.activity.AddAddressActivity;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.AllBrandsActivity;
import net.lanvotor.ekom.ui.activity.AllMarketsActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.fragment.MyFavoriteMarketsFragment;
import net.lanvotor.ekom.ui.fragment.MyFavoriteProductsFragment;
import net.lanvotor.ekom.ui.fragment.MyNotesFragment;
import net.lanvotor.ekom.ui.fragment.MyShoppingListMyListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules and error paths the list jobs rest on: empty notes, items whose campaign has ended,
 * favourites already gone, pickers that leave out favourites, the device location row of the
 * address list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsRulesTest extends UiDriver {
    private IService service;
    private int userId;

    @Before
    public void logInNewUser() throws Exception {
        service = MyApplication.getInstance().getIService();
        // As in the job tests, a newly made user per test keeps earlier entries out of these
        // lists.
        userId = logIn(newUser("Liste Kullanıcı")).id;
    }

    @Test
    public void emptyNoteCannotBeSavedAndBlankOneIsRejected() throws Exception {
        MainActivity main = openDrawerItem(4);
        UiDriver.click(main, R.id.linearNote);
        View page = page(main, MyNotesFragment.class);
        page.findViewById(R.id.imAdd).performClick();
        MaterialDialog input = dialog();
        // With an empty input the positive button is disabled, so nothing can be sent.
        assertFalse(input.getActionButton(DialogAction.POSITIVE).isEnabled());

        // Spaces enable the button, so the blank check on save must reject them with a toast and
        // store nothing.
        input.getInputEditText().setText("   ");
        clickDialog(DialogAction.POSITIVE);
        assertEquals("Not alanı boş olamaz.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, service.getMyNotes(userId).execute().body().list.size());
    }

    @Test
    public void shoppingItemWhoseCampaignEndedIsOfferedForRemovalInsteadOfOpened() throws Exception {
        // Square 401's campaign has ended. It lands in Anadolu Market's group, and square 201 in
        // another market's group.
        service.insertProductToShopList(new UserShopListPostModel(401, userId)).execute();
        service.insertProductToShopList(new UserShopListPostModel(201, userId)).execute();
        MainActivity main = openDrawerItem(4);
        View page = page(main, MyShoppingListMyListFragment.class);
        ExpandableListView lv = page.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getExpandableListAdapter() != null);
        // The Anadolu group's index is looked up by title rather than assumed, and its first child
        // is clicked.
        int group = "Anadolu Market".equals(((ExpandableCategory<?>) lv.getExpandableListAdapter().getGroup(0)).title) ? 0 : 1;
        int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // Idling lays out the expanded rows so the computed view index exists on screen.
        UiDriver.idle();
        lv.performItemClick(lv.getChildAt(flat - lv.getFirstVisiblePosition()), flat, 0);

        UiDriver.waitUntil(() -> message().contains("Alışveriş listenizden kaldırılsın mı?"));
        // No activity was started, so the ended item did not open a detail screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(message().startsWith("Bu indirim kampanyası sona ermiş."));
        // Confirming removes the item: its group disappears and only square 201 stays on the
        // server.
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> lv.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, service.getUserShopList(userId).execute().body().list.size());
        assertEquals(Integer.valueOf(201), service.getUserShopList(userId).execute().body().list.get(0).insertSquareModel.id);
    }

    @Test
    public void removingFavouritesAlreadyGoneElsewhereTellsTheUser() throws Exception {
        service.insertProductToFavorite(new ProductFavoriteModel(3, userId)).execute();
        service.insertMarketToFavorite(new MarketFavoriteModel(2, userId)).execute();
        MainActivity main = openDrawerItem(3);
        ListView products = page(main, MyFavoriteProductsFragment.class).findViewById(R.id.lv);
        UiDriver.waitUntil(() -> products.getAdapter().getCount() == 1);
        // The favourite is removed on the server behind the screen, so the row still shows but its
        // delete fails.
        service.deleteProductFromFavorite(3, userId).execute();
        row(products, 0).findViewById(R.id.imDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        // For products the failure is reported as a toast.
        UiDriver.waitUntil(() -> "Favorilerden kaldırılamadı.".equals(ShadowToast.getTextOfLatestToast()));

        UiDriver.click(main, R.id.linearMyFavoriteMarkets);
        BRecyclerView<?> markets = page(main, MyFavoriteMarketsFragment.class).findViewById(R.id.rv);
        UiDriver.waitUntil(() -> markets.getAdapter() != null && markets.getAdapter().getItemCount() == 1);
        // The market favourite is deleted through its favourite record id. The row stays until the
        // UI delete, which then reports "Kayıt bulunamadı." in a dialog rather than a toast.
        service.deleteFromFavorite(service.getFavoriteMarket(userId).execute().body().list.get(0).id, 2).execute();
        UiDriver.idle();
        markets.getChildAt(0).findViewById(R.id.imDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> "Kayıt bulunamadı.".equals(message()));
    }

    @Test
    public void pickersLeaveOutWhatIsAlreadyFavourite() throws Exception {
        // All three markets the picker offers are favourited first.
        for (int market = 1; market <= 3; market++) {
            service.insertMarketToFavorite(new MarketFavoriteModel(market, userId)).execute();
        }
        service.insertBrandToFavorite(new BrandFavoriteModel(1, userId)).execute();

        AllMarketsActivity markets = UiDriver.launch(AllMarketsActivity.class);
        // With every market already a favourite, the picker shows its empty-info view and hides
        // the list.
        UiDriver.waitUntil(() -> markets.findViewById(R.id.tvInfo).isShown());
        assertFalse(markets.findViewById(R.id.lv).isShown());

        AllBrandsActivity brands = UiDriver.launch(AllBrandsActivity.class);
        BRecyclerView<?> rv = brands.findViewById(R.id.rv);
        // With brand 1 favourited, five of the six brands remain, and "Yayla Süt" is not among
        // them.
        UiDriver.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 5);
        UiDriver.idle();
        assertFalse(UiDriver.visibleTexts(brands).contains("Yayla Süt"));
    }

    @Test
    public void deviceLocationComesFirstReadOnlyAndDeletesHitTheRowBelowIt() throws Exception {
        service.addAddress(new MyAddress(userId, "Ev", 40.99, 29.03, "İstanbul", "Kadıköy")).execute();
        // A known last location makes the list add a device row ahead of the one saved address,
        // giving two rows.
        MyApplication.getInstance().setLastLatLng(new LatLng(41.0, 29.0));
        AllAddressActivity addresses = UiDriver.launch(AllAddressActivity.class);
        ListView lv = addresses.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Row 0 is the device row titled "Konumum", and its delete button is hidden.
        assertEquals("Konumum", ((MyAddress) lv.getAdapter().getItem(0)).title);
        assertFalse(row(lv, 0).findViewById(R.id.ivDelete).isShown());

        // Deleting row 1 removes the saved address from the server. The device row remains,
        // leaving a count of one.
        row(lv, 1).findViewById(R.id.ivDelete).performClick();
        clickDialog(DialogAction.POSITIVE);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals(0, service.getAddressList(userId).execute().body().list.size());
    }

    @Test
    @Config(shadows = MyListsJobsTest.DeviceGeocoder.class)
    public void addAddressWhoseLocationRequestIsCancelledDoesNotAskAgain() {
        // Without the permission the screen asks twice at once, and Android cancels the second ask
        // with empty arrays; taken as a grant, that asked again without end.
        AddAddressActivity add = UiDriver.launch(AddAddressActivity.class);
        // The request made on launch is kept so it can be compared after the cancelled answer.
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // Empty permission and result arrays are what a cancelled request delivers; answering with
        // them must not start another request.
        add.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        UiDriver.idle();
        // assertSame shows that no new request replaced the last one.
        assertSame(request, shadowOf(add).getLastRequestedPermission());
        // The user grants the first ask, the location helper's: the map then takes taps.
        grantLocation();
        // Granting under the location helper's request code enables the map, as one marker after a
        // tap confirms.
        add.onRequestPermissionsResult(LocationHelper.REQUEST_PERMISSIONS_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        UiDriver.idle();
        GoogleMap map = map(add.getSupportFragmentManager());
        map.clickMap(new LatLng(41.02, 28.98));
        assertEquals(1, map.getMarkers().size());
    }
}
