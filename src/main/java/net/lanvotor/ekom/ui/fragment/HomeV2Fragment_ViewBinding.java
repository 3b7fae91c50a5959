/*
 * Connects HomeV2Fragment's llContainer field to the LinearLayout with that id in the given view,
 * failing if the view is missing or of another type, and clears the field on unbind. unbind may
 * run only once; a second call throws because the target has already been set to null.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class HomeV2Fragment_ViewBinding implements Unbinder {
    private HomeV2Fragment target;

    @UiThread
    public HomeV2Fragment_ViewBinding(HomeV2Fragment target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeV2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
    }
}
