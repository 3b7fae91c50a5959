/*
 * Shows the InsertModel items passed in the "list" extra as a two-column grid. A tap opens
 * InsertViewPagerActivity for the tapped item's id.
 */
package net.lanvotor.ekom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.DiscountJournalGridRVAdapter;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.model.InsertModel;

public class DiscountJournalGridActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getString(R.string.discount_journals));

        Bundle extras = getIntent().getExtras();
        // Extras and the list are expected from the launcher. The list is handed to the adapter
        // exactly as received.
        ArrayList<InsertModel> list = extras.getParcelableArrayList("list");

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // re-measuring itself.
        rv.setHasFixedSize(true);
        rv.setItemAnimator(new DefaultItemAnimator());

        DiscountJournalGridRVAdapter adapter = new DiscountJournalGridRVAdapter(this, list);
        rv.setAdapter(adapter);
        rv.invalidateItemDecorations();
        adapter.setOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the adapter back from rv; it is the same DiscountJournalGridRVAdapter set
                // above, so the cast holds.
                InsertModel item = ((DiscountJournalGridRVAdapter)rv.getAdapter()).getItem(position);
                startActivity(InsertViewPagerActivity.newIntent(
                        DiscountJournalGridActivity.this, item.id));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_discount_journal_grid;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }
}
