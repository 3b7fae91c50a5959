/*
 * Shows the user's favourite brands as a sorted, striped list and lets the user remove a brand,
 * add brands on another screen, or open a brand's crop list. Each network call is enqueued with a
 * ServiceCallback tagged by a request type, and every reply comes back to the single onResponse,
 * which branches on that type. The list is loaded when the view is created, after a delete the
 * server reports as succeeded, and when the add screen returns RESULT_OK for request code 100.
 * Opening a brand first fetches its crop list, and only a successful reply starts the next screen,
 * carrying the brand title kept in the request's bundle.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BRippleImageView;
import com.welriren.framework.ui.component.rv.BRecyclerView;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolder;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolderListener;
import com.welriren.framework.ui.utils.collections.ComparatorString;

import java.util.Collections;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.UserFavoriteBrand;
import net.lanvotor.ekom.ui.activity.AllBrandsActivity;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * rv and tvInfo are filled in by MyFavoriteBrandsFragment_ViewBinding. rv holds the favourite rows
 * and tvInfo is the notice shown when there are none.
 */
public class MyFavoriteBrandsFragment extends BaseFragment implements IServiceResponse {
    @BindView(R.id.rv) BRecyclerView<UserFavoriteBrand> rv;
    @BindView(R.id.tvInfo) TextView tvInfo;

    /**
     * This is the first load of the list. Its reply arrives later in onResponse under
     * GET_FAVORITE_BRAND_BY_USER.
     */
    @Override
    public void onCreateViewAfter(View view) {
        getFavoriteBrandByUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 must match the request code used in click(). Any other code, or a result other than
        // RESULT_OK such as a cancelled add screen, leaves the list as it is.
        if (requestCode == 100){ // AllBrandsActivity
            if (resultCode == activity.RESULT_OK){
                getFavoriteBrandByUser();
            }
        }
    }

    /**
     * The title is not sent to the server. It rides in the callback bundle under "title" so that
     * the GET_CROP_LIST_BY_BRAND branch of onResponse can read it back and pass it on. The request
     * itself carries the brand id and the current user id.
     */
    public void getCropListByBrand(Integer brandId, String title){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_BRAND, bundle, this);
        enqueue(service.getCropListByBrand(brandId, getUserId()), serviceCallback);
    }

    /**
     * Only forwards to the base class. This fragment handles no permission result itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * No bundle is attached because the reply needs no extra context. Every change (start, delete,
     * return from the add screen) reloads the whole list from the server instead of editing rows
     * in place.
     */
    public void getFavoriteBrandByUser(){
        log("getFavoriteBrandByUser GET_FAVORITE_BRAND_BY_USER");
        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_FAVORITE_BRAND_BY_USER, this);
        enqueue(service.getFavoriteBrandByUser(getUserId()), serviceCallback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {

        // A failed HTTP status or a null body falls through this branch without touching the
        // current rows or the notice.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_BRAND_BY_USER){

            if (response.isSuccessful()){
                ResponseArray responseArray = (ResponseArray) response.body();
                if (responseArray != null){
                    if (responseArray.list != null && responseArray.list.size() > 0){
                        tvInfo.setVisibility(View.GONE);

                        // Sırala
                        Collections.sort(responseArray.list, new ComparatorString<>("companyTitle",true));

                        // Rows are bound from the list just sorted in place, so adapter positions
                        // follow that sorted order. Each reload passes the layout and a new holder
                        // listener again.
                        rv.setData(responseArray.list, R.layout.row_my_favorite_brands, new BRecyclerViewHolderListener<UserFavoriteBrand>() {
                            @Override
                            public BRecyclerViewHolder<UserFavoriteBrand> getHolder(View view) {
                                return new BRecyclerViewHolder<UserFavoriteBrand>(view) {

                                    LinearLayout linear, llContainer;
                                    TextView tvBrandName, tvTitle;
                                    BImageView imBrandLogo;
                                    BRippleImageView imDelete;

                                    // Both stripe colours are looked up once per holder, not on
                                    // every bind.
                                    int colorMod1 = activity.getColorFromId(R.color.colorMod1);
                                    int colorMod2 = activity.getColorFromId(R.color.colorMod2);

                                    // Child views are found once per holder, and onBindData reuses
                                    // these references each time the holder is bound to another
                                    // item.
                                    @Override
                                    public void onBindView(View view) {
                                        linear = view.findViewById(R.id.linear);
                                        llContainer = view.findViewById(R.id.llContainer);
                                        tvBrandName = view.findViewById(R.id.tvBrandName);
                                        tvTitle = view.findViewById(R.id.tvTitle);
                                        imBrandLogo = view.findViewById(R.id.imBrandLogo);
                                        imDelete = view.findViewById(R.id.imDelete);
                                    }

                                    @Override
                                    public void onBindData(View view, final int bindPosition, final UserFavoriteBrand userFavoriteBrand) {

                                        // An empty or null title is written as an empty string
                                        // rather than skipped, so a recycled row does not keep the
                                        // previous item's text. The same applies to tvTitle.
                                        if (!TextUtils.isEmpty(userFavoriteBrand.companyTitle)){
                                            tvBrandName.setText(userFavoriteBrand.companyTitle);
                                        }else {
                                            tvBrandName.setText("");
                                        }

                                        if (!TextUtils.isEmpty(userFavoriteBrand.title)){
                                            tvTitle.setText(userFavoriteBrand.title);
                                        }else {
                                            tvTitle.setText("");
                                        }

                                        imDelete.setTag(bindPosition);
                                        tvBrandName.setTag(bindPosition);
                                        imBrandLogo.setTag(bindPosition);

                                        // Even positions get colorMod1 and odd ones get colorMod2,
                                        // so rows 0, 1 and 2 get colours 1, 2 and 1. Both branches
                                        // set a colour, so a recycled row is always restriped.
                                        if(bindPosition % 2 == 0) {
                                            linear.setBackgroundColor(colorMod1);
                                        } else {
                                            linear.setBackgroundColor(colorMod2);
                                        }

                                        // A new listener is attached on every bind and replaces
                                        // the one left from the holder's previous item.
                                        imDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The position is read at click time, not from
                                                // bindPosition captured at bind, so the item matches
                                                // the current adapter state.
                                                final int position = getAdapterPosition();
                                                final UserFavoriteBrand model = rv.getAdapter().getItem(position);

                                                // The position and model are fixed when the dialog
                                                // opens, so a later confirmation deletes this exact
                                                // favourite by its id. Nothing is sent unless the
                                                // given button callback runs. The last argument is
                                                // null.
                                                BDialog bDialog = BDialog.getInstance(activity);
                                                bDialog.showMessage(!TextUtils.isEmpty(model.companyTitle)?model.companyTitle:"",
                                                                    "Seçilen marka listenizden kaldırılacaktır.",
                                                                    new MaterialDialog.SingleButtonCallback() {
                                                                        @Override
                                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                            deleteFromFavorite(position, model);
                                                                        }
                                                                    },
                                                                    null);
                                            }
                                        });

                                        // This click takes its position from the row's outer
                                        // layout in rv rather than from getAdapterPosition. It
                                        // passes the brand id and company title on to the
                                        // crop-list request.
                                        llContainer.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                int selectedPosition = rv.getChildLayoutPosition(linear);
                                                final UserFavoriteBrand model = rv.getAdapter().getItem(selectedPosition);
                                                getCropListByBrand(model.brandID, model.companyTitle);
                                            }
                                        });
                                    }
                                };
                            }
                        });

                    }else {
                        // The reply succeeded but carried an empty or missing list, so the rows
                        // are cleared and the notice is shown.
                        rv.clear();
                        tvInfo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        else if (serviceItem.type == ServiceItem.REQUEST_TYPE.DELETE_FROM_FAVORITE){

            // A failed HTTP status does nothing here. A null body, or any succeed value other than
            // 1, reports an error and prefers the server's message when one is present. On success
            // the whole list is fetched again rather than the row at the bundled position being
            // removed.
            if (response.isSuccessful()){
                ResponseObject responseObject = (ResponseObject) response.body();
                logObjectToString(responseObject);

                if (responseObject != null){
                    if (responseObject.succeed == 1){
                        getFavoriteBrandByUser();
                    }else {
                        if (!TextUtils.isEmpty(responseObject.message)){
                            show(responseObject.message);
                        }else {
                            toast("Marka favorilerden kaldırılamadı.");
                        }
                    }
                }else {
                    toast("Marka favorilerden kaldırılamadı.");
                }
            }
        }
        else if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_BRAND){

            if (response.isSuccessful()){

                ResponseArray responseArray = (ResponseArray) response.body();
                // Only succeed == 1 opens the next screen. The return skips the general error
                // toast below, which is reached for a failed HTTP status, a null body or any other
                // succeed value.
                if (responseArray != null && responseArray.succeed == 1){
                    // Reads back the brand title stored by getCropListByBrand, with an empty
                    // string as the default.
                    String brandTitle = serviceItem.bundle.getString("title", "");

                    Intent intent = new Intent(activity, InsertSquareModelWithStickyActivity.class);
                    intent.putExtra("title", brandTitle);
                    // The crop items go as a parcelable array list extra under
                    // "insertSquareModelList", next to the title.
                    intent.putParcelableArrayListExtra("insertSquareModelList", responseArray.list);
                    startActivity(intent);

                    return;
                }
            }

            toastGeneralErrorMessage();

        }
    }

    /**
     * Only a failed crop-list call is reported. A failed list load or delete leaves the screen
     * unchanged and shows no message.
     */
    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_BRAND){
            toastGeneralErrorMessage();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_favorite_brands;
    }

    /**
     * Bound to linearAdd through the view binding class. It opens the add screen with request code
     * 100, which onActivityResult checks before reloading on RESULT_OK.
     */
    @OnClick(R.id.linearAdd)
    void click(){
        startActivityForResult(new Intent(activity, AllBrandsActivity.class), 100);
    }

    /**
     * The position travels in the callback bundle. The server call itself receives only the
     * favourite's id and the BRAND type value defined in HomeFragment.
     */
    public void deleteFromFavorite(int position, UserFavoriteBrand model){
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.DELETE_FROM_FAVORITE, bundle, this);
        enqueue(service.deleteFromFavorite(model.id, HomeFragment.DELETE_FROM_FAVORITE_TYPE.BRAND.value), serviceCallback);
    }

}
