/*
 * Connects the fragment's ocsView, lv and tvInfo fields to views in the given layout, failing if
 * one is missing or of the wrong type, and routes list-row clicks to the fragment's onItemClick
 * with the row position. unbind clears the three fields and removes the click listener, and may
 * run only once; a second call throws because the target has already been cleared.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BTextView;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.ui.view.OpenableCategoryView;

public class InsertSquareModelFragment_ViewBinding implements Unbinder {
    private InsertSquareModelFragment target;

    private View lvView;

    @UiThread
    public InsertSquareModelFragment_ViewBinding(final InsertSquareModelFragment target, View source) {
        this.target = target;

        target.ocsView = Utils.findRequiredViewAsType(source, R.id.ocsView, "field 'ocsView'", OpenableCategoryView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
        target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
        // Kept separately because unbind sets the target's lv field to null before it removes the
        // click listener.
        lvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(position);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", BTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsertSquareModelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ocsView = null;
        target.lv = null;
        target.tvInfo = null;

        ((AdapterView<?>) lvView).setOnItemClickListener(null);
        lvView = null;
    }
}
