/*
 * Shows products passed in the arguments or in a matching event, grouped under sticky category
 * headers and sorted within each group by a choice in a collapsible bar. setAdapter counts items
 * per category in categoryChildMap, sorts items by category name, and puts a header before each
 * run of equal names, giving the adapter one flat list of headers and items. Re-sorting walks that
 * flat list and uses the counts to cut out each category's block. While resumed, the fragment is
 * registered on the default EventBus, and an event with its request code rebuilds the view from
 * the event's bundle.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.component.stickyrecyclerview.DataBean;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderView;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;
import com.welriren.framework.ui.utils.collections.ComparatorDouble;
import com.welriren.framework.ui.utils.collections.ComparatorInteger;
import com.welriren.framework.ui.utils.collections.ComparatorString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.binder.CategoryHeaderViewBinder;
import net.lanvotor.ekom.adapter.binder.InsertSquareModelViewBinder;
import net.lanvotor.ekom.adapter.databean.CategoryHeaderDataBean;
import net.lanvotor.ekom.adapter.databean.InsertSquareModelDataBean;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.CustomOpenableCategoryItem;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.view.OpenableCategoryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsertSquareModelWithStickyFragment extends BaseFragment {
    /**
     * Request code an event must carry for onEvent to reload this screen.
     */
    public static final int REQUEST_CODE_INSERT_SQUARE_MODEL_FRAGMENT = 2342;

    @BindView(R.id.ocsView)
    OpenableCategoryView<CustomOpenableCategoryItem> ocsView;
    @BindView(R.id.stickyHeaderView)
    StickyHeaderView stickyHeaderView;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.tvInfo)
    BTextView tvInfo;

    private StickyHeaderViewAdapter adapter;
    /**
     * Item count per category name, rebuilt by each setAdapter call; the re-sort uses it to know
     * how long each category block is.
     */
    private final Map<String, Integer> categoryChildMap = new HashMap<>();

    @Override
    public void onCreateViewAfter(View child) {
        int oneRowHeight = Glob.convertDpToPx(getResources(), R.dimen.openable_category_row_height);
        ocsView.setOneRowHeight(oneRowHeight);
        ocsView.setCollapsedStateHeight(0);

        ocsView.setCategoryAdapter(activity, Tools.getCategoryList());
        ocsView.setOnItemClickListener(new IResultListener<CustomOpenableCategoryItem>() {
            @Override
            public void onResult(int requestCode, Tools.RESULT_CODE resultCode, CustomOpenableCategoryItem result) {
                if (resultCode == Tools.RESULT_CODE.RESULT_OK) {
                    List<DataBean> list = new ArrayList<>();
                    // Sorts what the adapter currently shows; with no adapter or an empty list
                    // nothing is refreshed.
                    List<DataBean> oldSet = adapter == null ? null : adapter.getDisplayList();
                    if (oldSet != null && oldSet.size() > 0) {
                        int i = 0;
                        // Sort the items of each category block, keeping the headers in place
                        while (i < oldSet.size()) {
                            DataBean dataBean = oldSet.get(i);
                            if (dataBean instanceof InsertSquareModelDataBean) {
                                String categoryName = ((InsertSquareModelDataBean) dataBean).categoryName;
                                // An item right after a header starts a block of exactly this many
                                // items; e.g. header A followed by 3 items of A gives size 3, so
                                // subList(i, i + 3) is sorted and i jumps to the next header.
                                int size = categoryChildMap.get(categoryName);
                                list.addAll(sort(oldSet.subList(i, i + size), result));
                                i += size;
                            } else {
                                list.add(dataBean);
                                i++;
                            }
                        }
                        // The new list keeps headers at the same places and the same per-category
                        // counts, so categoryChildMap stays valid for the next re-sort.
                        adapter.refresh(list);
                    }
                }
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);

        setView(getArguments());
    }

    private void setView(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                String title = bundle.getString("title");
                activity.setTitle(title);
            }

            if (bundle.containsKey("insertSquareModelList")) {
                List<InsertSquareModel> insertSquareModelList = bundle.getParcelableArrayList("insertSquareModelList");
                // A non-empty list shows the bar and sticky view and builds the adapter; otherwise
                // both are hidden and the info text is shown.
                if (insertSquareModelList != null && insertSquareModelList.size() > 0) {
                    ocsView.setVisibility(View.VISIBLE);
                    stickyHeaderView.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.GONE);

                    setAdapter(insertSquareModelList);
                } else {
                    ocsView.setVisibility(View.GONE);
                    stickyHeaderView.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.VISIBLE);

                    // ProductType 0 and 1 each set their own message; any other value, or no key,
                    // leaves the text unchanged.
                    if (bundle.containsKey("ProductType")) {
                        int productType = bundle.getInt("ProductType", -1);
                        if (productType == 0) {
                            tvInfo.setText("Ürün bulunamadı.");
                        } else if (productType == 1) {
                            tvInfo.setText("Bu kategoriye ait ürün bulunamadı.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders like a plain list sort, but the field name is prefixed with insertSquareModel., so
     * the comparator is given a path to the field inside each bean's product. Only String, Integer
     * and Double fields change the order.
     */
    private List<DataBean> sort(List<DataBean> oldSet, CustomOpenableCategoryItem openableCategoryItem) {
        if (openableCategoryItem.fieldClazz == String.class) {
            Collections.sort(oldSet, new ComparatorString("insertSquareModel." + openableCategoryItem.fieldName, openableCategoryItem.isASC));
        } else if (openableCategoryItem.fieldClazz == Integer.class) {
            Collections.sort(oldSet, new ComparatorInteger("insertSquareModel." + openableCategoryItem.fieldName, openableCategoryItem.isASC));
        } else if (openableCategoryItem.fieldClazz == Double.class) {
            Collections.sort(oldSet, new ComparatorDouble("insertSquareModel." + openableCategoryItem.fieldName, openableCategoryItem.isASC));
        }
        return oldSet;
    }

    private void setAdapter(List<InsertSquareModel> list) {
        // Cleared first so a reload does not add to the previous data's counts.
        categoryChildMap.clear();
        if (list != null && list.size() > 0) {
            List<DataBean> oldSet = new ArrayList<>();
            for (InsertSquareModel insertSquareModel : list) {
                String categoryName = insertSquareModel.categoryTitle;
                oldSet.add(new InsertSquareModelDataBean(categoryName, insertSquareModel));

                if (!categoryChildMap.containsKey(categoryName)) {
                    categoryChildMap.put(categoryName, 1);
                } else {
                    Integer childCount = categoryChildMap.get(categoryName);
                    // E.g. titles A, B, A give A = 2 and B = 1.
                    categoryChildMap.put(categoryName, ++childCount);
                }
            }
            // Sorting by category name brings each category's items together, which the header
            // pass below relies on.
            Collections.sort(oldSet, new ComparatorString("categoryName", true));


            List<DataBean> list2 = new ArrayList<>();
            // The first header uses the first sorted item's category; the list is known to be
            // non-empty here.
            String categoryName = ((InsertSquareModelDataBean) oldSet.get(0)).categoryName;
            // Each header carries its category's item count from the map.
            list2.add(new CategoryHeaderDataBean(categoryName, categoryChildMap.get(categoryName)));
            for (DataBean dataBean : oldSet) {
                InsertSquareModelDataBean bean = (InsertSquareModelDataBean) dataBean;
                // Names are compared exactly, as the counts map keys them; names differing only in
                // case get a header each, with its own count.
                if (TextUtils.equals(categoryName, bean.categoryName)) {
                    list2.add(bean);
                } else {
                    categoryName = bean.categoryName;
                    list2.add(new CategoryHeaderDataBean(categoryName, categoryChildMap.get(categoryName)));
                    list2.add(bean);
                }
            }


            InsertSquareModelViewBinder insertSquareModelViewBinder = new InsertSquareModelViewBinder();
            insertSquareModelViewBinder.setItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The cast relies on the click coming from the item binder, so the position
                    // points at an item bean rather than a header.
                    InsertSquareModel insertSquareModel = ((InsertSquareModelDataBean) adapter.get(position)).insertSquareModel;
                    Integer id = insertSquareModel.id;
                    if (id != null) {
                        Intent i = new Intent(activity, ProductDetailActivity.class);
                        i.putExtra("id", id);
                        startActivity(i);
                    }
                }
            });
            // Both the item binder and the header binder are registered so the adapter can draw
            // the mixed list.
            adapter = new StickyHeaderViewAdapter(list2).
                    RegisterItemType(insertSquareModelViewBinder).
                    RegisterItemType(new CategoryHeaderViewBinder());
            rv.setAdapter(adapter);
            stickyHeaderView.setVisibility(View.VISIBLE);
        } else {
            // With no products the adapter is dropped and set to null, so later sort choices do
            // nothing.
            stickyHeaderView.setVisibility(View.INVISIBLE);
            rv.setAdapter(null);
            adapter = null;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_insert_square_model_with_sticky;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only between onResume and onPause, so events posted while the fragment is
        // paused are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GenericEvent<Tools.RESULT_CODE> event) {
        // Every event sets a listener on the bar that closes the keyboard when the bar is tapped,
        // whatever its request code.
        ocsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.closeKeyboard(activity);
            }
        });
        // Only events with this fragment's request code reload the view, using the event's bundle
        // in place of the arguments.
        if (event.requestCode == REQUEST_CODE_INSERT_SQUARE_MODEL_FRAGMENT) {
            setView(event.bundle);
        }
    }
}
