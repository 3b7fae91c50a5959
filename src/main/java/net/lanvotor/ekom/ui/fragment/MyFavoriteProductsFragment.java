/*
 * Shows the user's favorite products in a list, and each row can either open that product's
 * campaigns or remove it from favorites. onCreateViewAfter sets up the adapter's click listener
 * and then starts the first load. Every request goes out with a ServiceCallback that carries a
 * REQUEST_TYPE and this fragment as receiver, so onResponse branches on serviceItem.type. A
 * successful delete calls getFavoriteProductByUser again, so the list is rebuilt from the server
 * rather than edited in place. The campaign lookup carries the tapped item in a Bundle so
 * onResponse can title the next screen.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.utils.collections.ComparatorInteger;

import java.util.Collections;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.MyFavoriteProductsAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.UserFavoriteProduct;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;

import retrofit2.Call;
import retrofit2.Response;

public class MyFavoriteProductsFragment extends BaseFragment implements IServiceResponse {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvInfo)
    BTextView tvInfo;
    /**
     * Created in onCreateViewAfter; each successful load replaces its whole list, or passes null
     * when the server returns no items.
     */
    private MyFavoriteProductsAdapter adapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_favorite_products;
    }

    @Override
    public void onCreateViewAfter(View v) {
        adapter = new MyFavoriteProductsAdapter(activity);
        lv.setAdapter(adapter);
        // One listener serves every clickable view in a row: a click whose view id is imDelete
        // asks for confirmation, and any other view id starts the campaign lookup.
        adapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The item is read by position at click time, so it reflects the list and sort
                // order installed by the last load.
                final UserFavoriteProduct userFavoriteProduct = adapter.getItem(position);
                if (v.getId() == R.id.imDelete) {
                    // Only the positive button sends the delete; the negative button just closes
                    // the dialog and leaves the favorite in place.
                    BDialog.getInstance(getContext()).getBuilder()
                        .title(userFavoriteProduct.product.title)
                        .content("Seçilen ürün listenizden kaldırılacaktır.")
                        .positiveText(getString(R.string.ok))
                        .negativeText(getString(R.string.cancel))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteProductFromFavorite(userFavoriteProduct.product.id);
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else
                    getInsertSquareByProductID(userFavoriteProduct);
            }
        });
        // The load starts after the listener is attached, so rows from the first response are
        // already clickable.
        getFavoriteProductByUser();
    }

    /**
     * Failures of every request type are ignored, so a network error leaves the list, the info
     * text and any pending delete without feedback.
     */
    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
    }

    public void getFavoriteProductByUser() {
        ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_FAVORITE_PRODUCT_BY_USER, this);
        enqueue(service.getFavoriteProductByUser(getUserId()), callback);
    }

    /**
     * The tapped item goes into the callback's Bundle because onResponse only receives the
     * ServiceItem and needs the product title for the next screen; the key "userFavoriteProduct"
     * must match the read in onResponse.
     */
    private void getInsertSquareByProductID (UserFavoriteProduct userFavoriteProduct) {
        Bundle b = new Bundle();
        b.putSerializable("userFavoriteProduct", userFavoriteProduct);
        int radius = 1;
        // The fixed radius of 1 is sent together with the product id and the item's campaignCount.
        ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_INSERT_SQUARE_BY_PRODUCT_ID, b, this);
        enqueue(service.getInsertSquareByProductID(userFavoriteProduct.product.id, radius, userFavoriteProduct.campaignCount), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        // The branch is chosen by the REQUEST_TYPE given to the ServiceCallback when the request
        // was enqueued.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_PRODUCT_BY_USER) {
            if (response.isSuccessful()) {
                ResponseArray<UserFavoriteProduct> responseArray = (ResponseArray<UserFavoriteProduct>) response.body();
                // A failed HTTP status or a null body changes nothing on screen; only a non-null
                // body updates the list or the info text.
                if (responseArray != null)
                    if (responseArray.list != null && responseArray.list.size() > 0) {
                        tvInfo.setVisibility(View.GONE);
                        // The list is sorted in place by its campaignCount field before the
                        // adapter gets it, so positions seen by the click listener refer to the
                        // sorted order.
                        Collections.sort(responseArray.list, new ComparatorInteger("campaignCount", false));
                        adapter.setList(responseArray.list);
                    } else {
                        // An empty or null list clears the adapter and shows tvInfo; for example,
                        // deleting the last favorite reloads zero items and the info text appears
                        // again.
                        adapter.setList(null);
                        tvInfo.setVisibility(View.VISIBLE);
                    }
            }
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_INSERT_SQUARE_BY_PRODUCT_ID) {
            if (response.isSuccessful()) {
                // The next screen starts only when the body is non-null and succeed is 1, and its
                // list is passed on as a parcelable array list; every other outcome shows nothing.
                ResponseArray responseObject = (ResponseArray) response.body();
                if (responseObject != null && responseObject.succeed == 1) {
                    UserFavoriteProduct userFavoriteProduct = (UserFavoriteProduct) serviceItem.bundle.getSerializable("userFavoriteProduct");
                    Intent intent = new Intent(activity, InsertSquareModelWithStickyActivity.class);
                    // The screen title is the product title followed by a fixed suffix.
                    intent.putExtra("title", userFavoriteProduct.product.title + " Kampanyaları");
                    intent.putParcelableArrayListExtra("insertSquareModelList", responseObject.list);
                    activity.startActivity(intent);
                }
            }
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE) {
            // The success toast and the reload need both HTTP success and succeed equal to 1. The
            // return after them keeps the failure toast below from also showing, while every other
            // outcome, a null body included, reaches that failure toast.
            if (response.isSuccessful()) {
                ResponseObject<Boolean> responseObject = (ResponseObject<Boolean>) response.body();
                if (responseObject != null && responseObject.succeed == 1) {
                    toast(getString(R.string.product_removed_your_favorite_list));
                    getFavoriteProductByUser();
                    return;
                }
            }
            toast("Favorilerden kaldırılamadı.");
        }
    }

    /**
     * Sends the product id with the current user id; the DELETE_PRODUCT_FROM_FAVORITE type routes
     * the answer to its own branch in onResponse.
     */
    private void deleteProductFromFavorite(Integer productID) {
        ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE, this);
        enqueue(service.deleteProductFromFavorite(productID, getUserId()), callback);
    }
}
