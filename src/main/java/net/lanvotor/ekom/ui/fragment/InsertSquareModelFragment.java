/*
 * Shows a product list passed in the fragment's arguments, sorted by a choice made in a
 * collapsible category bar. After the view is created, the bar gets its row height and the
 * category list, the list view gets its adapter, and setView reads the title and products from the
 * arguments. The first category entry sets the starting order; picking another entry re-sorts the
 * adapter's current list. Tapping a row opens the product detail screen for that product's id.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.utils.collections.ComparatorDouble;
import com.welriren.framework.ui.utils.collections.ComparatorInteger;
import com.welriren.framework.ui.utils.collections.ComparatorString;

import java.util.Collections;
import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.InsertSquareModelAdapter;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.CustomOpenableCategoryItem;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.ProductDetailActivity;
import net.lanvotor.ekom.ui.view.OpenableCategoryView;

public class InsertSquareModelFragment extends BaseFragment {
    @BindView(R.id.ocsView)
    OpenableCategoryView<CustomOpenableCategoryItem> ocsView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvInfo)
    BTextView tvInfo;

    private InsertSquareModelAdapter adapter;
    /**
     * Sort choices shown in the bar; setView uses its first entry as the starting order.
     */
    private List<CustomOpenableCategoryItem> openableCategoryItemList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Converts the row height resource to pixels for the bar.
        int oneRowHeight = Glob.convertDpToPx(getResources(), R.dimen.openable_category_row_height);
        ocsView.setOneRowHeight(oneRowHeight);
        ocsView.setCollapsedStateHeight(0);

        adapter = new InsertSquareModelAdapter(this.activity);
        lv.setAdapter(adapter);

        openableCategoryItemList = Tools.getCategoryList();
        ocsView.setCategoryAdapter(activity, openableCategoryItemList);
        ocsView.setOnItemClickListener(new IResultListener<CustomOpenableCategoryItem>() {
            @Override
            public void onResult(int requestCode, Tools.RESULT_CODE resultCode, CustomOpenableCategoryItem result) {
                // Only an OK result re-sorts; the adapter's current list is sorted in place and
                // then set back.
                if (resultCode == Tools.RESULT_CODE.RESULT_OK) {
                    List<InsertSquareModel> set = adapter.getList();
                    adapter.setList(sort(set, result));
                }
            }
        });

        setView();
    }

    private void setView() {
        Bundle bundle = getArguments();

        // With no arguments, or no list key, visibility stays as the layout sets it.
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                String title = bundle.getString("title");
                activity.setTitle(title);
            }
            if (bundle.containsKey("insertSquareModelList")) {
                List<InsertSquareModel> insertSquareModelList = bundle.getParcelableArrayList("insertSquareModelList");
                // A non-empty list shows the bar and list and hides the info text; a null or empty
                // list does the reverse.
                if (insertSquareModelList != null && insertSquareModelList.size() > 0) {
                    ocsView.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.GONE);

                    CustomOpenableCategoryItem openableCategoryItem = openableCategoryItemList.get(0);
                    adapter.setList(sort(insertSquareModelList, openableCategoryItem));
                } else {
                    ocsView.setVisibility(View.GONE);
                    lv.setVisibility(View.GONE);
                    tvInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sorts the given list in place with a comparator picked by the category's field type, passing
     * its field name and ascending flag, and returns that same list. A field type other than
     * String, Integer or Double leaves the order unchanged.
     */
    private List<InsertSquareModel> sort(List<InsertSquareModel> set, CustomOpenableCategoryItem openableCategoryItem) {
        if (openableCategoryItem.fieldClazz == String.class) {
            Collections.sort(set, new ComparatorString(openableCategoryItem.fieldName, openableCategoryItem.isASC));
        } else if (openableCategoryItem.fieldClazz == Integer.class) {
            Collections.sort(set, new ComparatorInteger(openableCategoryItem.fieldName, openableCategoryItem.isASC));
        } else if (openableCategoryItem.fieldClazz == Double.class) {
            Collections.sort(set, new ComparatorDouble(openableCategoryItem.fieldName, openableCategoryItem.isASC));
        }
        return set;
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int position) {
        InsertSquareModel insertSquareModel = adapter.getItem(position);
        Integer id = insertSquareModel.id;
        // Rows without an id open nothing.
        if (id != null) {
            Intent i = new Intent(activity, ProductDetailActivity.class);
            i.putExtra("id", id);
            startActivity(i);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_insert_square_model;
    }
}
