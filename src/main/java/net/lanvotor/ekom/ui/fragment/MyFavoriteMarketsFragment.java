/*
 * Shows the user's favourite markets as a sorted, striped list whose rows open a market's products
 * screen or start removal after a confirmation dialog. List loads are answered in this fragment's
 * onResponse under GET_FAVORITE_CLIENT_BY_USER, while each delete uses its own inline callback
 * built in deleteFromFavorite. The list is fetched on view creation, after a delete the server
 * reports as succeeded, and when the add screen returns RESULT_OK for request code 100, each time
 * in full. A reply with no usable items clears the rows and shows tvInfo, whereas a failed call
 * clears the rows and hides it.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BRippleImageView;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.component.rv.BRecyclerView;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolder;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolderListener;
import com.welriren.framework.ui.utils.collections.ComparatorString;
import com.squareup.picasso.Picasso;

import java.util.Collections;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Client;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.UserFavoriteMarket;
import net.lanvotor.ekom.ui.activity.AllMarketsActivity;
import net.lanvotor.ekom.ui.activity.ProductsByMarketActivity;

import retrofit2.Call;
import retrofit2.Response;

public class MyFavoriteMarketsFragment extends BaseFragment implements IServiceResponse{
    @BindView(R.id.rv) BRecyclerView<UserFavoriteMarket> rv;
    @BindView(R.id.tvInfo) BTextView tvInfo;

    @Override
    public void onCreateViewAfter(View view) {
        getFavoriteMarket();
    }

    /**
     * No bundle is attached. The reply is handled in onResponse.
     */
    public void getFavoriteMarket(){
        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_FAVORITE_CLIENT_BY_USER, this);
        enqueue(service.getFavoriteMarket(getUserId()),serviceCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 must match the request code used in click(). Other codes and results other than
        // RESULT_OK leave the list unchanged.
        if (requestCode == 100){ // AllMarketsActivity
            if (resultCode == activity.RESULT_OK){
                getFavoriteMarket();
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        // There is no isSuccessful check here. An error response has a null body in Retrofit, so
        // it lands in the empty state below, just like succeed other than 1 or an empty or missing
        // list.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_CLIENT_BY_USER){
            ResponseArray responseArray = (ResponseArray) response.body();
            if (responseArray != null && responseArray.succeed == 1
                    && responseArray.list != null && responseArray.list.size() > 0){
                tvInfo.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);

                // Sırala
                Collections.sort(responseArray.list, new ComparatorString<>("client.title",true));

                // Rows are bound from the list sorted just above, so adapter positions follow that
                // sorted order.
                rv.setData(responseArray.list, R.layout.row_my_favorite_markets, new BRecyclerViewHolderListener<UserFavoriteMarket>() {
                    @Override
                    public BRecyclerViewHolder<UserFavoriteMarket> getHolder(View view) {
                        return new BRecyclerViewHolder<UserFavoriteMarket>(view) {

                            LinearLayout linear;
                            BTextView tvMarketName;
                            BImageView imMarketLogo;
                            BRippleImageView imDelete;

                            // The stripe colours are resolved once per holder rather than on every
                            // bind.
                            int colorMod1 = activity.getColorFromId(R.color.colorMod1);
                            int colorMod2 = activity.getColorFromId(R.color.colorMod2);

                            @Override
                            public void onBindView(View view) {
                                linear = view.findViewById(R.id.linear);
                                tvMarketName = view.findViewById(R.id.tvMarketName);
                                imMarketLogo = view.findViewById(R.id.imMarketLogo);
                                imDelete = view.findViewById(R.id.imDelete);
                            }

                            @Override
                            public void onBindData(View view, final int bindPosition, UserFavoriteMarket value) {

                                // When client is null, neither the logo nor the name is set in
                                // this bind. Only the stripe and the listeners below are updated.
                                Client client = value.client;
                                if (client != null){
                                    // With no image URL the default logo is shown, so a recycled
                                    // row does not keep another market's logo. The error drawable
                                    // covers failed loads.
                                    if (!TextUtils.isEmpty(client.image)){
                                        Picasso.with(activity).load(client.image).error(R.drawable.ic_default).into(imMarketLogo);
                                    } else {
                                        imMarketLogo.setImageResource(R.drawable.ic_default);
                                    }

                                    // An empty title is written as an empty string, so the row
                                    // does not keep the text of the market it showed before.
                                    if (!TextUtils.isEmpty(client.title)){
                                        tvMarketName.setText(client.title);
                                    }else {
                                        tvMarketName.setText("");
                                    }
                                }

                                // Even positions use colorMod1 and odd ones use colorMod2, so
                                // positions 0, 1 and 2 alternate as 1, 2, 1.
                                if (bindPosition % 2 == 0){
                                    linear.setBackgroundColor(colorMod1);
                                }else {
                                    linear.setBackgroundColor(colorMod2);
                                }

                                // The delete, name and logo listeners are replaced on every bind.
                                // Each one resolves its item through getAdapterPosition at the
                                // moment of the tap.
                                imDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        int position = getAdapterPosition();
                                        UserFavoriteMarket item = rv.getAdapter().getItem(position);

                                        deleteFromFavorite(position, item);
                                    }
                                });

                                // The name and the logo both open the same products screen for the
                                // tapped market.
                                tvMarketName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        int position = getAdapterPosition();
                                        UserFavoriteMarket item = rv.getAdapter().getItem(position);

                                        startActivityProductsByMarket(item);
                                    }
                                });

                                imMarketLogo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int position = getAdapterPosition();
                                        UserFavoriteMarket item = rv.getAdapter().getItem(position);

                                        startActivityProductsByMarket(item);
                                    }
                                });


                            }
                        };
                    }
                });
                // The return skips the empty-state handling below.
                return;
            }

            rv.clear();
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A favourite without its client opens nothing. The title shown is the market title followed
     * by " İndirimleri".
     */
    private void startActivityProductsByMarket(UserFavoriteMarket item){
        if (item.client == null) return;
        Intent intent = new Intent(activity, ProductsByMarketActivity.class);
        intent.putExtra("title", item.client.title + " İndirimleri");
        // Started from the activity, so no result comes back to this fragment.
        intent.putExtra("clientId", item.client.id);
        activity.startActivity(intent);
    }

    /**
     * Only a failed list load is handled here: the rows are cleared, tvInfo is hidden rather than
     * shown, and a general error toast appears. Delete failures go to the inline callback in
     * deleteFromFavorite instead.
     */
    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {

        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_CLIENT_BY_USER){
            rv.clear();
            tvInfo.setVisibility(View.GONE);
            toastGeneralErrorMessage();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_favorite_markets;
    }

    /**
     * Opens the add screen with request code 100, which onActivityResult matches before reloading
     * the list.
     */
    @OnClick(R.id.linearAdd)
    void click(){
        startActivityForResult(new Intent(activity, AllMarketsActivity.class), 100);
    }

    /**
     * The delete request is sent only after the user confirms in the dialog. Its reply goes to an
     * inline callback, not to this fragment's onResponse. A null client gives an empty title.
     */
    public void deleteFromFavorite(final int position, final UserFavoriteMarket item){

        BDialog bDialog = BDialog.getInstance(activity);
        bDialog.showMessage(item.client != null && !TextUtils.isEmpty(item.client.title)?item.client.title:"",
                "Seçilen market listenizden kaldırılacaktır.",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The position is kept in the callback bundle. On success the handler
                        // below reloads the whole list.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.DELETE_FROM_FAVORITE, bundle, new IServiceResponse() {
                            @Override
                            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                                if (response.isSuccessful()){
                                    ResponseObject responseObject = (ResponseObject) response.body();
                                    if (responseObject != null){
                                        // Success reloads the list. A failure that carries a
                                        // server message shows that message. Every other case,
                                        // including a failed HTTP status, a null body or an empty
                                        // message, falls through to the generic toast.
                                        if (responseObject.succeed == 1){
                                            getFavoriteMarket();
                                            return;
                                        }else {
                                            if (!TextUtils.isEmpty(responseObject.message)){
                                                show(responseObject.message);
                                                return;
                                            }
                                        }
                                    }
                                }

                                toast("Market favorilerden kaldırılamadı.");
                            }

                            @Override
                            public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
                                toast("Market favorilerden kaldırılamadı.");
                            }
                        });
                        // Sends the favourite's own id with the MARKET type value defined in
                        // HomeFragment.
                        enqueue(service.deleteFromFavorite(item.id, HomeFragment.DELETE_FROM_FAVORITE_TYPE.MARKET.value), serviceCallback);
                    }
                },
                null);
    }
}
