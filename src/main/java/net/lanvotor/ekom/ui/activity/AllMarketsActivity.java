/*
 * Shows the markets the user has not yet favourited and lets each one be added. onCreate sets up
 * the list and asks for all markets of the user; onResponse filters that answer and setView
 * switches between the list and the empty-info text. insertMarketToFavorite sends one market with
 * its row position in the callback's bundle, and a successful answer removes that row and sets
 * RESULT_OK. Both requests answer through the same onResponse and onFailure pair, told apart by
 * the request type held in ServiceItem.
 */
package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.AllMarketsAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.AllMarket;
import net.lanvotor.ekom.model.MarketFavoriteModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists markets the user has not yet marked as favourite; the add button on a row marks that
 * market and takes its row out of the list. RESULT_OK tells the caller favourites changed.
 */
public class AllMarketsActivity extends BaseActivity implements IServiceResponse {

    private ListView lv;
    private TextView tvInfo;
    private AllMarketsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Tüm Marketler");
        lv = findViewById(R.id.lv);
        tvInfo = findViewById(R.id.tvInfo);
        adapter = new AllMarketsAdapter(this);
        lv.setAdapter(adapter);

        getMarketList();
    }

    private void getMarketList() {
        ServiceCallback callback = new ServiceCallback<ResponseArray<AllMarket>>(
                ServiceItem.REQUEST_TYPE.GET_FAVORITE_CLIENT_BY_USER, this);

        // The answer includes favourites; those are filtered out in onResponse.
        enqueue(service.getMarketList(getUserId()), callback);
    }

    /**
     * pos travels with the request, so the row can be removed once the server accepted it.
     */
    public void insertMarketToFavorite(int pos, AllMarket item) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.INSERT_MARKET_TO_FAVORITE,
                bundle, this);

        enqueue(service.insertMarketToFavorite(new MarketFavoriteModel(item.id, getUserId())), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_CLIENT_BY_USER) {
            ResponseArray<AllMarket> responseArray = (ResponseArray<AllMarket>) response.body();
            // An HTTP error, a missing body, a succeed value other than 1 or a null list all fall
            // through to setView(null), which shows the info text.
            if (response.isSuccessful() && responseArray != null && responseArray.succeed == 1
                    && responseArray.list != null) {
                ArrayList<AllMarket> list = new ArrayList<>();
                for (AllMarket allMarket : responseArray.list) {
                    // Only an explicit false is listed, as on the brands screen.
                    if (allMarket.isFavByUser != null && !allMarket.isFavByUser) {
                        list.add(allMarket);
                    }
                }
                // If every market is already a favourite, the filtered list is empty and setView
                // shows tvInfo instead of the list.
                setView(list);
                return;
            }
            setView(null);
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_MARKET_TO_FAVORITE) {
            ResponseObject responseObject = (ResponseObject) response.body();
            // When succeed is not 1, the server's message is shown in a dialog if it has one; with
            // no message, an HTTP error or a null body, the generic toast below follows.
            if (response.isSuccessful() && responseObject != null) {
                if (responseObject.succeed == 1) {
                    setResult(RESULT_OK);
                    // The row removed is the one at the position saved in the bundle when
                    // insertMarketToFavorite was called.
                    adapter.removeItem(serviceItem.bundle.getInt("position"));
                    // Removing the last row leaves the adapter empty, so the info text replaces
                    // the list.
                    if (adapter.getCount() == 0) {
                        setView(null);
                    }
                    return;
                } else if (!TextUtils.isEmpty(responseObject.message)) {
                    show(responseObject.message);
                    return;
                }
            }
            toast("Market favorilere eklenemedi.");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        // A failed list load shows the empty-info view and a general error toast; a failed insert
        // only toasts and leaves the list as it was.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_CLIENT_BY_USER) {
            setView(null);
            toastUnExpectedMessage();
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_MARKET_TO_FAVORITE) {
            toast("Market favorilere eklenemedi.");
        }
    }

    private void setView(ArrayList<AllMarket> list) {
        // Null and empty lists both show tvInfo; the adapter then keeps its old items, hidden
        // behind the GONE list.
        if (list != null && list.size() > 0) {
            tvInfo.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            adapter.setList(list);
        } else {
            lv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_all_markets;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
