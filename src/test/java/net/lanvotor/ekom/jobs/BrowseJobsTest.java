/*
 * Drives the app's browse flows on a Robolectric-hosted screen against the test backend, starting
 * each from the control a user would tap and checking both the screens that open and the server's
 * own state. Helpers such as home, row, cell, page, started, prices and tapSquare locate nested
 * views, wait for asynchronous loads and capture started intents. BrowseRulesTest imports and
 * reuses them. The home screen is built by waiting for every section's list, and taps are followed
 * either with UiDriver.follow or by reading Robolectric's queue of started activities.
 */
package net.lanvotor.ekom.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.welriren.framework.ui.component.stickyrecyclerview.DataBean;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.adapter.HomeFragmentRVAdapter;
import net.lanvotor.ekom.adapter.databean.InsertSquareModelDataBean;
import net.lanvotor.ekom.interfaces.IService;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.SearchResponse;
import net.lanvotor.ekom.ui.activity.BranchesMapsActivity;
import net.lanvotor.ekom.ui.activity.CategoriesActivity;
import net.lanvotor.ekom.ui.activity.CategoryActivity;
import net.lanvotor.ekom.ui.activity.DiscountJournalGridActivity;
import net.lanvotor.ekom.ui.activity.HomeSearchActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.InsertViewPagerActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;
import net.lanvotor.ekom.ui.view.DrawRectFImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Browse jobs 3, 4, 13-16 and 22, each from where a user starts it, against the server replacement.
 * A tall screen lets every home row lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowseJobsTest extends UiDriver {
    /**
     * The app's own service client, read before each test so assertions can ask the backend
     * directly whether a favourite or shopping-list change really reached it.
     */
    private IService service;

    @Before
    public void takeService() {
        service = MyApplication.getInstance().getIService();
    }

    /** The home screen once every section has arrived from the server. */
    static MainActivity home() {
        MainActivity main = UiDriver.launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.rv);
        HomeFragmentRVAdapter adapter = (HomeFragmentRVAdapter) rv.getAdapter();
        // Requires the journal row's nested list to have items as well as all four adapter lists
        // being non-null. The nested row is filled after its list arrives, so a non-null list
        // alone does not mean the row has been bound.
        UiDriver.waitUntil(() -> adapter.getBannerList() != null && adapter.getCategoryList() != null
                && adapter.getOpportunityList() != null && adapter.getSuggestionList() != null
                && row(main, 4).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The nested list of home row {@code position} (1 categories, 2 opportunities, 3 suggestions, 4 journals). */
    static RecyclerView row(MainActivity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this only works for rows on screen. With the tall qualifier, rows 0 to 4 fit, and the
        // inner view with id rv is the row's own nested list.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv);
    }

    /**
     * Idles first so that pending layout and bind passes finish before the holder is looked up.
     * Without this, a cell just rebound after a click or refresh could be missing.
     */
    static View cell(RecyclerView list, int position, int id) {
        UiDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void homeSectionsFromServerOpenTheirScreensAndUpdateItemsInPlace() throws Exception {
        logIn(newUser("Gezen Kullanıcı"));
        MainActivity main = home();
        HomeFragmentRVAdapter adapter = (HomeFragmentRVAdapter) ((RecyclerView) main.findViewById(R.id.rv)).getAdapter();
        // The expected counts (5 banners, then 4, 8, 8 and 3 items in rows 1 to 4) come from the
        // backend's fixed data, so they change if that data does.
        assertEquals(5, adapter.getBannerList().size());
        assertEquals(4, row(main, 1).getAdapter().getItemCount());
        assertEquals(8, row(main, 2).getAdapter().getItemCount());
        assertEquals(8, row(main, 3).getAdapter().getItemCount());
        assertEquals(3, row(main, 4).getAdapter().getItemCount());
        String texts = UiDriver.screenText(main);
        assertTrue(texts.contains("KATEGORİLER") && texts.contains("Gıda") && texts.contains("Lazım Olabilir"));

        // The banners slide by themselves.
        ViewPager pager = ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPager);
        // The pager starts on item 0, so reaching item 1 with no swipe shows that the banner
        // auto-advance timer ran.
        UiDriver.waitUntil(() -> pager.getCurrentItem() == 1);

        // Favourite and shopping list on an opportunity: the server's state and the item change.
        Opportunity first = adapter.getOpportunityList().get(0);
        cell(row(main, 2), 0, R.id.imAddFavorite).performClick();
        // The click answers asynchronously, so the test waits on the model flag the adapter sets
        // before asking the server. Boolean.TRUE.equals also copes with a flag that is still null.
        UiDriver.waitUntil(() -> Boolean.TRUE.equals(first.insertSquareModel.isFavByUser));
        assertEquals(first.insertSquareModel.productID, service.getFavoriteProductByUser(Preferences.USER.id).execute().body().list.get(0).product.id);
        // The cell is looked up again after the wait, and the shadow drawable's resource id shows
        // which icon the rebound view now carries.
        assertEquals(R.drawable.favorite_checked, shadowOf(((ImageView) cell(row(main, 2), 0, R.id.imAddFavorite)).getDrawable()).getCreatedFromResId());
        cell(row(main, 2), 0, R.id.imAddMyShoppingList).performClick();
        UiDriver.waitUntil(() -> Boolean.TRUE.equals(first.insertSquareModel.isInShopListByUser));
        assertEquals(1, service.getUserShopList(Preferences.USER.id).execute().body().list.size());
        // A second tap on the same icon toggles the item back out, so the server's shop list goes
        // from 1 entry to 0.
        cell(row(main, 2), 0, R.id.imAddMyShoppingList).performClick();
        UiDriver.waitUntil(() -> Boolean.FALSE.equals(first.insertSquareModel.isInShopListByUser));
        assertEquals(0, service.getUserShopList(Preferences.USER.id).execute().body().list.size());

        // A suggestion opens its product, a journal its pages.
        cell(row(main, 3), 0, R.id.im).performClick();
        // No waiting is needed here because a suggestion tap starts the detail screen
        // synchronously. getNextStartedActivity also removes the intent from the queue.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(adapter.getSuggestionList().get(0).insertSquareModel.id.intValue(), detail.getIntExtra("id", 0));
        row(main, 4).findViewHolderForAdapterPosition(0).itemView.performClick();
        UiDriver.follow(main, InsertViewPagerActivity.class);
    }

    /** The fragment the pager shows at {@code position}, after paging there. */
    static android.support.v4.app.Fragment page(ViewPager pager, int position) {
        // Passing false skips the smooth scroll, so no animation has to finish before idle settles
        // the pager on the page.
        pager.setCurrentItem(position, false);
        UiDriver.idle();
        // Asking the adapter for the item at a position the pager already shows gives back that
        // page object, which the test then casts to a support Fragment to reach its view.
        return (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    static Intent started(android.app.Activity from) {
        // Some taps start their screen only after a network answer, so this waits until the start
        // is queued. peek leaves it there, and getNext then removes it so the next call sees the
        // following start.
        UiDriver.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void bannerTapsRouteByTargetType() {
        // Sets a last known location before the home screen loads the banners.
        MyApplication.getInstance().setLastLatLng(new LatLng(41.0, 29.0));
        MainActivity main = home();
        ViewPager pager = ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPager);

        // Each banner page is tapped at its root view, and each routes by its target type. Pages 0
        // to 4 open, in turn, a VIEW intent for a web address, product 102, a map of three
        // branches, a sticky list of 5 offers, and the market screen with client 2.
        page(pager, 0).getView().performClick();
        Intent browser = started(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/anadolu", browser.getDataString());

        page(pager, 1).getView().performClick();
        Intent detail = started(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("id", 0));

        page(pager, 2).getView().performClick();
        Intent map = started(main);
        assertEquals(BranchesMapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Bahar etkinliği yapılan şubeler", map.getStringExtra("title"));
        // The branch list travels as a Serializable extra, so it is read back as a plain List to
        // count its entries.
        assertEquals(3, ((java.util.List<?>) map.getSerializableExtra("list")).size());

        page(pager, 3).getView().performClick();
        Intent offers = started(main);
        assertEquals(InsertSquareModelWithStickyActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals(5, offers.getParcelableArrayListExtra("insertSquareModelList").size());

        page(pager, 4).getView().performClick();
        Intent market = started(main);
        assertEquals(ProductsByMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(2, market.getIntExtra("clientId", 0));
    }

    @Test
    public void categoriesDrillDownToOffersSortedByTheBar() {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearSeeAll).performClick();
        CategoriesActivity categories = UiDriver.follow(main, CategoriesActivity.class);
        ListView lv = categories.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 4);
        // Calling performItemClick with a null view and id 0 invokes the list's item listener for
        // position 0 directly, without needing a laid-out row.
        lv.performItemClick(null, 0, 0);
        CategoryActivity category = UiDriver.follow(categories, CategoryActivity.class);
        ListView children = category.findViewById(R.id.lv);
        UiDriver.waitUntil(() -> children.getAdapter().getCount() == 2);
        // Picking child 1 drills down inside the same CategoryActivity: only the header name and
        // the list change, and no new screen starts. Picking child 0 of the new list then starts
        // the offers screen.
        children.performItemClick(null, 1, 0);
        UiDriver.waitUntil(() -> "Atıştırmalık".equals(((TextView) category.findViewById(R.id.tvCategoryName)).getText().toString()));
        children.performItemClick(null, 0, 0);
        Intent offersIntent = started(category);
        assertEquals("Çikolata", offersIntent.getStringExtra("title"));
        // The offers screen is launched from the captured intent, so it is built with exactly the
        // title and offers the category screen put in.
        InsertSquareModelWithStickyActivity offers = UiDriver.launch(InsertSquareModelWithStickyActivity.class, offersIntent);
        // The prices arrive in server order; after sort choice 1 they come back descending: 24.90,
        // 22.40, 17.90.
        assertEquals(Arrays.asList(17.90, 24.90, 22.40), prices(offers));

        View bar = offers.findViewById(R.id.ocsView);
        bar.findViewById(R.id.linearHeader).performClick();
        ListView sorts = bar.findViewById(R.id.lvOpenableCategory);
        sorts.performItemClick(null, 1, 0);
        UiDriver.idle();
        assertEquals(Arrays.asList(24.90, 22.40, 17.90), prices(offers));
        assertEquals("Fiyat (Azalan)", ((TextView) bar.findViewById(R.id.tvCategoryName)).getText().toString());
    }

    /** The sale prices of the offers a sticky list shows, in order. */
    static List<Double> prices(android.app.Activity activity) {
        // The display list mixes header beans with offer beans, and only the offer beans carry a
        // price, so the instanceof filter skips the headers.
        StickyHeaderViewAdapter adapter = (StickyHeaderViewAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        List<Double> out = new ArrayList<>();
        for (DataBean bean : adapter.getDisplayList()) {
            if (bean instanceof InsertSquareModelDataBean) {
                out.add(((InsertSquareModelDataBean) bean).insertSquareModel.insertSalePrice);
            }
        }
        return out;
    }

    @Test
    public void discountJournalPagesWithTappableSquaresAndLists() {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.linearSeeAll).performClick();
        DiscountJournalGridActivity grid = UiDriver.follow(main, DiscountJournalGridActivity.class);
        RecyclerView journals = grid.findViewById(R.id.rv);
        assertEquals(3, journals.getAdapter().getItemCount());
        UiDriver.idle();
        // Newest first: the third is Anadolu Market's journal of three pages.
        journals.findViewHolderForAdapterPosition(2).itemView.performClick();
        InsertViewPagerActivity pages = UiDriver.follow(grid, InsertViewPagerActivity.class);
        TextView info = pages.findViewById(R.id.tvInfo);
        // tvInfo reads "current page/page count", and it only shows "1/3" once the first page has
        // been loaded.
        UiDriver.waitUntil(() -> "1/3".equals(info.getText().toString()));
        assertTrue(UiDriver.visibleTexts(pages).contains("Anadolu Market"));

        // A tap inside square 102 (page pixels 310-570 x 40-300 of 600x900) opens its product.
        ViewPager pager = pages.findViewById(R.id.viewPager);
        // The tap point is the middle of the square, since (310+570)/2 = 440 and (40+300)/2 = 170.
        assertEquals(102, tapSquare(pages, page(pager, 0).getView(), 440, 170).getIntExtra("id", 0));

        // btnInPage opens the offers of the page being shown (3 on page 1), while btnInJournal
        // opens the market's full list, which the test waits on until 6 prices appear.
        UiDriver.click(pages, R.id.btnInPage);
        Intent inPage = shadowOf(pages).getNextStartedActivity();
        assertEquals("Anadolu Market İndirimleri (1. sayfa)", inPage.getStringExtra("title"));
        assertEquals(3, inPage.getParcelableArrayListExtra("insertSquareModelList").size());
        UiDriver.click(pages, R.id.btnInJournal);
        ProductsByMarketActivity market = UiDriver.follow(pages, ProductsByMarketActivity.class);
        UiDriver.waitUntil(() -> prices(market).size() == 6);
    }

    /**
     * Taps the page at page pixel (x, y) of its 600x900 image and lets the square's frame be drawn
     * frame by frame, as the screen would; answers the activity started then.
     */
    static Intent tapSquare(android.app.Activity activity, View page, float x, float y) {
        DrawRectFImageView image = page.findViewById(R.id.drawRectFImageView);
        // Scales image-pixel coordinates to the view's size. For example, on a view 360 wide, x =
        // 440 gives 440 / 600 * 360 = 264.
        float px = x / 600 * image.getWidth(), py = y / 900 * image.getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so Math.max keeps the canvas valid
        // even if the image has not been measured yet.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, image.getWidth()), Math.max(1, image.getHeight()), Bitmap.Config.ARGB_8888));
        image.draw(canvas);
        // Sends a down event and then an up event 50 ms later at the same point, so the page sees
        // a tap rather than a swipe.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, px, py, 0));
        // Runs at most 200 frames of 10 ms each, which is 2 s of simulated time, and stops as soon
        // as an activity start is queued.
        for (int frame = 0; frame < 200 && shadowOf(activity).peekNextStartedActivity() == null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Redraws only when the view has been invalidated since the last draw, as a real frame
            // loop would. This lets the frame animation advance to the point where it starts the
            // product screen.
            if (image.isDirty()) {
                image.draw(canvas);
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void productDetailFavouriteAndListBehindLoginThenShareAndJournalPage() throws Exception {
        MainActivity main = home();
        cell(row(main, 2), 0, R.id.im).performClick();
        ProductDetailActivity detail = UiDriver.follow(main, ProductDetailActivity.class);
        UiDriver.waitUntil(() -> detail.findViewById(R.id.llContainer).getVisibility() == View.VISIBLE);
        List<String> texts = UiDriver.visibleTexts(detail);
        assertTrue(texts.containsAll(Arrays.asList("Lale Sütlü Çikolata 80 g", "%39 İndirim", "Anadolu Market", "₺17,90")));

        // Logged out, the favourite asks for a login and is added once it succeeded.
        UiDriver.click(detail, R.id.imAddFavorite);
        // startActivityForResult records the start in the for-result queue and in the plain queue
        // as well. Removing the plain copy on the next line keeps the later share check from
        // reading the gate intent.
        Intent gate = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), gate.getComponent().getClassName());
        logIn(newUser("Gezen Kullanıcı"));
        // The id is captured once so the polling lambdas use a fixed, effectively final value.
        int userId = Preferences.USER.id;
        // Delivers the login screen's RESULT_OK back to the detail screen, which then carries out
        // the favourite that was held back.
        shadowOf(detail).receiveResult(gate, Activity.RESULT_OK, new Intent());
        UiDriver.waitUntil(() -> service.getFavoriteProductByUser(userId).execute().body().list.size() == 1);
        UiDriver.waitUntil(() -> detail.getString(R.string.product_added_your_favorite_list).equals(ShadowToast.getTextOfLatestToast()));
        UiDriver.click(detail, R.id.imAddFavorite);
        UiDriver.waitUntil(() -> service.getFavoriteProductByUser(userId).execute().body().list.isEmpty());
        UiDriver.click(detail, R.id.imAddMyShoppingList);
        UiDriver.waitUntil(() -> service.getUserShopList(userId).execute().body().list.size() == 1);
        assertEquals(Integer.valueOf(102), service.getUserShopList(userId).execute().body().list.get(0).insertSquareModel.id);

        UiDriver.click(detail, R.id.imShare);
        // Sharing starts a chooser, and the actual share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Lale Sütlü Çikolata 80 g\n") && text.contains("tarihine kadar") && text.contains("₺17,90"));

        // The page thumbnail is tapped only after its Picasso image has been set.
        waitImage(detail.findViewById(R.id.imPageImage));
        UiDriver.click(detail, R.id.imPageImage);
        InsertViewPagerActivity journal = UiDriver.follow(detail, InsertViewPagerActivity.class);
        UiDriver.waitUntil(() -> "1/3".equals(((TextView) journal.findViewById(R.id.tvInfo)).getText().toString()));
    }

    /** Waits for Picasso's image in the view; its dispatcher hands results over after a delay, so the clock moves on. */
    static void waitImage(ImageView im) {
        UiDriver.waitUntil(() -> {
            // Each check moves the main looper's clock 50 ms, so results that Picasso's dispatcher
            // has delayed get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The class name is compared as a string because Picasso's drawable class is not
            // public, so instanceof cannot be used from here.
            return im.getDrawable() != null && im.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void searchShowsTheServersMatchesAndOpensOne() throws Exception {
        MainActivity main = UiDriver.launch(MainActivity.class);
        UiDriver.click(main, R.id.imSearch);
        HomeSearchActivity search = UiDriver.follow(main, HomeSearchActivity.class);
        EditText ed = search.findViewById(R.id.edSearch);
        ListView lv = search.findViewById(R.id.lv);

        // An empty query is not sent.
        ed.setText("  ");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Real time passes before the check, so a request that had been sent would have had time
        // to answer. The zero count then shows that a blank query made no request.
        Thread.sleep(300);
        UiDriver.idle();
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.tvInfo).getVisibility());

        ed.setText("çikolata");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait for exactly 4 matches sets the row count that the next assertion reads texts
        // from.
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 4);
        assertTrue(UiDriver.visibleTexts(search).containsAll(Arrays.asList("Lale Sütlü Çikolata 80 g", "Lale Fındıklı Çikolata 80 g", "Çikolata")));
        lv.performItemClick(null, 0, 0);
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The id passed to the detail screen must be that of row 0's own SearchResponse.
        assertEquals(((SearchResponse) lv.getAdapter().getItem(0)).id.intValue(), product.getIntExtra("id", 0));
    }
}
