/*
 * Shows one home banner image and, on a tap, acts on the banner's targetType. Type 1 opens a URL
 * in the browser, 2 a product detail screen, 3 a map of branch pins, 4 a product list for a
 * category, and 5 a market's products. The banner travels from newInstance to onCreate in the
 * arguments under "item", and the click handler, setImage and the pin request all read the field
 * set there. The map request is answered in this fragment's own onResponse, while the category
 * request uses an inline callback. Any other targetType does nothing.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.welriren.framework.ui.utils.IntentPackageHelper;
import com.squareup.picasso.Picasso;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.ILocationChangeListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.ui.activity.BranchesMapsActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;

import retrofit2.Call;
import retrofit2.Response;

public class HomeBannerViewPagerFragment extends BaseFragment<MainActivity> implements IServiceResponse {

    /**
     * Use this factory rather than the bare constructor, because onCreate expects the banner under
     * the "item" argument.
     */
    public static HomeBannerViewPagerFragment newInstance(BannerResponse item) {
        HomeBannerViewPagerFragment fragment = new HomeBannerViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.im) ImageView im;
    private BannerResponse item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive when the system recreates the fragment, so the banner is read back the
        // same way after recreation.
        item = getArguments().getParcelable("item");
    }

    @Override protected int getLayoutResource() {
        return R.layout.fragment_viewpager;
    }

    @Override public void onCreateViewAfter(View view) {
        // The image is set first, then one click listener goes on the root view passed in, so a
        // tap anywhere on the page triggers the banner's target.
        setImage();
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (item.targetType == 1) { // BROWSER
                    IntentPackageHelper.openUrlWithBrowser(activity,item.targetUrl);
                } else if (item.targetType == 2) { //URUN DETAY
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    // This type uses the banner's productID, passed under "id", and does not read
                    // targetUrl.
                    intent.putExtra("id", item.productID);
                    activity.startActivity(intent);
                } else if (item.targetType == 3) {
                    // GET PINS BY ACTIVITY CODE AND OPEN IN MAPS
                    if(item.targetUrl == null)
                        return;
                    // With a known last location, the pins are requested at once. Otherwise the
                    // request waits for the first location fix. The null check above keeps
                    // targetUrl, parsed later as the activity code, from being null there.
                    LatLng lastLatLng = activity.getLastLatLng();
                    if (lastLatLng != null) {
                        getBranchPinsByActivityCode(lastLatLng);
                    } else {
                        // initialize() comes before registering the listener so a fix can arrive;
                        // the listener removes itself after the first fix, so later fixes do not
                        // ask again.
                        activity.initialize();
                        activity.registerLocationChangeListener(new ILocationChangeListener() {
                            @Override
                            public void onLocationChanged(LatLng latLng) {
                                activity.unRegisterLocationChangeListener();
                                getBranchPinsByActivityCode(latLng);
                            }
                        });
                    }
                } else if (item.targetType == 4) {
                    // The inline callback ignores a reply with a null body. Otherwise it opens the
                    // sticky list with a fixed title, ProductType 1 and the returned list, sliding
                    // in from the right. A failure leaves the screen as it is.
                    ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_CATEGORY, new IServiceResponse<ResponseArray<InsertSquareModel>>() {
                        @Override
                        public void onResponse(Call<ResponseArray<InsertSquareModel>> call, Response<ResponseArray<InsertSquareModel>> response, ServiceItem serviceItem) {
                            if (response.body() == null)
                                return;
                            Intent intent = new Intent(activity, InsertSquareModelWithStickyActivity.class);
                            intent.putExtra("title", "İndirimli Ürünler");
                            intent.putExtra("ProductType", 1);
                            intent.putParcelableArrayListExtra("insertSquareModelList", response.body().list);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }

                        @Override
                        public void onFailure(Call<ResponseArray<InsertSquareModel>> call, Throwable t, ServiceItem serviceItem) {

                        }
                    });
                    // For this type, targetUrl is read as the category id, so it has to hold an
                    // integer string.
                    enqueue(service.getCropListByCategory(Integer.parseInt(item.targetUrl), getUserId(), 1, 400), callback);
                } else if (item.targetType == 5) {
                    try {
                        // A targetUrl that does not parse as an integer ends in the empty catch
                        // below, so the tap opens nothing.
                        int marketID = Integer.parseInt(item.targetUrl);
                        String title = "İndirimli Ürünler";
                        ProductsByMarketActivity.startActivity(activity, title, marketID);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Parses the activity code from targetUrl and sends it with the given latitude and longitude,
     * 50 and the user id. The answer comes back through this fragment's onResponse, tagged
     * GET_BRANCH_PINS_BY_ACTIVITY_CODE.
     */
    private void getBranchPinsByActivityCode(LatLng lastLatLng) {
        int activityCode = Integer.parseInt(item.targetUrl);
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_BRANCH_PINS_BY_ACTIVITY_CODE, this);
        enqueue(service.getBranchPinsByActivityCode(activityCode, lastLatLng.latitude, lastLatLng.longitude, 50, getUserId()), callback);
    }

    private void setImage() {
        // A null or empty image URL leaves the ImageView as the layout defines it. A failed load
        // shows ic_default instead.
        if (!TextUtils.isEmpty(item.image)) {
            Picasso.with(activity).load(item.image).error(R.drawable.ic_default).into(im);
        }
    }

    /**
     * The parameter named item is the request's ServiceItem and hides the banner field, so the
     * banner title has to be read as this.item.title. Only the pin request is handled. A
     * successful reply with a non-null body opens the map with its list under "list".
     */
    @Override public void onResponse(Call call, Response response, ServiceItem item) {
        if (item.type == ServiceItem.REQUEST_TYPE.GET_BRANCH_PINS_BY_ACTIVITY_CODE) {
            if (response.isSuccessful()) {
                if (response.isSuccessful()) {
                    ResponseArray body = (ResponseArray) response.body();
                    if (body != null) {
                        Intent intent = new Intent(activity, BranchesMapsActivity.class);
                        intent.putExtra("list", body.list);
                        intent.putExtra("title", this.item.title);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override public void onFailure(Call call, Throwable t, ServiceItem item) {

    }
}
