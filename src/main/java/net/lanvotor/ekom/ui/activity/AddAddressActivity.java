/*
 * Lets the user pick a point on a map and save it as an address under a title they type. A point
 * comes from the last known location, a later location update or a tap on the map. setLocation
 * reverse-geocodes the point, redraws a single pin with an info window and fills tvAddress, and it
 * keeps the result in mapItemList. The add frame works only once a pin exists and opens a title
 * dialog under request code 111. onResult then sends the address, and onResponse closes the screen
 * with RESULT_OK after the server confirms.
 */
package net.lanvotor.ekom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welriren.framework.ui.utils.PermissionHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.PopupAddressInfoAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.MapItem;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.tools.LocationHelper;
import net.lanvotor.ekom.tools.MapHelper;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.dialogfragment.InputTextFragment;

import retrofit2.Call;
import retrofit2.Response;

public class AddAddressActivity extends BaseMapActivity implements IServiceResponse,
        OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        IResultListener {

    /**
     * Set only in onMapReady; until then setLocation returns without doing anything.
     */
    private GoogleMap mMap;

    /**
     * The current pin, null until the first successful setLocation; clickAddAddress uses it as the
     * sign that a point was chosen.
     */
    private Marker marker;

    private SupportMapFragment fragmentMap;

    /**
     * Holds exactly one MapItem for the latest pin. It is rebuilt on each setLocation and read at
     * index 0 by onResult.
     */
    private List<MapItem> mapItemList;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the layout is already in the window; the binding
        // class throws if tvAddress or frameAddAddress is missing.
        ButterKnife.bind(this);

        setTitle("Adres Kayıt");

        fragmentMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentMap);

        // The map arrives asynchronously, so the setLocation call just below can still find mMap
        // null and return; onMapReady repeats the call.
        fragmentMap.getMapAsync(this);
        if(getLastLatLng() != null){
            setLocation(getLastLatLng(), true);
        }else{
            // With no last location yet, the first location update places the pin and marks it as
            // the device location.
            registerLocationChangeListener(new ILocationChangeListener() {
                @Override
                public void onLocationChanged(LatLng latLng) {
                    setLocation(latLng, true);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @OnClick(R.id.frameAddAddress)
    void clickAddAddress(){
        // Without a pin, mapItemList has not been filled, and onResult would have nothing to read
        // at index 0.
        if(marker == null){
            show("Lütfen haritadan bir konum seçiniz.");
            return;
        }

        // Request code 111 ties the dialog's answer to the matching check in onResult, which
        // receives the entered title.
        InputTextFragment.show(this, this, 111,
                "", "Başlık giriniz", "Tamam", "Vazgeç");
    }

    /**
     * Maps
     **/
    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setZoomControlsEnabled(false);

        // Without fine or coarse location permission, setup stops here after asking for it. The
        // tap listener is not set, so taps do nothing until onRequestPermissionsResult runs this
        // method again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            permissionHelper.isGrantedAndCheckRequestPermissions(
                    PermissionHelper.PERMISSION_TYPE.ACCESS_LOCATION);

            return;
        }

        // The built-in my-location layer stays off; the pin drawn in setLocation shows the
        // position instead.
        mMap.setMyLocationEnabled(false);

        mMap.setOnMapClickListener(this);

        // Repeats the placement that onCreate may have skipped because the map was not ready then.
        if (getLastLatLng() != null) {
            setLocation(getLastLatLng(), true);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap places the pin without the device-location heading.
        setLocation(latLng, false);
    }

    private void setLocation(LatLng latLng, boolean showLastLocation) {
        // Nothing happens before onMapReady or without a point, so no pin or address text appears
        // yet.
        if (latLng == null || mMap == null) return;

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // This geocoder call blocks on the calling thread, here the UI thread, and can throw
            // IOException when the service is unreachable, which the user is told.
            List<Address> addresses = geocoder.getFromLocation(
                    latLng.latitude, latLng.longitude, 1);

            // Only the first match is requested. An empty result throws here, before the map is
            // cleared, so the old pin and text stay and the generic catch only logs the message.
            Address address = addresses.get(0);

            // Clearing first keeps at most one pin on the map.
            mMap.clear();

            Bitmap bitmap = MapHelper.getPinFromDrawable(res, R.drawable.pin_dark_blue, 0.75f);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // Anchors the info window at the horizontal middle of the icon's top edge, so it sits
            // above the pin.
            markerOptions.infoWindowAnchor(0.5f, 0f);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

            marker = mMap.addMarker(markerOptions);

            // Tag 0 equals the index of the single MapItem added to mapItemList below.
            marker.setTag(0);

            MapItem mapItem = new MapItem(address);

            // A fresh list on every call means onResult always saves the most recent point.
            mapItemList = new ArrayList<>();

            mapItemList.add(mapItem);

            // The adapter is replaced with each new list so that the info window reads the current
            // address.
            mMap.setInfoWindowAdapter(
                    new PopupAddressInfoAdapter(this, mapItemList));

            marker.showInfoWindow();


            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng)); //move to location

            tvAddress.setVisibility(View.VISIBLE);

            // Points from the device location get a heading line before the address; tapped points
            // show the address alone.
            if(showLastLocation){
                tvAddress.setText("Konumum\n" + mapItem.getFullAddress());
            }else {
                tvAddress.setText(mapItem.getFullAddress());
            }

            Log.d("MNTTAG", "address : " + address);
        } catch (IOException e) {
            toastUnExpectedMessage();
        } catch (Exception e) {
            log("" + e.getMessage());
        }
    }
    /**
     * Maps - end
     **/

    @Override
    public void onResult(int requestCode, Tools.RESULT_CODE resultCode, Object data) {
        // 111 is the code given to the title dialog in clickAddAddress. Any other result code is
        // ignored, so nothing is sent unless the dialog is confirmed.
        if (requestCode == 111
                && resultCode == Tools.RESULT_CODE.RESULT_OK) {

            // The dialog's data is the entered title as a String.
            String title = (String) data;

            MapItem mapItem = mapItemList.get(0);

            // Coordinates, city and town come from the MapItem built from the geocoded Address,
            // not from the raw tapped LatLng.
            Double latitude = mapItem.latitude;
            Double longitude = mapItem.longitude;

            String cityName = mapItem.cityName;
            String townName = mapItem.townName;

            MyAddress model = new MyAddress(Preferences.getUserId(), title, latitude,
                    longitude, cityName, townName);


            ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.ADD_ADDRESS,
                    this);

            enqueue(service.addAddress(model), callback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper runs only for a location request code, this screen's or the location
        // helper's, which Android answers when both ask at once; on a grant the map callback runs
        // again to finish setup.
        if(requestCode == PermissionHelper.PERMISSION_TYPE.ACCESS_LOCATION.requestCode
                || requestCode == LocationHelper.REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                fragmentMap.getMapAsync(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_address;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    protected boolean isLocationRequiredInLoaded() {
        return true;
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        ResponseObject responseObject = response.isSuccessful() ? (ResponseObject) response.body() : null;
        if (responseObject == null || responseObject.succeed != 1) {
            // A refusal shows the server's message, any other failure the general one.
            show(responseObject != null && !TextUtils.isEmpty(responseObject.message)
                    ? responseObject.message : getString(R.string.general_error_message));
            return;
        }
        // The success dialog opens only once the server has saved the address.
        show("Başarıyla kaydedildi.", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog,
                    @NonNull DialogAction which) {

                // RESULT_OK is what AllAddressActivity checks for request 172 before it reloads
                // its list.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        // A failed call shows the general error and leaves the screen open, so the user can try
        // again.
        show(getString(R.string.general_error_message));
    }
}
