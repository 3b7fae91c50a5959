/*
 * Binds the fragment's six views by id and routes taps on the address selector to
 * clickSelectAddress through a debouncing click listener. unbind reverses this by clearing every
 * field and the listener, and may run only once per binding.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MarketsBranchMapsFragment_ViewBinding implements Unbinder {
    private MarketsBranchMapsFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's field is cleared.
     */
    private View viewLinearSelectAddress;

    @UiThread
    public MarketsBranchMapsFragment_ViewBinding(final MarketsBranchMapsFragment target, View source) {
        this.target = target;

        View view;
        // The required lookup fails when the id is absent from the layout, naming both the field
        // and the click method in its message.
        view = Utils.findRequiredView(source, R.id.linearSelectAddress, "field 'linearSelectAddress' and method 'clickSelectAddress'");
        target.linearSelectAddress = Utils.castView(view, R.id.linearSelectAddress, "field 'linearSelectAddress'", LinearLayout.class);
        viewLinearSelectAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickSelectAddress();
            }
        });
        target.linearBanner = Utils.findRequiredViewAsType(source, R.id.linearBanner, "field 'linearBanner'", LinearLayout.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
        target.tvOpportunityCount = Utils.findRequiredViewAsType(source, R.id.tvOpportunityCount, "field 'tvOpportunityCount'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.tvFound = Utils.findRequiredViewAsType(source, R.id.tvFound, "field 'tvFound'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        MarketsBranchMapsFragment target = this.target;
        // A second unbind throws, since the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearSelectAddress = null;
        target.linearBanner = null;
        target.tvAddressTitle = null;
        target.tvOpportunityCount = null;
        target.tvAddressDetail = null;
        target.tvFound = null;

        // Removing the listener drops its reference to the fragment.
        viewLinearSelectAddress.setOnClickListener(null);
        viewLinearSelectAddress = null;
    }
}
