/*
 * Opens InsertSquareModelWithStickyFragment for one page of an insert. When launched with an "id",
 * it fetches that page from the service and builds a bundle with a title from the client name and
 * page number plus the page's square-model list. Only after that does it create the fragment
 * helper and show the fragment. A failed call shows an error and closes the activity. Without an
 * id, the launch extras go straight to the fragment, as when InsertViewPagerActivity passes a
 * title and list it already holds.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;

import java.util.ArrayList;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.ui.fragment.InsertSquareModelWithStickyFragment;

import retrofit2.Call;

public class InsertSquareModelWithStickyActivity extends BaseActivity {


    /**
     * Null until navigate runs, which on the id path is after the response arrives.
     */
    private FragmentTransactionHelper fragmentTransactionHelper;

    public static Intent newIntent(Context context, int id, int pageNumber) {
        Intent intent = new Intent(context, InsertSquareModelWithStickyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pageNumber", pageNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            final int id = bundle.getInt("id");
            // A missing pageNumber reads as 0.
            final int pageNumber = bundle.getInt("pageNumber");
            BProxyCaller.execute(service.getInsertByID(id, pageNumber, Preferences.getUserId()),
                    new BProxyCallBack<ResponseObject<InsertModel>>() {
                        @Override
                        protected void onResponse(ResponseObject<InsertModel> responseObject) {
                            // Only succeed == 1 with a non-null object shows content; any other
                            // response leaves the activity open with no fragment.
                            if (responseObject.succeed == 1) {
                                InsertModel insertModel = responseObject.object;
                                if (insertModel != null) {
                                    Bundle bundle = new Bundle();
                                    // For example, clientName "X" and page 3 give the title "X
                                    // İndirimleri (3. sayfa)".
                                    bundle.putString("title", insertModel.clientName + " İndirimleri (" + pageNumber + ". sayfa)");
                                    bundle.putParcelableArrayList("insertSquareModelList", (ArrayList<? extends Parcelable>) insertModel.insertSquareModelList);
                                    navigate(bundle);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObject<InsertModel>> call, Throwable t) {
                            super.onFailure(call, t);
                            // With nothing to show, the user gets a generic error and the screen
                            // closes.
                            toastUnExpectedMessage();
                            finish();
                        }
                    });
        } else {
            // The launch extras are passed as they are; this is null if the intent had no extras.
            navigate(bundle);
        }
    }

    private void navigate(Bundle bundle) {
        // Created here rather than in onCreate, which is why onBackPressed must check for null.
        fragmentTransactionHelper = new FragmentTransactionHelper(this);
        fragmentTransactionHelper.navigateFragment(InsertSquareModelWithStickyFragment.class, bundle);
    }

    @Override
    public void onBackPressed() {
        // The helper is only created once the content has been loaded
        if (fragmentTransactionHelper == null) {
            super.onBackPressed();
            return;
        }
        fragmentTransactionHelper.onBackPressed(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_insert_square_model;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
