/*
 * Binds an EmployeeTasksActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires three of those views to activity handlers. unbind
 * clears the same fields and detaches the listeners. Views that carry a listener are also kept in
 * this object's own fields, so unbind can still reach them after the activity's fields have been
 * nulled.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class EmployeeTasksActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructors and cleared by unbind; null means unbinding has already happened.
     */
    private EmployeeTasksActivity target;

    /**
     * Kept so that unbind can detach the click listener after target.tvToolbarRight is nulled.
     */
    private View viewToolbarRight;
    private View viewSelectAddress;
    private View viewList;

    @UiThread
    public EmployeeTasksActivity_ViewBinding(EmployeeTasksActivity target) {
        // The decor view spans the whole window, so ids in both the toolbar and the content are
        // found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployeeTasksActivity_ViewBinding(final EmployeeTasksActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails rather than returning null, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvToolbarRight, "field 'tvToolbarRight' and method 'onClickToolbarRight'");
        target.tvToolbarRight = Utils.castView(view, R.id.tvToolbarRight, "field 'tvToolbarRight'", TextView.class);
        viewToolbarRight = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so onClickToolbarRight does not run twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToolbarRight();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearSelectAddress, "field 'linearSelectAddress' and method 'clickSelectAddress'");
        target.linearSelectAddress = Utils.castView(view, R.id.linearSelectAddress, "field 'linearSelectAddress'", LinearLayout.class);
        viewSelectAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSelectAddress();
            }
        });
        target.linearBanner = Utils.findRequiredViewAsType(source, R.id.linearBanner, "field 'linearBanner'", LinearLayout.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
        target.tvOpportunityCount = Utils.findRequiredViewAsType(source, R.id.tvOpportunityCount, "field 'tvOpportunityCount'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.tvFound = Utils.findRequiredViewAsType(source, R.id.tvFound, "field 'tvFound'", TextView.class);
        // The list is looked up as a plain View first because it needs both the typed field and
        // the item-click wiring below.
        view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
        target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
        viewList = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row position is passed on; the clicked row view and row id are dropped.
                target.onItemClick(p2);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeTasksActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above catches any later call.
        this.target = null;

        target.tvToolbarRight = null;
        target.linearSelectAddress = null;
        target.linearBanner = null;
        target.tvAddressTitle = null;
        target.tvOpportunityCount = null;
        target.tvAddressDetail = null;
        target.tvFound = null;
        target.lv = null;
        target.tvInfo = null;

        // Listeners are removed through the stored views because the activity's fields were just
        // set to null.
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
        viewSelectAddress.setOnClickListener(null);
        viewSelectAddress = null;
        ((AdapterView<?>) viewList).setOnItemClickListener(null);
        viewList = null;
    }
}
