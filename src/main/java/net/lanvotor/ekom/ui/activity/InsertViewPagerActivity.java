/*
 * Pages through an insert's pages in a ViewPager, fetching each page from the service the first
 * time it is selected and caching it by page number. The first successful response sizes the
 * pager: initialize fills the adapter with one empty InsertModel per page and jumps to the
 * requested page. After that, each response fills its slot and updates the "current/total" label.
 * Page numbers are 1-based, while pager positions are 0-based. The two buttons hand the cached
 * current page to a list screen or a products-by-market screen.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.InsertViewPagerAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.ResponseObject;

import retrofit2.Call;
import retrofit2.Response;

public class InsertViewPagerActivity extends BaseActivity implements IServiceResponse {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Insert id from the launch intent; every page request uses it.
     */
    private int id;
    /**
     * Loaded pages keyed by 1-based page number, read by onPageSelected and both button handlers.
     */
    private final Map<Integer, InsertModel> map = new HashMap<>();
    private InsertViewPagerAdapter adapter;
    /**
     * True until the first successful page response has built the adapter.
     */
    private boolean isFirstLoad = true;

    public static Intent newIntent(Context context, int id, int pageNumber) {
        Intent intent = new Intent(context, InsertViewPagerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pageNumber", pageNumber);
        return intent;
    }

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, InsertViewPagerActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pageNumber", 1);
        return intent;
    }

    public static Intent newIntent(Context context, String id, int pageNumber) {
        // Throws NumberFormatException if id is not a decimal integer.
        return newIntent(context, Integer.parseInt(id), pageNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        id = bundle.getInt("id");
        // Defaults to the first page when the extra is absent.
        int pageNumber = bundle.containsKey("pageNumber") ? bundle.getInt("pageNumber") : 1;

        setToolbarBackColor(android.R.color.black);
        setTitleTextColorFromId(R.color.yellow);
        imBack.setImageResource(R.drawable.ic_keyboard_backspace_white_24dp);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager position 0 is page 1, so position 2 maps to page 3.
                int pageNumber = position + 1;
                if (map.containsKey(pageNumber)) {
                    InsertModel insertModel = map.get(pageNumber);
                    insertModel.pageNumber = pageNumber;
                    adapter.setItem(position, insertModel);
                    setInfo(insertModel);
                } else {
                    // The page is not cached yet, so it is requested; onResponse fills its slot
                    // when the answer arrives.
                    getInsertByID(pageNumber);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getInsertByID(pageNumber);
    }

    private void initialize(InsertModel insertModel) {

        List<InsertModel> list = new ArrayList<>();
        // One placeholder per page lets the pager know the page count before the content arrives;
        // for example, pageCount 12 gives 12 empty slots.
        for (int i = 0; i < insertModel.pageCount; i++) {
            list.add(new InsertModel());
        }

        adapter = new InsertViewPagerAdapter(getSupportFragmentManager(), list, null);
        viewPager.setAdapter(adapter);
        // pageNumber was set from the request in onResponse, so the pager opens at the requested
        // page, for example position 2 for page 3.
        viewPager.setCurrentItem(insertModel.pageNumber - 1);
    }

    private void getInsertByID(int pageNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageNumber", pageNumber);
        // The page number travels in the request bundle, so onResponse knows which page answered
        // even if replies arrive out of order.
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_INSERT_BY_ID, bundle, this);
        enqueue(service.getInsertByID(id, pageNumber, Preferences.getUserId()), callback);
    }

    private void setInfo(InsertModel insertModel) {
        // For example, page 3 of 12 shows "3/12".
        tvInfo.setText(insertModel.pageNumber + "/" + insertModel.pageCount);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem item) {
        // Responses to other request types and non-2xx responses are ignored.
        if (item.type == ServiceItem.REQUEST_TYPE.GET_INSERT_BY_ID && response.isSuccessful()) {
            ResponseObject<InsertModel> responseObject = (ResponseObject<InsertModel>) response.body();
            if (responseObject != null && responseObject.succeed == 1) {
                InsertModel insertModel = responseObject.object;
                if (insertModel != null) {
                    int pageNumber = item.bundle.getInt("pageNumber");
                    // Uses the requested page number, overwriting any value in the response body.
                    insertModel.pageNumber = pageNumber;

                    // Only the first successful response sizes the pager and sets the title; later
                    // pages reuse the page count from that first response.
                    if (isFirstLoad) {
                        initialize(insertModel);
                        // A null or empty clientName gives an empty title.
                        setTitle(!TextUtils.isEmpty(insertModel.clientName) ? insertModel.clientName : "");
                        isFirstLoad = false;
                    }
                    // Cached before the adapter update, so page selection and the buttons find
                    // this page from now on.
                    map.put(pageNumber, insertModel);
                    adapter.setItem(pageNumber - 1, insertModel);
                    setInfo(insertModel);
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem item) {
        // A failed page stays out of the cache, so selecting it again retries the request.
        toastUnExpectedMessage();
    }

    @OnClick(R.id.btnInPage)
    void clickList() {
        int pageNumber = viewPager.getCurrentItem() + 1;
        // The current page may not be loaded yet; map.get then returns null and the tap does
        // nothing.
        InsertModel insertModel = map.get(pageNumber);
        if (insertModel == null) return;
        Intent intent = new Intent(this, InsertSquareModelWithStickyActivity.class);
        // Same title format as InsertSquareModelWithStickyActivity builds; passing a title and
        // list without an id makes that activity skip its fetch.
        intent.putExtra("title", insertModel.clientName + " İndirimleri (" + pageNumber + ". sayfa)");
        intent.putParcelableArrayListExtra("insertSquareModelList", (ArrayList<? extends Parcelable>) insertModel.insertSquareModelList);
        startActivity(intent);
    }

    @OnClick(R.id.btnInJournal)
    void clickGroupList() {
        int pageNumber = viewPager.getCurrentItem() + 1;
        // As in clickList, the tap does nothing until the current page has been cached.
        InsertModel insertModel = map.get(pageNumber);
        if (insertModel == null) return;
        Intent intent = new Intent(this, ProductsByMarketActivity.class);
        intent.putExtra("title", insertModel.clientName + " İndirimleri");
        // The target screen receives the client id rather than this page's content.
        intent.putExtra("clientId", insertModel.clientID);
        startActivity(intent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_insert_view_pager;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
