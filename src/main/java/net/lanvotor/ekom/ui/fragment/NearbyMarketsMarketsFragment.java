/*
 * Shows the market branches held by the parent NearbyMarketsFragment as a list, or an info message
 * when there are none. Tapping a branch requests that branch's client product list and keeps the
 * branch in a Bundle that travels with the request's ServiceItem. onResponse reads the branch
 * back, copies client title and image into each product and opens
 * InsertSquareModelWithStickyActivity with the result. Failed or unusable answers show the general
 * error toast.
 */
package net.lanvotor.ekom.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.NearbyMarketsMarketsAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Client;
import net.lanvotor.ekom.model.InsertSquareClientModel;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings({"unchecked"})
@SuppressLint("ParcelCreator")
public class NearbyMarketsMarketsFragment extends BaseFragment implements IServiceResponse {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    private NearbyMarketsMarketsAdapter adapter;
    // Set in onCreate from getParentFragment, so this fragment must be hosted as a child of
    // NearbyMarketsFragment. Any other parent fails the cast, and no parent leaves this null for
    // setView.
    private NearbyMarketsFragment parentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentFragment = (NearbyMarketsFragment) getParentFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_nearby_markets_markets;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before setView, which uses lv and tvInfo.
        ButterKnife.bind(this, view);

        setView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnItemClick(R.id.lv)
    void onItemClickLv(int pos) {
        // adapter exists only when setView found branches, which is also the only case where the
        // list is visible and can be tapped.
        MarketBranch marketBranch = adapter.getItem(pos);

        Bundle bundle = new Bundle();
        // The branch rides in the ServiceItem's bundle, so onResponse knows which branch was
        // tapped without keeping extra state.
        bundle.putSerializable("item", marketBranch);

        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_PRODUCT_LIST_BY_CLIENT, bundle, this);
        enqueue(service.getProductListByClient(getUserId(), marketBranch.clientID, 1, 20), serviceCallback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_PRODUCT_LIST_BY_CLIENT) {

            if (response.isSuccessful()) {
                ResponseArray<InsertSquareClientModel> responseArray = (ResponseArray<InsertSquareClientModel>) response.body();
                if (responseArray != null) {
                    List<InsertSquareModel> list = new ArrayList<>();
                    List<InsertSquareClientModel> clientModels = responseArray.list;
                    InsertSquareModel insertSquareModel;

                    // A null or empty product list still opens the screen, with no items.
                    if (clientModels != null && clientModels.size() > 0) {
                        for (InsertSquareClientModel iscm : clientModels) {
                            insertSquareModel = iscm.insertSquareModel;

                            Client client = iscm.client;
                            // Client data is copied onto the product model only when present;
                            // products with no client keep whatever title and image they already
                            // had.
                            if (client != null) {
                                insertSquareModel.clientTitle = client.title;
                                insertSquareModel.clientImage = client.image;
                            }

                            list.add(insertSquareModel);
                        }
                    }

                    MarketBranch marketBranch = (MarketBranch) serviceItem.bundle.getSerializable("item");
                    Intent intent = new Intent(activity, InsertSquareModelWithStickyActivity.class);
                    intent.putExtra("title", marketBranch.clientTitle + " İndirimleri");
                    // The raw ArrayList cast satisfies the parameter type of
                    // putParcelableArrayListExtra.
                    intent.putParcelableArrayListExtra("insertSquareModelList", (ArrayList) list);
                    activity.startActivity(intent);
                    // Returning here skips the error toast below, which any unsuccessful answer or
                    // null body reaches.
                    return;
                }
            }

            toastGeneralErrorMessage();
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable, ServiceItem serviceItem) {
        // Failures of any request type show the general error.
        toastGeneralErrorMessage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setView() {
        // Reads the list the parent stored from its EventBus event; if none has arrived yet, the
        // info message shows instead.
        List<MarketBranch> list = parentFragment.getMarketBranchList();

        if (list != null && list.size() > 0 && list != null && list.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);

            adapter = new NearbyMarketsMarketsAdapter((MainActivity) activity);
            adapter.setList(list);

            lv.setAdapter(adapter);
        } else {
            lv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

}
