/*
 * Shows a set of branch locations as markers on a Google map. The branches come either from a
 * serialized "list" extra or from a service call made around the last known location for the given
 * activity code. Once the list is in hand, the map fragment is asked for its map asynchronously,
 * and onMapReady hands off to setView. setView rebuilds every marker, fits the camera to all of
 * them and opens the first one's info window. Tapping an info window passes that marker's position
 * to MapHelper for a route.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.tools.MapHelper;
import net.lanvotor.ekom.tools.TaskHelper;

public class BranchesMapsActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
	private SupportMapFragment fragmentMap;
	private GoogleMap mMap;
	private List<MarketBranch> list;
	private Marker marker;

	/**
	 * The "activityCode" extra is read back as an int by getBranchPinsByActivityCode. Because this
	 * intent carries no "list" extra, onCreate takes the fetch path.
	 */
	public static Intent newIntent(Context context, String title, int activityCode) {
		Intent intent = new Intent(context, BranchesMapsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("activityCode", activityCode);
		return intent;
	}

	/**
	 * Integer.parseInt turns "12" into 12 and throws NumberFormatException for a null or
	 * non-numeric code.
	 */
	public static Intent newIntent(Context context, String title, String activityCode) {
		return newIntent(context, title, Integer.parseInt(activityCode));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// marker icons are downloaded on the main thread in setView()
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Both load paths request the map through this fragment, and setView uses its view to fit
		// the markers.
		fragmentMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMap);

		Bundle extras = getIntent().getExtras();
		// Extras are read without a null check, so the launching intent must carry them, for
		// example one built by newIntent.
		setTitle(extras.getString("title"));

		// A supplied list goes straight to the map; otherwise pins are fetched first and the map
		// is requested in the response.
		if (extras.containsKey("list")) {
			list = (List<MarketBranch>) extras.getSerializable("list");
			fragmentMap.getMapAsync(this);
		} else {
			getBranchPinsByActivityCode(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is passed in directly rather than stored, so getIntent() keeps returning
		// the launching intent.
		getBranchPinsByActivityCode(intent);
	}

	private void getBranchPinsByActivityCode(Intent intent) {
		LatLng latLng = MyApplication.getInstance().getLastLatLng();
		// Without a known location no request is sent and the map is never requested, so no
		// markers appear.
		if (latLng == null) return;

		int activityCode = intent.getExtras().getInt("activityCode");
		BProxyCaller.execute(service.getBranchPinsByActivityCode(
				activityCode, latLng.latitude, latLng.longitude, 50, getUserId()),
				new BProxyCallBack<ResponseArray<MarketBranch>>() {
					@Override
					protected void onResponse(ResponseArray<MarketBranch> response) {
						// The response replaces any earlier list; the next onMapReady then runs
						// setView, which clears the old markers first.
						list = response.list;
						fragmentMap.getMapAsync(BranchesMapsActivity.this);
					}
				});
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		mMap.getUiSettings().setZoomControlsEnabled(false);
		setView();
	}

	/**
	 * Needs both list and mMap, which is why it runs only from onMapReady, after the list has been
	 * set.
	 */
	private void setView() {
		// An empty or null list returns before mMap.clear(), so markers already on the map stay.
		if (list == null || list.size() == 0) return;
		if (mMap != null) {
			mMap.clear();
			LatLng latLng;
			List<LatLng> latLngList = new ArrayList<>();
			TaskHelper taskHelper = new TaskHelper(this);

			for (int i = 0; i < list.size(); i++) {
				MarketBranch item = list.get(i);
				latLng = new LatLng(item.latitude, item.longitude);
				latLngList.add(latLng);

				MarkerOptions mo = new MarkerOptions();
				mo.position(latLng);
				// Anchors the info window at the top centre of the marker icon.
				mo.infoWindowAnchor(0.5f, 0f);

				String imageUrl = item.clientMapImage;
				// Prefers the client map image and falls back to the item image. If both are
				// empty, the default pin is kept.
				if (TextUtils.isEmpty(imageUrl))
					imageUrl = item.image;

				if (!TextUtils.isEmpty(imageUrl)) {
					// Blocking download on the calling thread; it only runs because onCreate
					// relaxed the thread policy. A failed download leaves the default pin. The
					// stream is closed either way.
					try (InputStream in = new URL(imageUrl).openConnection().getInputStream()) {
						Bitmap src = BitmapFactory.decodeStream(in);
						Bitmap bitmap = taskHelper.getSquareBitmap(src);
						mo.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
					} catch (IOException ignored) {
					}
				}

				if (!TextUtils.isEmpty(item.clientTitle))
					mo.title(item.clientTitle);

				// Only the first marker is kept in the field, for showInfoWindow below; each
				// marker's tag is its list index.
				if (i == 0) {
					marker = mMap.addMarker(mo);
					marker.setTag(i);
				} else {
					mMap.addMarker(mo).setTag(i);
				}
			}
			mMap.setOnInfoWindowClickListener(this);
			MapHelper.boundMarkers(fragmentMap.getView(), mMap, latLngList);

			// marker is set here because the early return guarantees at least one item, so the i
			// == 0 branch has run.
			marker.showInfoWindow();
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		final LatLng result = marker.getPosition();
		MapHelper.drawRouteInGoogleMap(this, result.latitude, result.longitude);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.activity_branches_maps;
	}

	@Override
	public boolean isToolbar() {
		return true;
	}
}
