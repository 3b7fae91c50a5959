/*
 * Shows the products of one market client. The intent's title and client id start a
 * GET_PRODUCT_LIST_BY_CLIENT request. onResponse copies each item's client title and image onto
 * its InsertSquareModel and passes the list to InsertSquareModelWithStickyFragment through
 * FragmentTransactionHelper. onNewIntent repeats the request, so a reused instance reloads for the
 * new client. The stored clientId and clientName feed the pin button, which opens
 * MarketBranchMapActivity.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Client;
import net.lanvotor.ekom.model.InsertSquareClientModel;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.ui.fragment.InsertSquareModelWithStickyFragment;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsByMarketActivity extends BaseActivity implements IServiceResponse {
    private FragmentTransactionHelper fragmentTransactionHelper;
    /**
     * Replaced on every intent. Bundle.getInt gives 0 when the "clientId" key is absent.
     */
    private Integer clientId;
    /**
     * Set only in onResponse from a client title. It stays null until a response with a client
     * arrives, and clickPin passes it on unchanged.
     */
    private String clientName;

    /**
     * The extra keys "title" and "clientId" must match the keys read in getProductListByClient.
     */
    public static Intent newIntent(Context context, String title, int clientId) {
        Intent intent = new Intent(context, ProductsByMarketActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("clientId", clientId);
        return intent;
    }

    public static void startActivity(Context context, String title, int clientId) {
        context.startActivity(newIntent(context, title, clientId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imPin.setVisibility(View.VISIBLE);
        // Created before the request so that onBackPressed has a helper even if no response ever
        // arrives.
        fragmentTransactionHelper = new FragmentTransactionHelper(this);
        getProductListByClient(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getProductListByClient(intent);
    }

    private void getProductListByClient(Intent intent) {
        Bundle extras = intent.getExtras();
        // The title is optional. Without it, the current title is kept.
        if (extras.containsKey("title")) {
            setTitle(extras.getString("title"));
        }
        clientId = extras.getInt("clientId");
        // The request type tagged on the callback is what onResponse checks to recognise this
        // call.
        ServiceCallback<ResponseArray<InsertSquareClientModel>> serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_PRODUCT_LIST_BY_CLIENT, this);
        enqueue(service.getProductListByClient(getUserId(), clientId, null, null), serviceCallback);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_products_by_market;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        // Other request types and unsuccessful HTTP responses are ignored.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_PRODUCT_LIST_BY_CLIENT && response.isSuccessful()) {
            ResponseArray<InsertSquareClientModel> responseList = (ResponseArray<InsertSquareClientModel>) response.body();
            // A null body shows nothing. A null or empty list still navigates, with an empty list.
            if (responseList != null) {
                List<InsertSquareModel> insertSquareModels = new ArrayList<>();
                List<InsertSquareClientModel> list = responseList.list;
                if (list != null && list.size() > 0) {
                    for (InsertSquareClientModel insertSquareClientModel : list) {
                        InsertSquareModel insertSquareModel = insertSquareClientModel.insertSquareModel;
                        Client client = insertSquareClientModel.client;
                        // clientName takes the client's title, as the item does. With several items,
                        // the last item that has a client wins. An item whose client is null is
                        // still added unchanged.
                        if (client != null) {
                            clientName = client.title;
                            insertSquareModel.clientTitle = client.title;
                            insertSquareModel.clientImage = client.image;
                        }
                        insertSquareModels.add(insertSquareModel);
                    }
                }
                Bundle bundle = new Bundle();
                // The cast holds because insertSquareModels was created as an ArrayList.
                bundle.putParcelableArrayList("insertSquareModelList", (ArrayList<InsertSquareModel>) insertSquareModels);
                // Each response builds a fresh helper and navigates again, replacing the one made
                // in onCreate.
                fragmentTransactionHelper = new FragmentTransactionHelper(this);
                fragmentTransactionHelper.navigateFragment(InsertSquareModelWithStickyFragment.class, bundle);
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable, ServiceItem serviceItem) {

    }

    @Override
    public void onBackPressed() {
        // Back presses go through the helper instead of the default finish.
        fragmentTransactionHelper.onBackPressed(this);
    }

    @OnClick(R.id.imPin)
    void clickPin() {
        Intent intent = new Intent(this, MarketBranchMapActivity.class);
        // clientId is put as an Integer extra, and clientName may still be null here.
        intent.putExtra("clientId",clientId);
        intent.putExtra("clientName",clientName);
        startActivity(intent);
    }
}
