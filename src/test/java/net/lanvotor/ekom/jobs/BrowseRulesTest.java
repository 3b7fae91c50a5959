/*
 * Checks the rules underneath the browse flows, reusing BrowseJobsTest's helpers for pages, cells,
 * prices and square taps. The journal pager loads a page only when it is paged to, and answers
 * from its cache after that; its frame animation stops when a touch turns into a swipe; and its
 * page buttons do nothing while their page is still loading. The sort bar orders flat and grouped
 * offer lists. Search results open a screen that depends on their type, the category screen keeps
 * a stack it can walk up and down, and the login gate hands its result back so the home screen
 * replays the tapped action. One test holds the backend on a blocking request to exercise binding
 * before the home rows have items, and another replaces a pager's list under screens that are
 * already showing.
 */
package net.lanvotor.ekom.jobs;

import static net.lanvotor.ekom.jobs.BrowseJobsTest.cell;
import static net.lanvotor.ekom.jobs.BrowseJobsTest.page;
import static net.lanvotor.ekom.jobs.BrowseJobsTest.prices;
import static net.lanvotor.ekom.jobs.BrowseJobsTest.started;
import static net.lanvotor.ekom.jobs.BrowseJobsTest.tapSquare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.picasso.Picasso;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URL;
import java.text.Collator;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.UiDriver;
import net.lanvotor.ekom.adapter.HomeBannerViewPagerAdapter;
import net.lanvotor.ekom.adapter.HomeFragmentCategoryRVAdapter;
import net.lanvotor.ekom.adapter.HomeFragmentRVAdapter;
import net.lanvotor.ekom.adapter.InsertViewPagerAdapter;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.SearchResponse;
import net.lanvotor.ekom.ui.activity.CategoryActivity;
import net.lanvotor.ekom.ui.activity.HomeSearchActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.InsertViewPagerActivity;
import net.lanvotor.ekom.ui.activity.LoginActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;
import net.lanvotor.ekom.ui.view.DrawRectFImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * Rules the browse jobs rest on: journal pages fetched once and then taken from the cache, the
 * sort bar, search results opened by their type, the category stack, the login gate replaying a
 * home action, and an offer the server no longer has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowseRulesTest extends UiDriver {

    /**
     * Reads tvInfo; in the journal pager this is the "page/count" label, and it only changes once
     * the shown page has been loaded.
     */
    static String info(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvInfo)).getText().toString();
    }

    @Test
    public void journalPagesLoadWhenPagedToAndComeBackFromTheCache() {
        // Opens journal 1 directly, with no home screen in front of it.
        InsertViewPagerActivity pages = UiDriver.launch(InsertViewPagerActivity.class,
                InsertViewPagerActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        UiDriver.waitUntil(() -> "1/3".equals(info(pages)));
        ViewPager pager = pages.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        // A page not seen yet waits for the server; its squares are tappable once it arrived.
        pager.setCurrentItem(1, false);
        // Straight after paging, the label still reads "1/3" because page 2 has not arrived yet;
        // the label updates only when it does.
        assertEquals("1/3", info(pages));
        UiDriver.waitUntil(() -> "2/3".equals(info(pages)));
        // The same tap point opens a different product on page 2 (105), which shows that each page
        // binds its own squares.
        assertEquals(105, tapSquare(pages, page(pager, 1).getView(), 440, 170).getIntExtra("id", 0));
        // The page beside it keeps its own squares.
        View first = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        assertEquals(102, tapSquare(pages, first, 440, 170).getIntExtra("id", 0));
        UiDriver.click(pages, R.id.btnInPage);
        Intent inPage = shadowOf(pages).getNextStartedActivity();
        assertEquals("Anadolu Market İndirimleri (2. sayfa)", inPage.getStringExtra("title"));
        assertEquals(2, inPage.getParcelableArrayListExtra("insertSquareModelList").size());

        // A page seen before is shown at once, without a request.
        pager.setCurrentItem(0, false);
        // No wait is needed here: the cached page updates the label at once, with no request.
        assertEquals("1/3", info(pages));
    }

    @Test
    public void pageListButtonsDoNothingWhileTheirPageIsOnItsWay() {
        InsertViewPagerActivity pages = UiDriver.launch(InsertViewPagerActivity.class,
                InsertViewPagerActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        UiDriver.waitUntil(() -> "1/3".equals(info(pages)));
        ViewPager pager = pages.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        // This tap falls while page 2 is still on its way. The later btnInJournal tap falls while
        // page 3 is, and assertNull shows that neither tap queued a start.
        UiDriver.click(pages, R.id.btnInPage);
        UiDriver.waitUntil(() -> "2/3".equals(info(pages)));
        pager.setCurrentItem(2, false);
        UiDriver.click(pages, R.id.btnInJournal);
        assertNull(shadowOf(pages).getNextStartedActivity());
    }

    @Test
    public void aSquareTouchedAgainWhileItsFrameIsDrawnStopsRedrawingAndOpensOnANewTap() {
        InsertViewPagerActivity pages = UiDriver.launch(InsertViewPagerActivity.class,
                InsertViewPagerActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        UiDriver.waitUntil(() -> "1/3".equals(info(pages)));
        View page = page(pages.findViewById(R.id.viewPager), 0).getView();
        DrawRectFImageView image = page.findViewById(R.id.drawRectFImageView);
        // No Math.max guard is used here, because the page has already been shown and its image
        // laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
        // The page image's own load is stopped and any fade-in ends, so only the frame redraws.
        Picasso.with(pages).cancelRequest(image);
        // Cancelling Picasso's request and moving the clock 250 ms past any fade-in means any
        // later invalidation can only come from the square's frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        image.draw(canvas);
        float x = 440f / 600 * image.getWidth(), y = 170f / 900 * image.getHeight();
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // 120 ms lets the frame animation run partway before the second touch interrupts it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        image.draw(canvas);
        // The finger comes down again and swipes away: the frame stops and nothing redraws.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event lands 200 px below the down event, so this gesture is a swipe rather than a
        // tap. The frame then stops, and isDirty stays false through the next 100 ms.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y + 200, 0));
        image.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(image.isDirty());
        // A fresh tap afterwards still opens product 102, so the interrupted frame did not leave
        // the square stuck.
        assertEquals(102, tapSquare(pages, page, 440, 170).getIntExtra("id", 0));
    }

    @Test
    public void sortBarOrdersOffersAndKeepsCategoryBlocks() {
        InsertSquareModelActivity offers = UiDriver.launch(InsertSquareModelActivity.class,
                InsertSquareModelActivity.newIntent(RuntimeEnvironment.getApplication(), "Lazım Olabilir"));
        // The list's page is added once the server's opportunities arrived.
        UiDriver.waitUntil(() -> offers.findViewById(R.id.lv) != null && ((ListView) offers.findViewById(R.id.lv)).getCount() > 5);
        ListView lv = offers.findViewById(R.id.lv);
        // A snapshot taken before any sort, used to check the initial cheapest-first order. The
        // later loops use its size only as a count and read the live adapter through item().
        List<InsertSquareModel> list = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            list.add((InsertSquareModel) lv.getAdapter().getItem(i));
        }
        // Cheapest first, then by the choice made on the bar.
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).insertSalePrice <= list.get(i).insertSalePrice);
        }
        // Choice 2 orders by discount rate, highest first, and choice 3 orders by title.
        sortBy(offers, 2);
        for (int i = 1; i < list.size(); i++) {
            assertTrue(item(lv, i - 1).saleRate >= item(lv, i).saleRate);
        }
        sortBy(offers, 3);
        // Turkish collation places Ç right after C. Plain String.compareTo would put "Çikolata"
        // after every ASCII letter, because it compares UTF-16 code units.
        Collator tr = Collator.getInstance(new Locale("tr", "TR"));
        for (int i = 1; i < list.size(); i++) {
            assertTrue(tr.compare(item(lv, i - 1).productTitle, item(lv, i).productTitle) <= 0);
        }

        // In the grouped list each category's offers are sorted under their own header.
        CategoryActivity category = UiDriver.launch(CategoryActivity.class,
                CategoryActivity.newIntent(RuntimeEnvironment.getApplication(), 12, "Atıştırmalık"));
        // The intent the category screen starts is launched as the grouped offers screen.
        InsertSquareModelWithStickyActivity grouped = UiDriver.launch(InsertSquareModelWithStickyActivity.class, started(category));
        sortBy(grouped, 0);
        String texts = UiDriver.screenText(grouped);
        // Checks that the "Bisküvi" header comes before its first price and that its last price,
        // ₺18,50, comes before the "Çikolata" header. This shows the sort kept the blocks intact.
        assertTrue(texts.indexOf("Bisküvi") < texts.indexOf("₺15,75") && texts.indexOf("₺18,50") < texts.indexOf("Çikolata"));
        // Prices are sorted within each block, not across blocks: 17.90 comes after 18.50 because
        // it sits under the second header.
        assertEquals(java.util.Arrays.asList(15.75, 18.50, 17.90, 22.40, 24.90), prices(grouped));
    }

    /**
     * Opens the bar's dropdown through its header and then picks the choice at that position. idle
     * lets the list re-sort and rebind before callers read it.
     */
    static void sortBy(Activity activity, int choice) {
        View bar = activity.findViewById(R.id.ocsView);
        bar.findViewById(R.id.linearHeader).performClick();
        ((ListView) bar.findViewById(R.id.lvOpenableCategory)).performItemClick(null, choice, 0);
        UiDriver.idle();
    }

    static InsertSquareModel item(ListView lv, int position) {
        return (InsertSquareModel) lv.getAdapter().getItem(position);
    }

    @Test
    public void searchResultsOpenTheScreenOfTheirType() {
        HomeSearchActivity search = UiDriver.launch(HomeSearchActivity.class);
        EditText ed = search.findViewById(R.id.edSearch);
        ListView lv = search.findViewById(R.id.lv);
        ed.setText("a");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() > 0);
        List<Intent> opened = new ArrayList<>();
        // Clicks the first result of each type 1 to 4 in turn and records whatever start each
        // click queued. This relies on the broad query "a" returning all four types; if one were
        // absent, the later indexes would shift.
        for (int type = 1; type <= 4; type++) {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (((SearchResponse) lv.getAdapter().getItem(i)).type == type) {
                    lv.performItemClick(null, i, 0);
                    opened.add(shadowOf(search).getNextStartedActivity());
                    break;
                }
            }
        }
        assertEquals(ProductDetailActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(CategoryActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertTrue(opened.get(1).getIntExtra("id", 0) > 0 && opened.get(1).getStringExtra("categoryName") != null);
        // A company has no screen of its own.
        assertNull(opened.get(2));
        assertEquals(ProductsByMarketActivity.class.getName(), opened.get(3).getComponent().getClassName());
        assertTrue(opened.get(3).getStringExtra("title").endsWith(" İndirimleri"));
    }

    @Test
    public void categoryStackGoesUpAndReusesLoadedChildren() {
        Category food = new Category();
        food.id = 1;
        food.title = "Gıda";
        // Opens the screen at a category object built here, and its child list is then loaded from
        // the server.
        CategoryActivity screen = UiDriver.launch(CategoryActivity.class, CategoryActivity.newIntent(RuntimeEnvironment.getApplication(), food));
        ListView lv = screen.findViewById(R.id.lv);
        TextView name = screen.findViewById(R.id.tvCategoryName);
        UiDriver.waitUntil(() -> lv.getAdapter().getCount() == 2);
        // At the top category the "show all" control is hidden. After drilling into a child it
        // appears, and tapping it starts that child's 5 offers.
        assertEquals(View.GONE, screen.findViewById(R.id.tvShowAll).getVisibility());
        lv.performItemClick(null, 1, 0);
        UiDriver.waitUntil(() -> "Atıştırmalık".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvShowAll).getVisibility());
        UiDriver.click(screen, R.id.tvShowAll);
        Intent offers = started(screen);
        assertEquals("Atıştırmalık", offers.getStringExtra("title"));
        assertEquals(5, offers.getParcelableArrayListExtra("insertSquareModelList").size());

        // Up shows the parent's list again, and going down again needs no request.
        name.performClick();
        assertEquals("Gıda", name.getText().toString());
        assertEquals("Süt Ürünleri", ((Category) lv.getAdapter().getItem(0)).title);
        // No wait is needed going back down, because the children loaded earlier are reused.
        lv.performItemClick(null, 1, 0);
        assertEquals("Atıştırmalık", name.getText().toString());
        assertEquals("Çikolata", ((Category) lv.getAdapter().getItem(0)).title);
        // Back pressed at this point finishes the screen.
        screen.onBackPressed();
        UiDriver.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginGateReplaysTheHomeActionAndAnEndedOfferCloses() throws Exception {
        MainActivity main = BrowseJobsTest.home();
        HomeFragmentRVAdapter adapter = (HomeFragmentRVAdapter) ((RecyclerView) main.findViewById(R.id.rv)).getAdapter();
        Opportunity second = adapter.getOpportunityList().get(1);
        cell(BrowseJobsTest.row(main, 2), 1, R.id.imAddFavorite).performClick();
        Intent gateIntent = shadowOf(main).getNextStartedActivity();
        // The gate screen is launched by hand from the captured intent, so its login button and
        // result can be driven directly.
        LoginOrRegisterActivity gate = UiDriver.launch(LoginOrRegisterActivity.class, gateIntent);
        assertEquals("Favorilere eklemek için", info(gate, R.id.tvDescription));
        UiDriver.click(gate, R.id.btnLogin);
        Intent login = shadowOf(gate).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn(newUser("Gezen Kullanıcı"));
        // Robolectric does not chain results, so the login result is delivered to the gate, and
        // the gate's own result code and intent are then forwarded to the home screen by hand.
        shadowOf(gate).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(gateIntent, shadowOf(gate).getResultCode(), shadowOf(gate).getResultIntent());
        // The favourite that was tapped while logged out is applied to the second opportunity once
        // the login result arrives.
        UiDriver.waitUntil(() -> Boolean.TRUE.equals(second.insertSquareModel.isFavByUser));
        assertEquals(second.insertSquareModel.productID,
                MyApplication.getInstance().getIService().getFavoriteProductByUser(Preferences.USER.id).execute().body().list.get(0).product.id);

        // Product 401 is one the server reports as an ended campaign. The screen shows a dialog,
        // keeps its content hidden, and finishes on the positive button.
        ProductDetailActivity ended = UiDriver.launch(ProductDetailActivity.class, ProductDetailActivity.newIntent(main, 401));
        UiDriver.waitUntil(() -> dialog() != null);
        assertEquals("Bu indirim kampanyası sona ermiş.", message());
        assertEquals(View.GONE, ended.findViewById(R.id.llContainer).getVisibility());
        clickDialog(DialogAction.POSITIVE);
        assertTrue(ended.isFinishing());
    }

    @Test
    public void homeRowsShowEachItemAsSentAndTakeTapsWhileRefreshing() throws Exception {
        logIn(newUser("Gezen Kullanıcı"));
        // A slow server: nothing is answered until the home rows were bound twice without items.
        HttpServer server = BackendServer.start();
        // busy is released once the app-side request has reached the handler, and answer holds the
        // handler until the home rows have been bound.
        CountDownLatch busy = new CountDownLatch(1), answer = new CountDownLatch(1);
        server.createContext("/slow", exchange -> {
            busy.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A length of -1 sends the 204 status with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        new Thread(() -> {
            try {
                new URL(BackendServer.HOST + "/slow").openStream().close();
            } catch (IOException ignored) {
            }
        }).start();
        // The home screen is launched only after the slow request is inside the handler.
        busy.await();
        MainActivity main = UiDriver.launch(MainActivity.class);
        HomeFragmentRVAdapter adapter = (HomeFragmentRVAdapter) ((RecyclerView) main.findViewById(R.id.rv)).getAdapter();
        // Refresh and idle bind the rows again while the server is still held. Only then is the
        // handler released and its context removed.
        adapter.refresh();
        UiDriver.idle();
        answer.countDown();
        server.removeContext("/slow");
        UiDriver.waitUntil(() -> adapter.getBannerList() != null && adapter.getSuggestionList() != null
                && adapter.getOpportunityList() != null && BrowseJobsTest.row(main, 4).getAdapter().getItemCount() > 0);
        // One spacing per row, however often a row was bound before its items came.
        for (int row = 2; row <= 4; row++) {
            // Each of rows 2 to 4 must have exactly one item decoration, however many times it was
            // bound.
            assertEquals(1, BrowseJobsTest.row(main, row).getItemDecorationCount());
        }

        // A suggestion sent without its flags shows them unchecked, and a tap adds it.
        RecyclerView suggestions = BrowseJobsTest.row(main, 3);
        InsertSquareModel first = adapter.getSuggestionList().get(0).insertSquareModel;
        // Both flags are cleared to null, as a suggestion sent without them would have;
        // Boolean.TRUE.equals lets the waits handle null.
        first.isFavByUser = null;
        first.isInShopListByUser = null;
        cell(suggestions, 0, R.id.imAddFavorite).performClick();
        UiDriver.waitUntil(() -> Boolean.TRUE.equals(first.isFavByUser));
        cell(suggestions, 0, R.id.imAddMyShoppingList).performClick();
        UiDriver.waitUntil(() -> Boolean.TRUE.equals(first.isInShopListByUser));

        // A row keeps nothing of what it showed before: no badge without an end date, nothing
        // without a square model, whose taps do nothing. A square without its crop shows too.
        InsertSquareModel second = adapter.getSuggestionList().get(1).insertSquareModel;
        second.squareCrop = null;
        // LocalDate.toString gives an ISO date, one day ahead here, so the badge shows; a null end
        // date hides it.
        second.endDate = LocalDate.now().plusDays(1).toString();
        adapter.refresh();
        assertEquals(View.VISIBLE, cell(suggestions, 1, R.id.ivRemainingDay).getVisibility());
        second.endDate = null;
        adapter.refresh();
        assertEquals(View.GONE, cell(suggestions, 1, R.id.ivRemainingDay).getVisibility());
        // With no square model, the cell shows an empty title, and the three taps that follow must
        // start nothing.
        adapter.getSuggestionList().get(1).insertSquareModel = null;
        adapter.refresh();
        assertEquals("", ((TextView) cell(suggestions, 1, R.id.tvProductTitle)).getText().toString());
        cell(suggestions, 1, R.id.im).performClick();
        cell(suggestions, 1, R.id.imAddFavorite).performClick();
        cell(suggestions, 1, R.id.imAddMyShoppingList).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A tap on a category or a journal while its refreshed list waits for layout opens nothing.
        RecyclerView row = BrowseJobsTest.row(main, 1);
        HomeFragmentCategoryRVAdapter categories = (HomeFragmentCategoryRVAdapter) row.getAdapter();
        View category = row.findViewHolderForAdapterPosition(0).itemView;
        // Setting the same list again makes the row refresh. Until the next layout, RecyclerView
        // reports no adapter position for the old holder, and the category tap must open nothing.
        categories.setList(categories.getList());
        category.performClick();
        RecyclerView journals = BrowseJobsTest.row(main, 4);
        View journal = journals.findViewHolderForAdapterPosition(0).itemView;
        journals.getAdapter().notifyDataSetChanged();
        journal.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A cell rebound to a category without an image keeps its own when the earlier load ends.
        Category pictured = new Category(), plain = new Category();
        // A unique image name means the load cannot be answered from Picasso's cache, so it is
        // still running when the cell is rebound.
        pictured.image = BackendServer.HOST + "/img/" + unique("cat") + ".png";
        categories.setList(Arrays.asList(pictured));
        UiDriver.idle();
        categories.setList(Arrays.asList(plain));
        ImageView im = (ImageView) cell(row, 0, R.id.im);
        // 40 rounds of 50 ms on the looper clock plus 25 ms of real sleep give the background
        // download time to finish and be delivered. The cell must still show its default category
        // drawable.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(R.drawable.category, shadowOf(im.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pagersShowTheListThatReplacedTheirPages() throws Exception {
        MainActivity main = BrowseJobsTest.home();
        ViewPager banners = ((RecyclerView) main.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewPager);
        // Page 0 is built before the list is swapped, so the click afterwards shows whether the
        // pager rebuilt it.
        page(banners, 0);
        List<BannerResponse> reversed = new ArrayList<>(((HomeFragmentRVAdapter) ((RecyclerView) main.findViewById(R.id.rv)).getAdapter()).getBannerList());
        Collections.reverse(reversed);
        ((HomeBannerViewPagerAdapter) banners.getAdapter()).setList(reversed);
        page(banners, 0).getView().performClick();
        // Reversing the 5 banners moves the market banner (client 2), which was on page 4, to page
        // 0.
        assertEquals(2, started(main).getIntExtra("clientId", 0));

        InsertViewPagerActivity pages = UiDriver.launch(InsertViewPagerActivity.class, InsertViewPagerActivity.newIntent(main, 1));
        UiDriver.waitUntil(() -> "1/3".equals(info(pages)));
        ViewPager pager = pages.findViewById(R.id.viewPager);
        // Fills all three journal pages with the model getInsertByID(1, 2, 0) returns. Its square
        // at the usual tap point opens 105, just as page 2 does in the caching test.
        InsertModel second = MyApplication.getInstance().getIService().getInsertByID(1, 2, 0).execute().body().object;
        ((InsertViewPagerAdapter) pager.getAdapter()).setList(new ArrayList<>(Arrays.asList(second, second, second)));
        assertEquals(105, tapSquare(pages, page(pager, 0).getView(), 440, 170).getIntExtra("id", 0));
    }

    /**
     * Reads the text of any TextView by id; the gate test uses it for the gate's description line.
     */
    static String info(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
