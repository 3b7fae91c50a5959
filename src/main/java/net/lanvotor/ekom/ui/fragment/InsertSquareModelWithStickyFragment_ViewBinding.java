/*
 * Connects the sticky fragment's ocsView, rv, stickyHeaderView and tvInfo fields to the views with
 * matching ids in the given layout, failing if one is missing or of the wrong type. unbind clears
 * those four fields so the fragment no longer holds its views. It may run only once: the target is
 * set to null first, so a second call throws IllegalStateException.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderView;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.ui.view.OpenableCategoryView;

public class InsertSquareModelWithStickyFragment_ViewBinding implements Unbinder {
    private InsertSquareModelWithStickyFragment target;

    @UiThread
    public InsertSquareModelWithStickyFragment_ViewBinding(InsertSquareModelWithStickyFragment target, View source) {
        this.target = target;

        target.ocsView = Utils.findRequiredViewAsType(source, R.id.ocsView, "field 'ocsView'", OpenableCategoryView.class);
        // The rv field is bound to the view whose id is recyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.stickyHeaderView = Utils.findRequiredViewAsType(source, R.id.stickyHeaderView, "field 'stickyHeaderView'", StickyHeaderView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", BTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsertSquareModelWithStickyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ocsView = null;
        target.rv = null;
        target.stickyHeaderView = null;
        target.tvInfo = null;
    }
}
