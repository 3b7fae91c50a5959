/*
 * Ties the four view fields of NearbyMarketsMarketsAdapter to the views of one inflated row and
 * later releases them. The constructor looks up each id inside the source view and writes the
 * result into the adapter's fields, and unbind sets those fields back to null. Each binding object
 * can be unbound only once.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class NearbyMarketsMarketsAdapter_ViewBinding implements Unbinder {
    private NearbyMarketsMarketsAdapter target;

    @UiThread
    public NearbyMarketsMarketsAdapter_ViewBinding(NearbyMarketsMarketsAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has a
        // different class. The quoted field name is used in that error message.
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.tvMarketName, "field 'tvMarketName'", TextView.class);
        target.tvMarketAddress = Utils.findRequiredViewAsType(source, R.id.tvMarketAddress, "field 'tvMarketAddress'", TextView.class);
        target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyMarketsMarketsAdapter target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear = null;
        target.tvMarketName = null;
        target.tvMarketAddress = null;
        target.imMarketLogo = null;
    }
}
