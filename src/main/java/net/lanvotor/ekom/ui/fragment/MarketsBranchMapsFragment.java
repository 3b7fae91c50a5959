/*
 * Shows market branches as markers on a Google map and lets the user open a branch's discounts or
 * a route to it. A location goes to getMarkets. It can be the activity's last known one, a later
 * location update or an address picked from the address list. getMarkets asks the service for
 * nearby markets or, when a clientId argument was given, for that client's branches. onResponse
 * stores the returned list and calls setView. setView also runs from onMapReady once location
 * permission is held, so markers are drawn by whichever of the map and the data comes second.
 * Tapping a marker opens a popup whose two buttons start the products screen or a route to the
 * branch.
 */
package net.lanvotor.ekom.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BRippleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.tools.MapHelper;
import net.lanvotor.ekom.tools.TaskHelper;
import net.lanvotor.ekom.ui.activity.AllAddressActivity;
import net.lanvotor.ekom.ui.activity.BaseMapActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MarketBranchMapActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Expects a non-null arguments bundle holding "requestCode" and, optionally, "clientId"; the host
 * activity supplies the last known location and location updates.
 */
public class MarketsBranchMapsFragment extends BaseFragment<BaseMapActivity> implements OnMapReadyCallback, IServiceResponse {

    @BindView(R.id.linearSelectAddress) LinearLayout linearSelectAddress;
    @BindView(R.id.linearBanner) LinearLayout linearBanner;
    @BindView(R.id.tvAddressTitle) TextView tvAddressTitle;
    @BindView(R.id.tvOpportunityCount) TextView tvOpportunityCount;
    @BindView(R.id.tvAddressDetail) TextView tvAddressDetail;
    @BindView(R.id.tvFound) TextView tvFound;

    private Handler handler;
    private SupportMapFragment fragmentMap;
    private GoogleMap mMap;
    /**
     * Branches from the last accepted response; latLngList holds their positions in the same
     * order, so an index in one is valid in the other.
     */
    private List<MarketBranch> list;
    /**
     * Holds the marker of the first branch drawn by setView.
     */
    private Marker marker;
    private List<LatLng> latLngList;
    private LatLng lastLatLng;
    /**
     * Null means "all nearby markets"; any value switches getMarkets to the branch list of that
     * client.
     */
    private Integer clientId = null;
    private int requestCode;

    /**
     * Tags the EventBus event posted after a non-empty nearby-markets response, so subscribers can
     * tell its source.
     */
    public static int REQUEST_CODE_MARKET_BRANCH_MAPS = 1263;

    @Override public int getLayoutResource() {
        return R.layout.fragment_nearby_maps;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();

        fragmentMap = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragmentMap);
        fragmentMap.getMapAsync(this);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Glob.setTextViewUnderLine(tvAddressTitle, "Konumum");
        Bundle bundle = getArguments();
        // The request code picks the caller: the nearby-markets fragment shows the address
        // selector, the branch-map activity hides it, and any other value leaves the layout
        // default.
        requestCode = bundle.getInt("requestCode");

        if (requestCode == NearbyMarketsFragment.REQUEST_CODE_NEARBY_MARKETS_FRAGMENT)
            linearSelectAddress.setVisibility(View.VISIBLE);
        else if (requestCode == MarketBranchMapActivity.REQUEST_CODE_MARKET_BRANCH_MAP_ACTIVITY) linearSelectAddress.setVisibility(View.GONE);

        // clientId stays null unless the key is present, because getInt would otherwise return 0.
        if (bundle.containsKey("clientId")) {
            clientId = bundle.getInt("clientId");
        }

        // With a known location the markets load at once; otherwise the listener reloads them on
        // each location change reported after initialize.
        if (activity.getLastLatLng() != null) {
            getMarkets(activity.getLastLatLng());
        } else {
            activity.registerLocationChangeListener(new ILocationChangeListener() {
                @Override public void onLocationChanged(LatLng latLng) {
                    getMarkets(latLng);
                }
            });
            activity.initialize();
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 comes back from the login screen started in clickSelectAddress, so a successful
        // login continues straight to address selection.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            selectAddress();
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            MyAddress address = data.getParcelableExtra("address");
            Glob.setTextViewUnderLine(tvAddressTitle, address.title);
            if (TextUtils.isEmpty(address.cityName) || TextUtils.isEmpty(address.townName)) {
                tvAddressDetail.setVisibility(View.GONE);
            } else {
                tvAddressDetail.setVisibility(View.VISIBLE);
                tvAddressDetail.setText(address.cityName + "/" + address.townName);
            }

            LatLng latLng = new LatLng(address.latitude, address.longitude);
            getMarkets(latLng);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(false);
        // Without fine or coarse location permission the method stops here; mMap is already
        // assigned, so a later service response still draws markers through setView.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        // Raises the banner above the map view so markers do not cover it.
        linearBanner.bringToFront();
        setView();
    }

    private void setView() {
        // A null or empty list shows a count of "0" and clears the markers already on the map, so
        // none is left standing for a branch no longer in the list.
        if (list != null && list.size() > 0) {
            tvOpportunityCount.setText("" + list.size());
            tvFound.setText("Market bulundu");

            // The count text is set before this check, so with no map yet only the text updates
            // and the markers wait for onMapReady.
            if (mMap != null) {
                mMap.clear();
            } else {
                return;
            }

            // Rebuilt on every call so its indices match the current list, which showPopupWindow
            // relies on.
            latLngList = new ArrayList<>();
            TaskHelper taskHelper = new TaskHelper(activity);

            for (int i = 0; i < list.size(); i++) {
                MarketBranch marketBranch = list.get(i);
                LatLng latLng = new LatLng(marketBranch.latitude, marketBranch.longitude);
                latLngList.add(latLng);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.infoWindowAnchor(0.5f, 0);
                // A branch with no image URL keeps the map's default marker icon.
                if (!TextUtils.isEmpty(marketBranch.clientMapImage)) {
                    try {
                        URL url = new URL(marketBranch.clientMapImage);
                        InputStream in = url.openConnection().getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(in);
                        in.close();
                        bmp = taskHelper.getSquareBitmap(bmp);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                    } catch (IOException ignored) {
                    }
                }
                if (i == 0) {
                    marker = mMap.addMarker(markerOptions);
                } else {
                    mMap.addMarker(markerOptions);
                }
            }

            // The popup opens 200 ms after the tap, and only if the fragment is still attached;
            // returning false keeps the map's default marker-click behavior.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override public boolean onMarkerClick(final Marker marker) {
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            if (isAdded()) {
                                showPopupWindow(marker);
                            }
                        }
                    }, 200);
                    return false;
                }
            });

            // Receives the map view, the map and every branch position.
            MapHelper.boundMarkers(fragmentMap.getView(), mMap, latLngList);

        } else {
            if (mMap != null) mMap.clear();
            tvOpportunityCount.setText("0");
            tvFound.setText("Market bulunamadı");
        }
    }

    /**
     * Builds a 200 x 102 dp popup centered horizontally on the map, with its bottom edge 72 dp
     * above the map's vertical middle.
     */
    private void showPopupWindow(Marker marker) {
        final LatLng markerLocation = marker.getPosition();

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.row_popup_list_gps, null, false);

        int marginTop = (int) Glob.convertDpToPxManuel(getResources(), 72);

        final int width = (int) Glob.convertDpToPxManuel(getResources(), 200);
        final int height = (int) Glob.convertDpToPxManuel(getResources(), 102);

        int fwidth = fragmentMap.getView().getWidth();
        int fheight = fragmentMap.getView().getHeight();

        activity.getToolbarHeight();
        int[] location = new int[2];
        fragmentMap.getView().getLocationOnScreen(location);
        // Example at 1 px per dp: map top at 100 px and height 800 px gives yPoint 500 and
        // newYPoint 500 - 102 - 72 = 326; a map 480 px wide gives x = 240 - 100 = 140.
        int yPoint = location[1] + (fheight / 2);

        final int newYPoint = yPoint - height - marginTop;
        final PopupWindow pw = new PopupWindow(view, width, height, true);
        pw.showAtLocation(fragmentMap.getView(), Gravity.NO_GRAVITY, (fwidth / 2) - (width / 2), newYPoint);

        BRippleImageView ivLeft = view.findViewById(R.id.ivLeft);
        BRippleImageView ivRight = view.findViewById(R.id.ivRight);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        // LatLng compares by value, so the marker's position finds its branch; branches at
        // identical coordinates all resolve to the first of them.
        int position = latLngList.indexOf(marker.getPosition());
        final MarketBranch item = list.get(position);

        if (!TextUtils.isEmpty(item.title)) tvTitle.setText(item.title);
        else tvTitle.setText("");

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                pw.dismiss();
                Intent i = new Intent(activity, ProductsByMarketActivity.class);
                // The products screen receives the branch's client, not the branch itself.
                i.putExtra("title", item.clientTitle + " İndirimleri");
                i.putExtra("clientId", item.clientID);
                activity.startActivity(i);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                pw.dismiss();
                MapHelper.drawRouteInGoogleMap(activity, markerLocation);
            }
        });
    }

    @OnClick(R.id.linearSelectAddress) void clickSelectAddress() {
        log("clickSelectAddress");
        // When the user is not logged in this returns false, and the flow resumes through request
        // code 201 in onActivityResult.
        boolean isLogin = LoginOrRegisterActivity.checkIsLogin(this, 201, "Yakınımdaki marketler için");
        if (!isLogin) return;
        selectAddress();
    }

    //*************************************************************
    //                      Private Methods
    //*************************************************************

    private  void selectAddress(){
        Intent intent = new Intent(activity, AllAddressActivity.class);
        intent.putExtra("isSelect", true);
        startActivityForResult(intent, 123);
    }

    //*************************************************************
    //                      Call Method
    //*************************************************************

    public void getMarkets(LatLng latLng) {
        Integer userDistance = null;
        if (Preferences.USER != null && Preferences.USER.settingsOfUser != null) {
            userDistance = Preferences.USER.settingsOfUser.userDistance;
        }

        if (clientId == null) {
            ServiceCallback<ResponseArray<MarketBranch>> serviceCallback;
            serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_NEARBY_MARKET, this);
            Call<ResponseArray<MarketBranch>> call = service.getNearbyMarket(latLng.latitude, latLng.longitude, userDistance);
            enqueue(call, serviceCallback);
        } else {
            ServiceCallback<ResponseArray<MarketBranch>> serviceCallback;
            serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_BRANCH_LIST, this);
            // The branch-list request also sends the client id, the literal values 1 and 10, and
            // the user id.
            Call<ResponseArray<MarketBranch>> call = service.getBranchList(clientId, latLng.latitude, latLng.longitude, userDistance, 1, 10, getUserId());
            enqueue(call, serviceCallback);
        }
    }

    //*************************************************************
    //                      Callback Methods
    //*************************************************************

    @Override public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        // A nearby-markets response counts only when it holds at least one branch; an empty one
        // keeps the previous list and markers and ends in the toast.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_NEARBY_MARKET) {
            if (response.isSuccessful()) {
                ResponseArray<MarketBranch> responseArray = (ResponseArray<MarketBranch>) response.body();
                if (responseArray != null && responseArray.list != null && responseArray.list.size() > 0) {
                    list = responseArray.list;
                    setView();

                    // Sends the same branch list to other EventBus subscribers after the map is
                    // updated.
                    GenericEvent<MarketBranch> event = new GenericEvent<>(REQUEST_CODE_MARKET_BRANCH_MAPS, responseArray.list);
                    EventBus.getDefault().post(event);
                    return;
                }
            }
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_BRANCH_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<MarketBranch> responseArray = (ResponseArray<MarketBranch>) response.body();
                if (responseArray != null) {
                    // A branch-list response is accepted even with a null or empty list, which
                    // setView shows as zero markets.
                    list = responseArray.list;
                    setView();
                    return;
                }
            }
        }
        // Reached by any unsuccessful response and by any body the branches above did not accept.
        toast("Market listesi alınamadı.");
    }

    /**
     * Only the nearby-markets request shows a toast on a transport failure.
     */
    @Override public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_NEARBY_MARKET) {
            toast("Market listesi alınamadı.");
        }
    }

}
