/*
 * Searches the server with the text typed in edSearch and lists the results. Pressing the
 * keyboard's search action runs search, which trims the text and sends one request with
 * SEARCH_TYPE_ALL. onResponse fills the adapter and shows tvInfo when nothing was found. A row
 * click opens the product, category or market screen that matches the result's type.
 */
package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.SearchAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.SearchResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches products, categories, companies and markets with the text typed in edSearch and opens the
 * chosen result.
 */
public class HomeSearchActivity extends BaseActivity implements IServiceResponse {

    /**
     * Type sent with the query: all kinds of result.
     */
    private static final int SEARCH_TYPE_ALL = 0;

    /**
     * Filled by ButterKnife.bind at the end of BaseActivity.onCreate, so it is set once
     * super.onCreate returns; the other views are looked up by hand after that.
     */
    @BindView(R.id.edSearch)
    EditText edSearch;

    private ListView lv;
    private TextView tvInfo;
    private SearchAdapter adapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_home_search;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTitle(int) goes through BaseActivity.setTitle, so it also fills the toolbar's
        // tvTitle.
        setTitle(R.string.app_search);

        lv = findViewById(R.id.lv);
        tvInfo = findViewById(R.id.tvInfo);

        adapter = new SearchAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(adapter.getItem(position));
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String query = edSearch.getText().toString().trim();
        // A blank or whitespace-only query sends nothing and keeps the previous results on screen.
        if (query.isEmpty())
            return;

        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_SEARCH_RESULT_BY_QUERY, this);
        // Each search sends a new request, and the list is replaced when its answer arrives.
        enqueue(service.getSearchResultByQuery(query, SEARCH_TYPE_ALL), callback);
    }

    /**
     * Types as in SearchAdapter: 1 product, 2 category, 4 market; a company (3) has no screen of
     * its own.
     */
    private void open(SearchResponse item) {
        // A click on any type not listed here leaves the screen as it is.
        switch (item.type) {
            case 1:
                startActivity(ProductDetailActivity.newIntent(this, item.id));
                break;
            case 2:
                startActivity(CategoryActivity.newIntent(this, item.categoryID, item.categoryTitle));
                break;
            case 4:
                // The market screen's title is the market's title followed by " İndirimleri".
                startActivity(ProductsByMarketActivity.newIntent(this, item.clientTitle + " İndirimleri", item.clientID));
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (response.isSuccessful()) {
            ResponseArray<SearchResponse> responseArray = (ResponseArray<SearchResponse>) response.body();
            if (responseArray != null && responseArray.succeed == 1) {
                adapter.setList(responseArray.list);
                // An empty result shows tvInfo over the list. A failed answer keeps the old
                // results and only shows the general toast below.
                tvInfo.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                return;
            }
        }
        toastUnExpectedMessage();
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        // Network failures show the general error toast; the list stays as it was.
        toastUnExpectedMessage();
    }
}
