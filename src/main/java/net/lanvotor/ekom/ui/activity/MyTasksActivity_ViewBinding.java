/*
 * Binds MyTasksActivity's toolbar text, RecyclerView, StickyHeaderView and info text with
 * ButterKnife, and routes clicks on the toolbar text to onClickToolbarRight. The one-argument
 * constructor uses the window's decor view as the search root, and unbind reverses every
 * assignment.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderView;

import net.lanvotor.ekom.R;

public class MyTasksActivity_ViewBinding implements Unbinder {
  private MyTasksActivity target;

  private View view2131296736;

  @UiThread
  public MyTasksActivity_ViewBinding(MyTasksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTasksActivity_ViewBinding(final MyTasksActivity target, View source) {
    this.target = target;

    View view;
    // tvToolbarRight is both a bound field and the click target, so it is found once and then
    // cast, and the same view is kept in view2131296736 for unbind.
    view = Utils.findRequiredView(source, R.id.tvToolbarRight, "field 'tvToolbarRight' and method 'onClickToolbarRight'");
    target.tvToolbarRight = Utils.castView(view, R.id.tvToolbarRight, "field 'tvToolbarRight'", TextView.class);
    view2131296736 = view;
    // The debouncing listener drops a rapid second click, so one double tap does not start
    // EmployeeRegisterActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToolbarRight();
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.stickyHeaderView = Utils.findRequiredViewAsType(source, R.id.stickyHeaderView, "field 'stickyHeaderView'", StickyHeaderView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTasksActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarRight = null;
    target.rv = null;
    target.stickyHeaderView = null;
    target.tvInfo = null;

    // Detaching the listener means the view no longer holds a path back to the unbound activity.
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
