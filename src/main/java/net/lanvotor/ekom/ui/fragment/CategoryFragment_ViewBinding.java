/*
 * Binds CategoryFragment's views and wires its click handlers. The constructor assigns the
 * fragment's bound fields straight from the source view. It attaches listeners to four views: the
 * header calls onClick, list items call onItemClickLv, Show All calls clickShowAll and the back
 * image calls clickBack. unbind nulls the fragment's fields and removes every listener, and it may
 * run only once.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    /**
     * The four views that received listeners, kept so unbind can remove them. imBack has no
     * matching field in the fragment.
     */
    private View tvCategoryName, lv, tvShowAll, imBack;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;


        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and method in that error.
        tvCategoryName = Utils.findRequiredView(source, R.id.tvCategoryName, "field 'tvCategoryName' and method 'onClick'");
        target.tvCategoryName = Utils.castView(tvCategoryName, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        tvCategoryName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);


        lv = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClickLv'");
        target.lv = Utils.castView(lv, R.id.lv, "field 'lv'", ListView.class);
        ((AdapterView<?>) lv).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClickLv(p2);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);

        View show = Utils.findRequiredView(source, R.id.tvShowAll, "field 'tvShowAll' and method 'clickShowAll'");
        target.tvShowAll = Utils.castView(show, R.id.tvShowAll, "field 'tvShowAll'", TextView.class);
        tvShowAll = show;
        tvShowAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShowAll();
            }
        });


        imBack = Utils.findRequiredView(source, R.id.imBack, "method 'clickBack'");
        imBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields leaves it holding no references to the released views.
        target.tvCategoryName = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.lv = null;
        target.tvInfo = null;
        target.tvShowAll = null;

        tvCategoryName.setOnClickListener(null);
        tvCategoryName = null;
        ((AdapterView<?>) lv).setOnItemClickListener(null);
        lv = null;
        tvShowAll.setOnClickListener(null);
        tvShowAll = null;
        imBack.setOnClickListener(null);
        imBack = null;
    }
}
