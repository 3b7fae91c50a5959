/*
 * Routes to category content based on the intent extras. With a "category" extra it shows
 * CategoryFragment inside this activity. With an "id" extra it fetches that category's products,
 * forwards them to InsertSquareModelWithStickyActivity and finishes, so the activity only passes
 * the data through. onNewIntent stores the new intent before navigating, so the routing reruns on
 * the new extras.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.events.GenericEvent;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.fragment.CategoryFragment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CategoryActivity extends BaseActivity {
    private FragmentTransactionHelper fragmentTransactionHelper;

    public static Intent newIntent(Context context, Category category) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("category", category);
        return intent;
    }

    /**
     * These extras select the fetch path in navigate; categoryName becomes the next screen's
     * title.
     */
    public static Intent newIntent(Context context, int categoryId, String categoryName) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("id", categoryId);
        intent.putExtra("categoryName", categoryName);
        return intent;
    }

    public static Intent newIntent(Context context, String categoryId, String categoryName) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id.
        return newIntent(context, Integer.parseInt(categoryId), categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before navigate, because navigate reads getIntent().
        setIntent(intent);

        navigate();
    }

    private void navigate() {
        final Bundle args = getIntent().getExtras();
        // With no extras there is nothing to route on, so the activity shows a message and closes.
        if (args == null) {
            toastUnExpectedMessage();
            finish();
            return;
        }

        if (args.containsKey("category")) {
            // A new helper is made on each navigate, and it receives the fragment class together
            // with the whole extras bundle.
            fragmentTransactionHelper = new FragmentTransactionHelper(this);
            fragmentTransactionHelper.navigateFragment(CategoryFragment.class, args);
        } else if (args.containsKey("id")) {
            BProxyCaller.execute(service.getCropListByCategory(
                    args.getInt("id"), getUserId(), 1, 400),
                    new BProxyCallBack<ResponseArray<InsertSquareModel>>() {
                        @Override
                        protected void onResponse(ResponseArray<InsertSquareModel> response) {
                            // Only succeed == 1 forwards the list. Either way this activity
                            // finishes, so it never stays on screen empty.
                            if (response.succeed == 1) {
                                Intent intent = new Intent(CategoryActivity.this, InsertSquareModelWithStickyActivity.class);
                                intent.putExtra("title", args.getString("categoryName"));
                                intent.putExtra("ProductType", 1);
                                intent.putParcelableArrayListExtra("insertSquareModelList", response.list);
                                startActivity(intent);
                                // Finishing here means that backing out of the product screen
                                // skips this activity.
                                CategoryActivity.this.finish();
                            } else {
                                toastUnExpectedMessage();
                                CategoryActivity.this.finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseArray<InsertSquareModel>> call, Throwable t) {
                            // The activity stays open behind the dialog and closes only when its
                            // button is pressed.
                            super.onFailure(call, t);
                            show("Bir hata oluştu.", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    CategoryActivity.this.finish();
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone does not finish this activity; it only posts
        // a GenericEvent with -1 and the back-pressed result code on the default EventBus.
        EventBus.getDefault().post(new GenericEvent(-1, Tools.RESULT_CODE.RESULT_ON_BACK_PRESSED));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_category;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }
}
