/*
 * Loads the user's shopping list each time the screen resumes, groups the items by client title
 * and shows them in an animated expandable list, or an empty-list message when nothing usable
 * comes back. onResponse and onFailure both lead into prepareAndSetShoppingList through the shared
 * shoppingList field. That field is reset to null first, so any failed or rejected load ends on
 * the message. Tapping an item looks it up again: success opens its detail screen, while a
 * non-empty error message shows a dialog whose callback deletes the item and, on success, reloads
 * the list.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.AnimatedExpandableListView;
import com.welriren.framework.ui.utils.collections.ComparatorString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.MyShoppingListExpandableAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.ExpandableCategory;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.Shopping;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings({"unchecked", "CodeBlock2Expr"})
public class MyShoppingListMyListFragment extends BaseFragment implements IServiceResponse {

    @BindView(R.id.lv)
    AnimatedExpandableListView lv;
    // Last loaded items; null means nothing usable arrived, which prepareAndSetShoppingList shows
    // as the empty message.
    private List<Shopping> shoppingList;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @Override
    public void onResume() {
        super.onResume();

        // The text is set before the request, so the message is ready whenever the answer comes.
        // The request runs on every resume, so the list is rebuilt each time the screen returns.
        tvInfo.setText("Alışveriş listesi boş.");
        getUserShopList();
    }

    private void getUserShopList() {
        // The request type tags the call so onResponse and onFailure can tell this answer apart
        // from other answers routed to this fragment.
        ServiceCallback serviceCallback = new ServiceCallback(ServiceItem.REQUEST_TYPE.GET_USER_SHOPPING_LIST, this);
        enqueue(service.getUserShopList(getUserId()), serviceCallback);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_my_shopping_list_my_list;
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_USER_SHOPPING_LIST) {
            shoppingList = null;

            // Only a successful HTTP answer whose body reports succeed == 1 fills the list;
            // anything else leaves it null.
            if (response.isSuccessful()) {
                ResponseArray responseArray = ((ResponseArray<Shopping>) response.body());
                if (responseArray != null && responseArray.succeed == 1)
                    shoppingList = responseArray.list;
            }

            prepareAndSetShoppingList();
        }
    }

    private void prepareAndSetShoppingList() {
        // The answer can arrive after the fragment is detached, when activity and the views are no
        // longer usable, so the result is dropped.
        if (!isAdded())
            return;

        if (shoppingList != null && shoppingList.size() > 0) {
            // Sorted with ComparatorString on the client title path before grouping, so group
            // order follows the position of each group's first item in the sorted list.
            Collections.sort(shoppingList, new ComparatorString("insertSquareModel.clientTitle", true));

            // LinkedHashMap keeps groups in the order their first item appears and collects items
            // with the same title even when they are not adjacent. For titles X, Y, X the map
            // becomes X with two items, then Y with one.
            Map<String, List<Shopping>> map = new LinkedHashMap<>();
            for (Shopping shopping : shoppingList) {
                // A null clientTitle becomes its own group, since LinkedHashMap accepts a null key.
                String clientTitle = shopping.insertSquareModel.clientTitle;

                if (!map.containsKey(clientTitle)) {
                    List<Shopping> list = new ArrayList<>();
                    list.add(shopping);
                    map.put(clientTitle, list);
                } else {
                    map.get(clientTitle).add(shopping);
                }
            }

            final List<ExpandableCategory<Shopping>> categoryList = new ArrayList<>();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                List<Shopping> list = map.get(key);
                // Each map entry becomes one category, in map order.
                ExpandableCategory category = new ExpandableCategory(key, list);
                categoryList.add(category);
            }

            final MyShoppingListExpandableAdapter adapter = new MyShoppingListExpandableAdapter(categoryList, activity.getApplicationContext());

            tvInfo.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);

            // The adapter must be set before expandGroup, which acts on the adapter's groups;
            // every group starts out expanded.
            lv.setAdapter(adapter);

            for (int i = 0; i < categoryList.size(); i++)
                lv.expandGroup(i);

            lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (lv.isGroupExpanded(groupPosition))
                        lv.collapseGroupWithAnimation(groupPosition);
                    else
                        lv.expandGroupWithAnimation(groupPosition);
                    // Returning true consumes the click, so the list's own expand or collapse does
                    // not run on top of the animated one.
                    return true;
                }
            });

            lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    Shopping shopping = adapter.getChild(groupPosition, childPosition);
                    Integer squareId = shopping.insertSquareModel.id;

                    // A null id leaves the tap without effect, though the click is still consumed
                    // below.
                    if (squareId != null) {
                        ServiceCallback callback = new ServiceCallback(new IServiceResponse() {
                            @Override
                            public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                                // An answer after the user left the screen is dropped, as the list
                                // load does.
                                if (!isAdded()) return;
                                // A null body, as from an unsuccessful HTTP answer, leaves the
                                // screen unchanged.
                                ResponseObject responseObject = (ResponseObject<String>) response.body();

                                if (responseObject != null) {
                                    if (responseObject.succeed == 1) {
                                        Intent intent = new Intent(activity, ProductDetailActivity.class);
                                        // squareId is captured by the inner callbacks, so it must stay
                                        // effectively final.
                                        intent.putExtra("id", squareId);
                                        startActivity(intent);
                                    } else if (!TextUtils.isEmpty(responseObject.message)) {
                                        // The server's message is shown in a dialog, and the
                                        // callback given to it sends the delete request for the
                                        // same id.
                                        BDialog.getInstance(activity).showMessage(null, responseObject.message + "\nAlışveriş listenizden kaldırılsın mı?", R.string.remove, 0, new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                ServiceCallback c = new ServiceCallback(new IServiceResponse() {
                                                    @Override
                                                    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
                                                        if (response.isSuccessful()) {
                                                            ResponseObject responseObject = (ResponseObject<String>) response.body();

                                                            if (responseObject != null && responseObject.succeed == 1) {
                                                                activity.toast(R.string.product_removed_your_shopping_list);
                                                                // Reloading after a confirmed removal rebuilds the
                                                                // groups, and shows the empty message if no items
                                                                // are left.
                                                                getUserShopList();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call call, Throwable throwable, ServiceItem serviceItem) {
                                                        toastGeneralErrorMessage();
                                                    }
                                                });

                                                enqueue(service.deleteSquareFromBasket(squareId, getUserId()), c);
                                            }
                                        }, null);
                                    } else {
                                        // A failed answer without a message only shows the general
                                        // error.
                                        toastGeneralErrorMessage();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call call, Throwable throwable, ServiceItem serviceItem) {
                                if (isAdded()) toastGeneralErrorMessage();
                            }
                        });

                        // The detail screen opens only after this lookup of the same id reports
                        // success.
                        enqueue(service.getInsertSquareByID(squareId, getUserId()), callback);
                    }
                    return true;
                }
            });
        } else {
            // A null list and an empty list both end here, hiding the list and showing the message
            // set in onResume.
            lv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable, ServiceItem serviceItem) {
        // Only the list load is handled here, and its failure is treated like an empty answer.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_USER_SHOPPING_LIST) {
            shoppingList = null;
            prepareAndSetShoppingList();
        }
    }

}
