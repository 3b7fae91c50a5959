/*
 * Lists the brands the user has not yet marked as favorites and lets each be added with one tap.
 * getBrandList asks the service for the user's brands, and onResponse keeps only those whose
 * isFavByUser is false. setView then fills the recycler or shows tvInfo. The add button calls
 * insertBrandToFavorite; on success the screen sets RESULT_OK and reloads, so a brand the server
 * now marks as favorite leaves the list. Both request kinds share onResponse and onFailure, which
 * tell them apart by the ServiceItem type.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.component.rv.BRecyclerView;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolder;
import com.welriren.framework.ui.component.rv.BRecyclerViewHolderListener;

import java.util.ArrayList;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.AllBrand;
import net.lanvotor.ekom.model.BrandFavoriteModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;

import retrofit2.Call;
import retrofit2.Response;

public class AllBrandsActivity extends BaseActivity implements IServiceResponse {

    @BindView(R.id.rv)
    BRecyclerView<AllBrand> rv;

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Tüm Markalar");

        getBrandList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getBrandList(){
        // The GET_FAVORITE_BRAND_BY_USER type is what onResponse and onFailure match to recognize
        // this reply.
        ServiceCallback callback = new ServiceCallback<ResponseArray<AllBrand>>(
                ServiceItem.REQUEST_TYPE.GET_FAVORITE_BRAND_BY_USER, this);

        enqueue(service.getBrandList(getUserId()), callback);
    }

    /**
     * Sends the brand id with the user id; the INSERT_BRAND_TO_FAVORITE branch of onResponse
     * handles the reply.
     */
    public void insertBrandToFavorite(int pos, AllBrand item) {
        ServiceCallback callback = new ServiceCallback(ServiceItem.REQUEST_TYPE.INSERT_BRAND_TO_FAVORITE,
                this);

        BrandFavoriteModel model = new BrandFavoriteModel(item.id, getUserId());

        enqueue(service.insertBrandToFavorite(model), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_BRAND_BY_USER) {
            if(response.isSuccessful()){
                ResponseArray<AllBrand> responseArray = (ResponseArray<AllBrand>)
                        response.body();

                if(responseArray != null && responseArray.succeed == 1) {

                    ArrayList<AllBrand> arrayList = responseArray.list;

                    // A null or empty list falls through to setView(null) below.
                    if(arrayList != null && arrayList.size() > 0){

                        ArrayList<AllBrand> list = new ArrayList<>();

                        for (AllBrand allBrand : arrayList) {
                            // Only an explicit false passes; both true and null are left out. For
                            // brands A true, B false and C null, only B is shown.
                            if(allBrand.isFavByUser != null && !allBrand.isFavByUser){
                                list.add(allBrand);
                            }
                        }

                        // The filtered list may be empty, and in that case setView shows tvInfo.
                        setView(list);

                        return;
                    }
                }
            }

            // Reached on an error status, a null body, a succeed value other than 1, or no brands
            // at all.
            setView(null);

        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_BRAND_TO_FAVORITE) {
            if(response.isSuccessful()){
                ResponseObject responseObject = (ResponseObject) response.body();

                logObjectToString(responseObject);

                if(responseObject != null){
                    if(responseObject.succeed == 1){
                        // The result is set before the reload, so the caller learns that favorites
                        // changed even if the user leaves during the reload.
                        setResult(RESULT_OK);

                        getBrandList();
                        return;
                    } else if(!TextUtils.isEmpty(responseObject.message)) {
                        show(responseObject.message);
                        return;
                    }
                }
            }

            // Reached on an error status, a null body or a failure with no message.
            toast("Marka favorilere eklenemedi.");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_FAVORITE_BRAND_BY_USER) {
            // A failed load hides the list as well as telling the user.
            setView(null);
            toastUnExpectedMessage();
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_BRAND_TO_FAVORITE) {
            toast("Marka favorilere eklenemedi.");
        }
    }

    private void setView(ArrayList<AllBrand> arrayList){
        
        if(arrayList != null && arrayList.size() > 0){
            tvInfo.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // Each call builds a fresh holder factory over the new list.
            rv.setData(arrayList, R.layout.row_all_brands, new BRecyclerViewHolderListener<AllBrand>() {
                @Override
                public BRecyclerViewHolder<AllBrand> getHolder(View view) {
                    
                    return new BRecyclerViewHolder<AllBrand>(view) {

                        BTextView tvBrandName;
                        BTextView tvTitle;
                        LinearLayout linear;
                        BImageView imBrandLogo;
                        ImageButton ibAdd;

                        // Both colors are read once per holder, when it is created, rather than on
                        // every bind.
                        int colorMod1, colorMod2;

                        {
                            colorMod1 = getColorFromId(R.color.colorMod1);
                            colorMod2 = getColorFromId(R.color.colorMod2);
                        }

                        @Override
                        public void onBindView(View view) {
                            linear = view.findViewById(R.id.linear);
                            tvBrandName = view.findViewById(R.id.tvBrandName);
                            tvTitle = view.findViewById(R.id.tvTitle);
                            imBrandLogo = view.findViewById(R.id.imBrandLogo);
                            ibAdd = view.findViewById(R.id.ibAdd);

                        }

                        @Override
                        public void onBindData(View view, int pos, AllBrand item) {

                            // Empty values get blank text so that a reused row does not keep the
                            // previous brand's names.
                            if (!TextUtils.isEmpty(item.companyTitle)) {
                                tvBrandName.setText(item.companyTitle);
                            } else {
                                tvBrandName.setText("");
                            }

                            if (!TextUtils.isEmpty(item.title)) {
                                tvTitle.setText(item.title);
                            } else {
                                tvTitle.setText("");
                            }

                            // Rows alternate color by position: 0 and 2 get colorMod1, while 1 and
                            // 3 get colorMod2.
                            if (pos % 2 == 0) {
                                linear.setBackgroundColor(colorMod1);
                            } else {
                                linear.setBackgroundColor(colorMod2);
                            }


                            // The listener is replaced on each bind. It reads the position when
                            // clicked, not the bound pos, so it uses the row's current adapter
                            // position.
                            ibAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    int pos = getAdapterPosition();

                                    // The brand is taken from the adapter at that position, which
                                    // matches the list passed to setData.
                                    insertBrandToFavorite(pos, rv.getAdapter().getItem(pos));
                                }
                            });

                        }

                    };
                }
            });
            
        } else {
            // With no brands, the recycler is hidden and the info text is shown.
            rv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_all_brands;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
