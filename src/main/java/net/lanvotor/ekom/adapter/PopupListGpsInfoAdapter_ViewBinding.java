/*
 * Connects PopupListGpsInfoAdapter to one inflated window row. It assigns the three view fields
 * and installs click listeners on the two image views that forward to the adapter's onClick. The
 * views that carry listeners are also kept in fields of this class, so unbind can detach the
 * listeners after it has cleared the adapter's fields. Unbind works once per binding object.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BRippleImageView;

import net.lanvotor.ekom.R;

public class PopupListGpsInfoAdapter_ViewBinding implements Unbinder {
    private PopupListGpsInfoAdapter target;

    /**
     * These references let unbind reach the clickable views independently of the adapter's fields.
     */
    private View ivLeftView;
    private View ivRightView;

    @UiThread
    public PopupListGpsInfoAdapter_ViewBinding(final PopupListGpsInfoAdapter target, View source) {
        this.target = target;

        View view;
        // The lookup error text names both the field and the method, because this view serves
        // both.
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", BRippleImageView.class);
        ivLeftView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is declared final in the constructor, so this anonymous listener can
                // capture it.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", BRippleImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tvTitle only receives a field assignment and no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupListGpsInfoAdapter target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;

        // Removing the listeners stops the views from holding on to the adapter through the
        // anonymous classes.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
