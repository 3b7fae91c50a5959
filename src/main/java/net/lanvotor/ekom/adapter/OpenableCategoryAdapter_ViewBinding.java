/*
 * Ties the name and check icon fields of OpenableCategoryAdapter to the views of one inflated row,
 * and clears them again in unbind. Both lookups require the id to exist in the row with the
 * expected view type.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class OpenableCategoryAdapter_ViewBinding implements Unbinder {
    private OpenableCategoryAdapter target;

    @UiThread
    public OpenableCategoryAdapter_ViewBinding(OpenableCategoryAdapter target, View source) {
        this.target = target;

        // Throws if the row lacks tvCategoryName or if that view is not a TextView.
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.imCheck = Utils.findRequiredViewAsType(source, R.id.imCheck, "field 'imCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenableCategoryAdapter target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategoryName = null;
        target.imCheck = null;
    }
}
