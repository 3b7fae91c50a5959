/*
 * Hosts InsertSquareModelFragment and hands it a bundle holding a title and a list of
 * InsertSquareModel items. If the launch intent already carries the list, the fragment is shown at
 * once. Otherwise the user's opportunities are fetched, each one's insertSquareModel is collected
 * into the bundle, and the fragment is shown after that. Back presses are routed through the
 * fragment helper.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.welriren.framework.common.proxy.BProxyCallBack;
import com.welriren.framework.common.proxy.BProxyCaller;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.tools.FragmentTransactionHelper;
import net.lanvotor.ekom.ui.fragment.InsertSquareModelFragment;

public class InsertSquareModelActivity extends BaseActivity {

    private FragmentTransactionHelper fragmentTransactionHelper;
    /**
     * The launch extras, reused as the fragment arguments once the fetched list has been added.
     */
    private Bundle bundle;

    public static Intent newIntent(Context context, String title, List<InsertSquareModel> insertSquareModelList) {
        Intent intent = new Intent(context, InsertSquareModelActivity.class);
        intent.putExtra("title", title);
        // The cast requires the caller to pass an ArrayList of Parcelable items; any other List
        // type throws ClassCastException here.
        intent.putParcelableArrayListExtra("insertSquareModelList", (ArrayList<? extends Parcelable>) insertSquareModelList);
        return intent;
    }

    public static Intent newIntent(Context context, String title) {
        Intent intent = new Intent(context, InsertSquareModelActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();

        fragmentTransactionHelper = new FragmentTransactionHelper(this);
        // The title-only overload leaves out the list, which sends creation down the network
        // branch.
        if (bundle != null && bundle.containsKey("insertSquareModelList")) {
            fragmentTransactionHelper.navigateFragment(InsertSquareModelFragment.class, bundle);
        } else {
            // The fragment is shown only when the response arrives, so the activity shows no
            // fragment while waiting.
            BProxyCaller.execute(service.getOpportunityList(Preferences.getUserId(), 1, 200), new BProxyCallBack<ResponseArray<Opportunity>>() {
                @Override
                protected void onResponse(ResponseArray<Opportunity> responseArray) {
                    List<InsertSquareModel> insertSquareModelList = new ArrayList<>();
                    for (Opportunity opportunity : responseArray.list) {
                        insertSquareModelList.add(opportunity.insertSquareModel);
                    }
                    // Stored under the same key the direct-launch path uses, so the fragment reads
                    // both cases the same way.
                    bundle.putParcelableArrayList("insertSquareModelList", (ArrayList<? extends Parcelable>) insertSquareModelList);
                    fragmentTransactionHelper.navigateFragment(InsertSquareModelFragment.class, bundle);
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // The helper is created in onCreate before either branch runs, so it is not null here.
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
