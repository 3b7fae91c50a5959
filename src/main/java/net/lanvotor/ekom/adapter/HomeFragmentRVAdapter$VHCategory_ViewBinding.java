/*
 * Wires a VHCategory holder to its item view. The constructor stores the holder's rv and tvTitle
 * views and routes clicks on the see-all row to clickSeeAll. unbind later clears those references
 * and removes the listener, and it may run only once per binding.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class HomeFragmentRVAdapter$VHCategory_ViewBinding implements Unbinder {
  private HomeFragmentRVAdapter.VHCategory target;

  /**
   * Holds the see-all view so that unbind can detach its click listener.
   */
  private View view2131296512;

  @UiThread
  public HomeFragmentRVAdapter$VHCategory_ViewBinding(final HomeFragmentRVAdapter.VHCategory target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and it
    // names the field in the error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearSeeAll, "method 'clickSeeAll'");
    view2131296512 = view;
    // Each click that the listener accepts is forwarded to the holder's clickSeeAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeeAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentRVAdapter.VHCategory target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
