/*
 * Shows the tasks near a location both as a list and as map markers, and lets the employee preview
 * a task or choose another address. The list is fetched when a location is first known, again
 * after an address is picked, and again after a task is accepted in the preview. Each response
 * ends in setView. The map and the list arrive independently, so setView runs from both paths and
 * draws markers only once both exist. Tapping a marker's info window asks MapHelper for a route,
 * and leaving the screen for good clears the stored employee.
 */
package net.lanvotor.ekom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.utils.collections.ComparatorInteger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.EmployeeTasksAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.TaskModel;
import net.lanvotor.ekom.tools.MapHelper;
import net.lanvotor.ekom.tools.TaskHelper;

import retrofit2.Call;
import retrofit2.Response;

public class EmployeeTasksActivity extends BaseMapActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    
    @BindView(R.id.tvToolbarRight)
    TextView tvToolbarRight;
    
    @BindView(R.id.linearBanner)
    LinearLayout linearBanner;
    
    @BindView(R.id.linearSelectAddress)
    LinearLayout linearSelectAddress;
    
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;
    
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    
    @BindView(R.id.tvOpportunityCount)
    TextView tvOpportunityCount;
    
    @BindView(R.id.tvFound)
    TextView tvFound;
    
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    
    @BindView(R.id.lv)
    ListView lv;
    
    /**
     * mMap stays null until onMapReady; setView checks it before touching markers.
     */
    private SupportMapFragment fragmentMap;
    private GoogleMap mMap;
    /**
     * Holds the first task's marker from the latest redraw, whose info window is opened once
     * drawing is done.
     */
    private Marker marker;
    
    private EmployeeTasksAdapter adapter;
    
    /**
     * Null while a fetch is pending or after a failed one; set only from a successful response.
     */
    private List<TaskModel> list;
    
    /**
     * Updated only on return from the preview screen, and used there as a fallback when no newer
     * location is known.
     */
    private LatLng lastLatLng;
    
    @Override
    protected boolean isLocationRequiredInLoaded() {
        return true;
    }
    
    @Override
    public boolean isToolbar() {
        return true;
    }
    
    @Override
    public int getLayoutResource() {
        return R.layout.activity_employee_tasks;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ButterKnife.bind(this);
        
        // permitAll turns off the thread-policy checks for this thread, which lets the marker
        // image downloads in setView run on it without being rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
        setTitle("Yakınımdaki Görevler");
        
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText("Görevlerim");
        
        fragmentMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMap);
        // The map arrives later in onMapReady; until then, setView fills only the list.
        fragmentMap.getMapAsync(this);
        
        Glob.setTextViewUnderLine(tvAddressTitle, "Konumum");
        
        adapter = new EmployeeTasksAdapter(this);
        lv.setAdapter(adapter);
        
        // With no known location, the listener fetches on the first update and then unregisters,
        // so later location changes do not trigger new fetches.
        if(getLastLatLng() != null) {
            getTaskList(getLastLatLng());
        } else {
            registerLocationChangeListener(new ILocationChangeListener() {
                @Override
                public void onLocationChanged(LatLng latLng) {
                    getTaskList(latLng);
                    unRegisterLocationChangeListener();
                }
            });
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
    }
    
    private void getTaskList(LatLng latLng) {
        // Clearing first means a failed or unsuccessful fetch shows the empty state instead of the
        // previous tasks, and onMapReady draws nothing while a request is pending.
        list = null;
        
        // Stays null when the user has no settings, and is then sent as null to the service.
        Integer distance = null;
        if(Preferences.USER.settingsOfUser != null) {
            distance = Preferences.USER.settingsOfUser.userDistance;
        }
        
        ServiceCallback serviceCallback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_TASK_LIST, new IServiceResponse() {
            @Override
            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                // A failed status, a null body or a success value other than 1 leaves list null,
                // so the setView call after this block shows the empty state.
                if(response.isSuccessful()) {
                    ResponseArray responseArray = (ResponseArray) response.body();
                    logObjectToString(responseArray);
                    if(responseArray != null) {
                        if(responseArray.success == 1) {
                            list = responseArray.list;
                        } else {
                            if(!TextUtils.isEmpty(responseArray.message)) {
                                show(responseArray.message);
                            }
                        }
                    }
                }
                setView();
            }
            
            @Override
            public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                toast("Görev listesi alınamadı.");
                setView();
            }
        });
        
        // Arguments go as employee id, latitude, longitude and distance, in that order.
        enqueue(serviceEmployee.getTaskList(Preferences.EMPLOYEE.ID, latLng.latitude, latLng.longitude, distance), serviceCallback);
    }
    
    @Override
    public void onMapReady(GoogleMap googleMap) {
        
        mMap = googleMap;
        
        mMap.getUiSettings().setZoomControlsEnabled(false);
        
        // A list that arrived before the map gets its markers now.
        if(list != null) {
            setView();
        }
        
        // Without either location permission, the my-location layer stays off and the banner is
        // not raised; markers from a list that arrived earlier are already drawn above.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        
        mMap.setMyLocationEnabled(true);
        // Raises the banner in its parent's drawing order once the my-location layer is on.
        linearBanner.bringToFront();
    }
    
    private void setView() {
        // A null list and an empty list are handled alike: markers are removed, the list is
        // hidden, the info text is shown and the count reads 0.
        if(list == null || list.size() <= 0) {
            if(mMap != null) {
                mMap.clear();
            }
            adapter.setList(null);
            lv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            tvOpportunityCount.setText("" + 0);
            tvFound.setText("Görev bulunamadı");
            return;
        }
        
        lv.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
        tvOpportunityCount.setText("" + list.size());
        tvFound.setText("Görev bulundu");
        
        // The list is sorted before the adapter and the markers use it, so marker tag i and list
        // position i refer to the same task.
        Collections.sort(list, new ComparatorInteger("id", true));
        
        adapter.setList(list);
        
        if(mMap != null) {
            
            // Old markers are removed first, so a reload replaces them instead of adding to them.
            mMap.clear();
            
            List<LatLng> destination = new ArrayList<>();
            
            TaskHelper helper = new TaskHelper(this);
            
            // Three tasks, for example, give markers tagged 0, 1 and 2; the one tagged 0 is kept
            // in marker.
            for(int i = 0; i < list.size(); i++) {
                TaskModel model = list.get(i);
                LatLng latlng = new LatLng(model.latitude, model.longitude);
                destination.add(latlng);
                
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latlng);
                // Anchors the info window at the top centre of the marker's icon.
                markerOptions.infoWindowAnchor(0.5f, 0f);
                
                if(!TextUtils.isEmpty(model.clientMapImage)) {
                    // This download blocks the UI thread. If it fails with an IOException, the
                    // marker keeps the default icon. The stream is closed either way.
                    try(InputStream in = new URL(model.clientMapImage).openConnection().getInputStream()) {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(helper.getSquareBitmap(BitmapFactory.decodeStream(in))));
                    } catch(IOException e) {
                    }
                }
                
                // Without a title, the marker has no info window to show.
                if(!TextUtils.isEmpty(model.clientTitle)) {
                    markerOptions.title(model.clientTitle);
                }
                
                if(i == 0) {
                    marker = mMap.addMarker(markerOptions);
                    marker.setTag(i);
                } else {
                    mMap.addMarker(markerOptions).setTag(i);
                }
            }
            // The listener is set again on every redraw; only the marker's position is used when
            // it fires.
            mMap.setOnInfoWindowClickListener(this);
            
            // Every marker position goes to MapHelper.boundMarkers together with the map
            // fragment's view; the first task's info window is then opened.
            MapHelper.boundMarkers(fragmentMap.getView(), mMap, destination);
            marker.showInfoWindow();
        }
    }
    
    @OnClick(R.id.linearSelectAddress)
    void clickSelectAddress() {
        log("clickSelectAddress");
        selectAddress();
    }
    
    private void selectAddress() {
        Intent intent = new Intent(this, AllAddressActivity.class);
        intent.putExtra("isSelect", true);
        // Request code 123 is matched in onActivityResult to read back the chosen address.
        startActivityForResult(intent, 123);
    }
    
    @Override
    public void onInfoWindowClick(Marker marker) {
        LatLng dest = marker.getPosition();
        // Only the marker's position is used; its tag is not read.
        MapHelper.drawRouteInGoogleMap(this, dest.latitude, dest.longitude);
    }
    
    @OnClick(R.id.tvToolbarRight)
    void onClickToolbarRight() {
        startActivity(new Intent(this, MyTasksActivity.class));
    }
    
    @Override
    protected void onDestroy() {
        // Leaving this screen logs the employee out, and the cleared state is saved; a rotation
        // recreates the screen and keeps the employee.
        if (!isChangingConfigurations()) {
            Preferences.EMPLOYEE = null;
            MyApplication.getInstance().getPreferences().saveEmployee();
        }
        super.onDestroy();
    }
    
    @OnItemClick(R.id.lv)
    void onItemClick(int position) {
        // The adapter holds the sorted list, so the position maps to the same task the row shows.
        TaskModel model = (TaskModel) adapter.getItem(position);
        // A task the employee has already accepted gets a notice and is not previewed again.
        if(model.hasActiveByUser) {
            show("Bu görevi daha önceden kabul ettiniz. Görevlerim ekranından görev ile ilgili işlemlerinize devam edebilirsiniz.");
        } else {
            Intent intent = new Intent(EmployeeTasksActivity.this, EmployeeTaskPreviewActivity.class);
            intent.putExtra("TaskModel", model);
            // Request code 125 makes a successful accept in the preview reload this list.
            startActivityForResult(intent, 125);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 123) {
            if(resultCode == RESULT_OK) {
                
                // On RESULT_OK the picker must supply an "address" extra; without it, the next
                // line throws.
                MyAddress myAddress = intent.getParcelableExtra("address");
                
                Glob.setTextViewUnderLine(tvAddressTitle, myAddress.title);
                // Both parts must be present to show the detail line; city "A" and town "B" show
                // as "A/B", and a missing part hides the line.
                if(!TextUtils.isEmpty(myAddress.cityName) && !TextUtils.isEmpty(myAddress.townName)) {
                    tvAddressDetail.setVisibility(View.VISIBLE);
                    tvAddressDetail.setText(myAddress.cityName + "/" + myAddress.townName);
                } else {
                    tvAddressDetail.setVisibility(View.GONE);
                }
                // The picked address is not stored in lastLatLng, so a later reload after an
                // accept uses the device location, or the older stored value.
                LatLng latLng = new LatLng(myAddress.latitude, myAddress.longitude);
                getTaskList(latLng);
            }
        } else if(requestCode == 125) {
            if(resultCode == RESULT_OK) {
                // Uses the newest known location if there is one, and otherwise the last one
                // stored here; if both are null, the list is left as it is.
                if(getLastLatLng() != null) {
                    lastLatLng = getLastLatLng();
                }
                if(lastLatLng != null) {
                    getTaskList(lastLatLng);
                }
            }
        }
    }
    
}
