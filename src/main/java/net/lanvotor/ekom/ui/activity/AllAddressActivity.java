/*
 * Shows the user's saved addresses in a list, fetched from the service on start and again after
 * each add or delete. When a last known location exists, a current-location entry goes at the top
 * of the list before the list reaches the adapter. Because of this, adapter positions and
 * addressList indexes stay the same. An isSelect extra hides the add button and is passed to the
 * adapter. Adding opens AddAddressActivity under request code 172, and deleting starts from the
 * adapter through onResult with a row position.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.AllAddressAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.tools.Tools;

import retrofit2.Call;
import retrofit2.Response;

public class AllAddressActivity extends BaseMapActivity implements IServiceResponse,
        IResultListener {

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.frameAdd)
    FrameLayout frameAdd;

    /**
     * Null until the first successful list response. The same list object is handed to the adapter
     * and indexed by onResult.
     */
    private List<MyAddress> addressList;

    private AllAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setTitle("Adreslerim");

        Bundle bundle = getIntent().getExtras();

        boolean isSelect = false;
        // A missing extra keeps the screen in its default mode, with the add button visible.
        if(bundle != null && bundle.containsKey("isSelect")){
            isSelect = bundle.getBoolean("isSelect");
        }

        if(isSelect){
            frameAdd.setVisibility(View.GONE);
        }

        // addressList is still null here; rows arrive later through setAddressList.
        adapter = new AllAddressAdapter(this, addressList, this, isSelect);

        lv.setAdapter(adapter);

        // The location result is only logged. The top entry is built from getLastLatLng when a
        // list response arrives, so a location that comes later appears only after the next
        // reload.
        if(getLastLatLng() != null){
            log("getLastLatLng() : " + getLastLatLng());
        }else{
            registerLocationChangeListener(new ILocationChangeListener() {
                @Override
                public void onLocationChanged(LatLng latLng) {
                    log("latLng() : " + latLng);
                }
            });
        }

        getAddressList();
    }

    private void getAddressList() {
        ServiceCallback callback = new ServiceCallback<ResponseArray<MyAddress>>(
                ServiceItem.REQUEST_TYPE.GET_ADDRESS_LIST, this);

        enqueue(service.getAddressList(Preferences.getUserId()), callback);
    }

    @OnClick(R.id.frameAdd)
    void clickAdd(){
        Intent intent = new Intent(this, AddAddressActivity.class);

        startActivityForResult(intent, 172);
    }


    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_ADDRESS_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<MyAddress> responseArray = (ResponseArray<MyAddress>)
                        response.body();

                // On an error status, or a succeed value other than 1, the adapter and views are
                // left as they were.
                if (responseArray != null && responseArray.succeed == 1) {
                    addressList = responseArray.list;

                    if(getLastLatLng() != null){

                        // A null server list becomes empty so that the location entry can still be
                        // shown alone.
                        if(addressList == null){
                            addressList = new ArrayList<>();
                        }
                        // konum bilgisini ekle.
                        MyAddress model = new MyAddress(
                                getUserId(), "Konumum", getLastLatLng().latitude,
                                getLastLatLng().longitude, null, null, true);
                        // Index 0 puts the location entry first and shifts each server address
                        // down by one.
                        addressList.add(0, model);
                    }

                    adapter.setAddressList(addressList);
                    setView();
                }
            }
        }  else if (serviceItem.type == ServiceItem.REQUEST_TYPE.DELETE_ADDRESS) {
            if(response.isSuccessful()){
                ResponseObject responseObject = (ResponseObject) response.body();

                if(responseObject != null){

                    if(responseObject.succeed == 1){
                        // A successful delete reloads the whole list, which also rebuilds the
                        // location entry.
                        getAddressList();
                    } else {
                        show(responseObject.message);
                    }

                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from AddAddressActivity, which it sends after the server saves,
        // triggers the reload.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 172:{
                    getAddressList();
                    break;
                }
            }
        }

    }

    @Override
    public void onResult(int receiverID, Tools.RESULT_CODE resultCode, Object data) {
        if (receiverID == AllAddressAdapter.REQUEST_CODE_ALL_ADDRESS_ADAPTER
                && resultCode == Tools.RESULT_CODE.RESULT_OK) {

            // The adapter sends the row position, which indexes addressList directly because both
            // share the same list. With a location entry present, position 1 is the first server
            // address.
            int pos = (Integer) data;

            MyAddress myAddress = addressList.get(pos);
            Integer addressId = myAddress.id;

            Integer userId = Preferences.getUserId();

            ServiceCallback callback = new ServiceCallback<ResponseObject>(
                    ServiceItem.REQUEST_TYPE.DELETE_ADDRESS, this);

            enqueue(service.deleteAddress(userId, addressId), callback);
        }
    }

    private void setView(){
        // An empty list, or one never loaded, shows tvInfo in place of the list.
        if(adapter != null && adapter.getCount() > 0){
            lv.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_all_address;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    protected boolean isLocationRequiredInLoaded() {
        return true;
    }
}
