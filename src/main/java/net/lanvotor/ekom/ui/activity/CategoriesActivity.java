/*
 * Lists product categories fetched from the service and opens a category screen when one is
 * tapped. onCreate binds the list view, attaches a RightDrawerAdapter and starts the request. The
 * callback either fills the adapter or shows a failure toast. A tap passes the chosen Category to
 * CategoryActivity with a slide animation, and the back key plays the mirror animation.
 */
package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.RightDrawerAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.ResponseArray;

import retrofit2.Call;
import retrofit2.Response;

public class CategoriesActivity extends BaseActivity {
    @BindView(R.id.lv)
    protected ListView lv;
    protected RightDrawerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(R.string.categories);

        adapter = new RightDrawerAdapter(this, true);
        lv.setAdapter(adapter);

        getCategoryList();
    }

    protected void getCategoryList() {
        ServiceCallback callback = new ServiceCallback<>(ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST, new IServiceResponse() {
            @Override
            public void onResponse(Call call, Response response, ServiceItem requestItem) {
                // Every outcome other than a successful body with succeed == 1 and a non-empty
                // list falls through to the same toast as a network failure, so an empty list is
                // also reported as a failure.
                if (requestItem.type == ServiceItem.REQUEST_TYPE.GET_CATEGORY_LIST &&
                        response.isSuccessful()) {
                    ResponseArray<Category> responseArray = (ResponseArray<Category>) response.body();
                    if (responseArray != null && responseArray.succeed == 1 && responseArray.list != null && responseArray.list.size() > 0) {
                        adapter.setList(responseArray.list);
                        return;
                    }
                }
                toast("Kategori listesi alınamadı.");
            }

            @Override
            public void onFailure(Call call, Throwable t, ServiceItem requestItem) {
                toast("Kategori listesi alınamadı.");
            }
        });
        enqueue(service.getCategoryList(10), callback);
    }

    @OnItemClick(R.id.lv)
    void onItemClickLV(int position) {
        // The cast relies on the adapter holding Category items, which setList fills from the
        // response.
        Category item = (Category) adapter.getItem(position);
        startActivity(CategoryActivity.newIntent(this, item));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation is set after super.onBackPressed so it applies to the closing transition,
        // the reverse of the one used when opening a category.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_categories;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
