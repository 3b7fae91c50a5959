/*
 * Builds the home screen as a single RecyclerView. Its adapter shows banners, categories,
 * opportunity and suggestion lists, and the latest inserts. Every request goes through enqueue and
 * is answered in one onResponse, which switches on the request type. Banner, category and insert
 * lists are kept in static fields, so once loaded they are reused by later HomeFragment instances
 * in the same process instead of being fetched again. The public favourite and basket methods take
 * an Opportunity and carry it in the callback bundle, so the reply can flip the matching flag in
 * the adapter's list and redraw. Without a logged-in user, the insert methods detour through the
 * login screen and retry from onActivityResult.
 */
package net.lanvotor.ekom.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.io.Serializable;
import java.util.List;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.HomeFragmentRVAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.ProductFavoriteModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.UserShopListPostModel;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;
import net.lanvotor.ekom.ui.activity.LoginOrRegisterActivity;
import net.lanvotor.ekom.ui.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment<MainActivity> implements IServiceResponse {
    /**
     * These request codes let onActivityResult tell which of the two insert actions to retry after
     * login.
     */
    public static final int REQUEST_CODE_OPPORTUNITY_ADD_MY_FAVORITE = 131;
    public static final int REQUEST_CODE_OPPORTUNITY_ADD_MY_SHOPPING_LIST = 132;
    /**
     * The adapter is created in onCreateViewAfter and is null before the view exists. onResume and
     * onPause check for that.
     */
    public HomeFragmentRVAdapter adapter;

    /**
     * These static caches are set only from replies with succeed == 1 in onResponse. A non-null
     * value makes getAllDataFromServices skip the matching request.
     */
    private static List<BannerResponse> bannerList;
    private static List<InsertModel> insertModelList;
    private static List<Category> categoryList;

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreateViewAfter(View view) {
        // The adapter receives this fragment as well as the activity.
        adapter = new HomeFragmentRVAdapter(activity, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // The click position indexes the adapter's current category list, which holds either the
        // cached list or the latest reply.
        adapter.setCategoryOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewPosition) {
                Category category = adapter.getCategoryList().get(viewPosition);
                getCropListByCategory(category);
            }
        });

        // Runs after the adapter and the category listener are in place, so cached lists and
        // replies always find them.
        getAllDataFromServices();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onPause() {
        // The adapter is paused before super.onPause(), the reverse of onResume, which resumes it
        // after super.onResume().
        if (adapter != null) {
            adapter.onPause();
        }

        super.onPause();
    }

    /**
     * Cached lists go straight into the adapter, and only missing ones are requested.
     * Opportunities and suggestions are never stored, so they are requested on every view
     * creation.
     */
    private void getAllDataFromServices() {
        if (bannerList != null) {
            adapter.setBannerList(bannerList);
        } else {
            getBannerList();
        }

        if (categoryList != null) {
            adapter.setCategoryList(categoryList);
        } else {
            getCategoryList();
        }

        getOpportunityList();
        getSuggestionList();

        if (insertModelList != null) {
            adapter.setInsertModelList(insertModelList);
        } else {
            getDiscountJournals();
        }
    }

    private void getBannerList() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_BANNER_LIST, this);
        enqueue(service.getBannerList(), callback);
    }

    private void getCategoryList() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST, this);
        enqueue(service.getCategoryList(8), callback);
    }

    private void getOpportunityList() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_OPPORTUNITY_LIST, this);
        enqueue(service.getOpportunityList(Preferences.getUserId(), 1, 8), callback);
    }

    private void getSuggestionList() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_SUGGESTION_LIST, this);
        enqueue(service.getSuggestionList(Preferences.getUserId(), 1, 8), callback);
    }

    private void getDiscountJournals() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_LATEST_INSERT_LIST, this);
        enqueue(service.getLatestInsertList(getUserId(), 1, 20), callback);
    }

    /**
     * The category rides in the callback's bundle, so the reply can build the screen title from
     * it.
     */
    private void getCropListByCategory(Category item) {
        Bundle data = new Bundle();
        data.putSerializable("category", item);
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_CATEGORY, data, this);
        enqueue(service.getCropListByCategory(item.id, getUserId(), 1, 400), callback);
    }

    /**
     * With Preferences.USER null, this opens the login screen with the opportunity under "extra"
     * and returns. onActivityResult then resends it on RESULT_OK. With a user, it posts the
     * product's productID together with the user id.
     */
    public void insertProductToFavorite(Opportunity item) {
        if (Preferences.USER == null) {
            Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
            intent.putExtra("description", "Favorilere eklemek için");
            intent.putExtra("extra", item);
            startActivityForResult(intent, REQUEST_CODE_OPPORTUNITY_ADD_MY_FAVORITE);
            return;
        }

        Bundle data = new Bundle();
        data.putParcelable("opportunity", item);
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_FAVORITE, data, this);

        // Favourites are keyed by insertSquareModel.productID. The basket calls use
        // insertSquareModel.id instead.
        ProductFavoriteModel postModel = new ProductFavoriteModel(item.insertSquareModel.productID, getUserId());
        enqueue(service.insertProductToFavorite(postModel), callback);
    }

    /**
     * Same login gate as insertProductToFavorite, but with its own request code and description
     * text.
     */
    public void insertProductToShopList(Opportunity item) {
        if (Preferences.USER == null) {
            Intent intent = new Intent(activity, LoginOrRegisterActivity.class);
            intent.putExtra("description", "Sepete eklemek için");
            intent.putExtra("extra", item);
            startActivityForResult(intent, REQUEST_CODE_OPPORTUNITY_ADD_MY_SHOPPING_LIST);
            return;
        }

        Bundle data = new Bundle();
        data.putParcelable("opportunity", item);
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_SHOPPING_LIST, data, this);

        UserShopListPostModel postModel = new UserShopListPostModel(item.insertSquareModel.id, getUserId());
        enqueue(service.insertProductToShopList(postModel), callback);
    }

    /**
     * Unlike the insert methods, this has no login gate. It sends insertSquareModel.id with the
     * user id, and the reply clears isInShopListByUser.
     */
    public void deleteSquareFromBasket(Opportunity item) {
        Bundle data = new Bundle();
        data.putParcelable("opportunity", item);
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.DELETE_SQUARE_FROM_BASKET, data, this);
        enqueue(service.deleteSquareFromBasket(item.insertSquareModel.id, getUserId()), callback);
    }

    /**
     * Sends insertSquareModel.productID with the user id. A successful reply clears isFavByUser.
     */
    public void deleteProductFromFavorite(Opportunity item) {
        Bundle data = new Bundle();
        data.putParcelable("opportunity", item);
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE, data, this);
        enqueue(service.deleteProductFromFavorite(item.insertSquareModel.productID, getUserId()), callback);
    }

    /**
     * Every branch needs both HTTP success and succeed == 1 before it counts a reply as accepted.
     * What happens otherwise differs by type.
     */
    @Override
    public void onResponse(Call call, Response response, ServiceItem item) {
        // For banners and categories, a failed or refused reply leaves both the cache and the
        // adapter as they were.
        if (item.type == ServiceItem.REQUEST_TYPE.GET_BANNER_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<BannerResponse> body = (ResponseArray) response.body();
                if (body != null && body.succeed == 1) {
                    bannerList = body.list;
                    adapter.setBannerList(body.list);
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<Category> body = (ResponseArray) response.body();
                if (body != null && body.succeed == 1) {
                    categoryList = body.list;
                    adapter.setCategoryList(categoryList);
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_OPPORTUNITY_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<Opportunity> body = (ResponseArray) response.body();
                if (body != null && body.succeed == 1) {
                    adapter.setOpportunityList(body.list);
                    return;
                }
            }
            // A failed or refused reply clears the opportunity list in the adapter, so a stale
            // list is not kept.
            adapter.setOpportunityList(null);
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_SUGGESTION_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<Opportunity> body = (ResponseArray) response.body();
                if (body != null && body.succeed == 1) {
                    adapter.setSuggestionList(body.list);
                    return;
                }
            }
            // Suggestions follow the same rule as opportunities: a refused reply sets the list to
            // null.
            adapter.setSuggestionList(null);
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_LATEST_INSERT_LIST) {
            if (response.isSuccessful()) {
                ResponseArray<InsertModel> body = (ResponseArray) response.body();
                if (body != null && body.succeed == 1) {
                    // The insert list is cached like banners. onFailure logs this type instead of
                    // showing a toast.
                    insertModelList = body.list;
                    adapter.setInsertModelList(insertModelList);
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_CATEGORY) {
            if (response.isSuccessful()) {
                ResponseArray<InsertSquareModel> body = (ResponseArray) response.body();
                if (body != null && body.succeed == 1) {
                    // The category stored by getCropListByCategory gives the title. For example, a
                    // category titled "Fruit" yields "Fruit" followed by the fixed suffix. A
                    // refused reply opens nothing and shows no message.
                    Category category = (Category) item.bundle.getSerializable("category");

                    Intent intent = new Intent(activity, InsertSquareModelWithStickyActivity.class);
                    intent.putExtra("title", category.title + " İndirimleri");
                    intent.putParcelableArrayListExtra("insertSquareModelList", body.list);
                    activity.startActivity(intent);
                    return;
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_FAVORITE) {
            if (response.isSuccessful()) {
                ResponseObject body = (ResponseObject) response.body();
                if (body != null && body.succeed == 1) {
                    Opportunity op = item.bundle.getParcelable("opportunity");

                    // isSuggestion() picks which adapter list op.position indexes. For example, an
                    // op at position 2 of the suggestions sets isFavByUser on suggestion entry 2,
                    // and then the whole list redraws.
                    if (op.isSuggestion()) {
                        adapter.getSuggestionList().get(op.position).insertSquareModel.isFavByUser = true;
                    } else {
                        adapter.getOpportunityList().get(op.position).insertSquareModel.isFavByUser = true;
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            // Reached on an HTTP error or a succeed value other than 1. onFailure shows the same
            // text when the call itself fails.
            toast("Favorilere eklenemedi.");
        } else if (item.type == ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_SHOPPING_LIST) {
            if (response.isSuccessful()) {
                ResponseObject body = (ResponseObject) response.body();
                if (body != null && body.succeed == 1) {
                    Opportunity op = item.bundle.getParcelable("opportunity");

                    // Same lookup as for favourites, but it sets the basket flag instead.
                    if (op.isSuggestion()) {
                        adapter.getSuggestionList().get(op.position).insertSquareModel.isInShopListByUser = true;
                    } else {
                        adapter.getOpportunityList().get(op.position).insertSquareModel.isInShopListByUser = true;
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            toast("Sepete eklenemedi.");
        } else if (item.type == ServiceItem.REQUEST_TYPE.DELETE_SQUARE_FROM_BASKET) {
            if (response.isSuccessful()) {
                ResponseObject body = (ResponseObject) response.body();
                if (body != null && body.succeed == 1) {
                    Opportunity op = item.bundle.getParcelable("opportunity");

                    // Removal from the basket mirrors the insert, setting isInShopListByUser back
                    // to false on the entry found by op.position.
                    if (op.isSuggestion()) {
                        adapter.getSuggestionList().get(op.position).insertSquareModel.isInShopListByUser = false;
                    } else {
                        adapter.getOpportunityList().get(op.position).insertSquareModel.isInShopListByUser = false;
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            toast("Sepetten çıkarılamadı.");
        } else if (item.type == ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE) {
            if (response.isSuccessful()) {
                ResponseObject body = (ResponseObject) response.body();
                if (body != null && body.succeed == 1) {
                    Opportunity op = item.bundle.getParcelable("opportunity");

                    // Removal from favourites sets isFavByUser back to false, using the same list
                    // choice by isSuggestion().
                    if (op.isSuggestion()) {
                        adapter.getSuggestionList().get(op.position).insertSquareModel.isFavByUser = false;
                    } else {
                        adapter.getOpportunityList().get(op.position).insertSquareModel.isFavByUser = false;
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            toast("Favorilerden kaldırılamadı.");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ServiceItem item) {
        // The insert list failure is logged, with an empty message; a failed favourite or basket
        // change shows the same toast as a refused one.
        if (item.type == ServiceItem.REQUEST_TYPE.GET_LATEST_INSERT_LIST) {
            log("");
        } else if (item.type == ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_FAVORITE) {
            toast("Favorilere eklenemedi.");
        } else if (item.type == ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_SHOPPING_LIST) {
            toast("Sepete eklenemedi.");
        } else if (item.type == ServiceItem.REQUEST_TYPE.DELETE_SQUARE_FROM_BASKET) {
            toast("Sepetten çıkarılamadı.");
        } else if (item.type == ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE) {
            toast("Favorilerden kaldırılamadı.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, the result intent has to carry the opportunity back under "extra". It is
        // then resent through the same insert method, which passes the login gate once
        // Preferences.USER is set. Any other result drops the action.
        if (requestCode == REQUEST_CODE_OPPORTUNITY_ADD_MY_FAVORITE) {
            if (resultCode == Activity.RESULT_OK) {
                Opportunity op = data.getParcelableExtra("extra");
                insertProductToFavorite(op);
            }
        } else if (requestCode == REQUEST_CODE_OPPORTUNITY_ADD_MY_SHOPPING_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                Opportunity op = data.getParcelableExtra("extra");
                insertProductToShopList(op);
            }
        }
    }

    /**
     * Gives each kind an int code: PRODUCT 1, MARKET 2, BRAND 3 and SHOP_LIST 4.
     */
    public enum DELETE_FROM_FAVORITE_TYPE implements Serializable {
        PRODUCT(1), MARKET(2), BRAND(3), SHOP_LIST(4);

        public int value;

        DELETE_FROM_FAVORITE_TYPE(int value) {
            this.value = value;
        }
    }
}
