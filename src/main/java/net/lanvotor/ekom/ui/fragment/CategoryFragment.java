/*
 * Lets the user browse a category tree one level at a time. It opens a product-list screen when
 * the user reaches a category without children or presses Show All. Three request types all answer
 * in onResponse, which branches on the request type. Each loaded level is cached in categoryMap by
 * id, with -1 for the root, and its id is pushed onto stack, so the stack holds the path to the
 * level on screen. A list click reuses a cached level or requests it, a click on the header goes
 * back one level, and back either finishes the activity or, in subclasses, notifies clickListener.
 * Between onResume and onPause the fragment is registered on EventBus, so back-press events reach
 * clickBack.
 */
package net.lanvotor.ekom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.RightDrawerAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.CategoryParent;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.InsertSquareModelWithStickyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CategoryFragment extends BaseFragment implements IServiceResponse {


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.tvCategoryName)
    protected TextView tvCategoryName;
    @BindView(R.id.lv)
    protected ListView lv;
    @BindView(R.id.tvShowAll)
    TextView tvShowAll;
    @BindView(R.id.tvInfo)
    protected TextView tvInfo;


    protected RightDrawerAdapter adapter;

    /**
     * Name of the root level, also shown in the header until a list arrives.
     */
    protected String beforeCategoryName = "Kategori Seçiniz";

    /**
     * Cache of loaded levels by id. The root level is stored under -1, and only the first level
     * loaded for an id is kept.
     */
    protected final Map<Integer, CategoryParent> categoryMap = new HashMap<>();

    /**
     * Path of level ids; the last entry is the level on screen. Show All, header navigation and
     * the Show All visibility all read it.
     */
    protected final List<Integer> stack = new ArrayList<>();

    /**
     * Set through setClickListener. clickBack uses it only when this object is a subclass.
     */
    protected IResultListener clickListener;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_right_drawer;
    }

    @Override
    public void onCreateViewAfter(View v) {
        adapter = new RightDrawerAdapter(activity, false);
        lv.setAdapter(adapter);

        tvTitle.setText("Kategoriler");


        Bundle bundle = getArguments();
        if (bundle != null) {
            // With a "category" argument, browsing starts at that category's children and the root
            // list is never loaded, so the stack begins with that id instead of -1.
            if (bundle.containsKey("category")) {
                Category c = (Category) bundle.getSerializable("category");
                tvCategoryName.setText(c.title);
                getCategoryListById(c.id, c.title);
                return;
            }
        }
        tvCategoryName.setText(beforeCategoryName);
        getCategoryList();
    }

    @OnClick(R.id.imBack)
    protected void clickBack() {

        // The exact class check means only a plain CategoryFragment finishes the activity;
        // subclasses report RESULT_OK to their listener instead.
        if (getClass() == CategoryFragment.class) {
            getActivity().finish();
            activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else {
            if (clickListener != null)
                clickListener.onResult(0, Tools.RESULT_CODE.RESULT_OK, null);
        }
    }

    protected void getCategoryList() {
        ServiceCallback callback = new ServiceCallback<ResponseArray>(ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST, this);
        enqueue(service.getCategoryList(10), callback);
    }

    private void getCategoryListById(Integer prmId, String prmCategoryName) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", prmId);
        bundle.putString("categoryName", prmCategoryName);

        // The id and name travel in the callback's bundle so that onResponse knows which level the
        // answer belongs to.
        ServiceCallback callback = new ServiceCallback<ResponseArray>(ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST_BY_ID, bundle, this);
        enqueue(service.getCategoryListById(prmId, getUserId()), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem item) {

        // In every branch, an unsuccessful response or a succeed value other than 1 is ignored
        // without any message.
        if (item.type == ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST) {

            if (response.isSuccessful()) {
                ResponseArray responseArray = (ResponseArray) response.body();
                if (responseArray != null && responseArray.succeed == 1) {
                    if (responseArray.list != null && responseArray.list.size() > 0) {
                        // The root level gets id -1, which clickShowAll rejects.
                        CategoryParent category = new CategoryParent(-1, beforeCategoryName, responseArray.list);
                        addMap(category.id, category);
                        setView(category);
                    } else {
                        toast("Kategori listesi alınamadı.");
                    }
                }
            }
        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST_BY_ID) {
            if (response.isSuccessful()) {
                ResponseArray responseArray = (ResponseArray) response.body();

                if (responseArray != null && responseArray.succeed == 1) {
                    Bundle bundle = item.bundle;
                    String categoryName = bundle.getString("categoryName");
                    Integer id = bundle.getInt("id");

                    if (responseArray.list != null && responseArray.list.size() > 0) {
                        CategoryParent category = new CategoryParent(id, categoryName, responseArray.list);
                        addMap(id, category);
                        setView(category);

                    } else {

                        // A category with no subcategories is treated as a leaf: its products are
                        // requested instead, reusing the same id and name bundle.
                        getCropListByCategory(bundle, id);
                    }
                }
            }

        } else if (item.type == ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_CATEGORY) {
            if (response.isSuccessful()) {
                ResponseArray responseArray = (ResponseArray) response.body();
                if (responseArray != null && responseArray.succeed == 1) {

                    Bundle bundle = item.bundle;
                    String categoryName = bundle.getString("categoryName");
                    Integer id = bundle.getInt("id");

                    Intent intent = new Intent(activity, InsertSquareModelWithStickyActivity.class);
                    intent.putExtra("title", categoryName);
                    intent.putExtra("ProductType", 1);
                    intent.putParcelableArrayListExtra("insertSquareModelList", responseArray.list);
                    startActivity(intent);

                    // The stack is still empty only when no level has been shown yet, for example
                    // when the category from the arguments has no children. In that case this
                    // browsing screen closes behind the product screen.
                    if (stack.size() == 0) {
                        activity.finish();
                    }
                }
            }
        }
    }

    private void getCropListByCategory(Bundle bundle, Integer id) {
        ServiceCallback callback = new ServiceCallback<ResponseArray>(ServiceItem.REQUEST_TYPE.GET_CROP_LIST_BY_CATEGORY, bundle, this);
        enqueue(service.getCropListByCategory(id, getUserId(), 1, 400), callback);
    }


    @Override
    public void onFailure(Call call, Throwable t, ServiceItem item) {
        // Only a failed root request shows a toast; other failures pass silently.
        if (item.type == ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST) {
            toast("Bir hata oluştu!");
        }
    }

    @OnItemClick(R.id.lv)
    void onItemClickLv(int position) {
        log("position : " + position);
        Category c = adapter.getItem(position);

        // Cached children are shown without a request; the id is pushed before setView, so the
        // Show All check sees the new depth.
        if (categoryMap.containsKey(c.id)) {
            CategoryParent category = categoryMap.get(c.id);
            stack.add(c.id);
            setView(category);
            log("servise çıkmadı!!!.");
        } else {
            log("servise çıktı.");
            getCategoryListById(c.id, c.title);
        }
    }


    /**
     * Caches only the first level loaded for an id but always pushes the id, so every shown level
     * adds one stack entry.
     */
    private void addMap(int id, CategoryParent category) {
        if (!categoryMap.containsKey(id)) {
            categoryMap.put(id, category);
        }
        stack.add(id);
    }

    private void setView(CategoryParent category) {
        adapter.setList(category.categoryList);

        tvCategoryName.setText(category.categoryName);

        if (adapter != null && adapter.getCount() > 0) {
            lv.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }

        // Show All is hidden on the first level. For example, after the root loads the stack is
        // [-1] and Show All is hidden; after clicking category 7 it is [-1, 7] and Show All
        // appears.
        if (stack.size() == 1) {
            tvShowAll.setVisibility(View.GONE);
        } else {
            tvShowAll.setVisibility(View.VISIBLE);
        }
    }

    protected void setClickListener(IResultListener listener) {
        clickListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so clickBack can touch views and finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GenericEvent<Tools.RESULT_CODE> prmCode) {
        if (prmCode.object == Tools.RESULT_CODE.RESULT_ON_BACK_PRESSED) {
            clickBack();
        }
    }


    @OnClick(R.id.tvShowAll)
    void clickShowAll() {
        // Uses the top of the stack as the current level. The name is read from the header, which
        // setView set to that level's name.
        Integer id = stack.get(stack.size() - 1);

        if (id == -1) {
            toast("Kategorilerden birini seçiniz.");
            return;
        }

        String categoryName = tvCategoryName.getText().toString();

        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("categoryName", categoryName);

        getCropListByCategory(bundle, id);
    }

    @OnClick(R.id.tvCategoryName)
    void onClick() {
        // Goes back up one level: pops the current id and then shows the parent's cached list,
        // keeping at least the first entry.
        if (stack.size() > 1) {
            // For example, with the stack at [-1, 7, 12], id 7 is read, 12 is removed and level 7
            // is shown from the cache.
            Integer id = stack.get(stack.size() - 2);
            stack.remove(stack.size() - 1);
            setView(categoryMap.get(id));
        }
    }
}
