/*
 * Connects a VHSuggestions holder to its item view. The constructor stores the holder's rv and
 * makes clicks on the see-all row call clickSeeAll. unbind clears rv, detaches the listener and
 * may be called only once.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class HomeFragmentRVAdapter$VHSuggestions_ViewBinding implements Unbinder {
  private HomeFragmentRVAdapter.VHSuggestions target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View view2131296512;

  @UiThread
  public HomeFragmentRVAdapter$VHSuggestions_ViewBinding(final HomeFragmentRVAdapter.VHSuggestions target,
      View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linearSeeAll, "method 'clickSeeAll'");
    view2131296512 = view;
    // Clicks on the see-all row are passed on to the holder's clickSeeAll.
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
    HomeFragmentRVAdapter.VHSuggestions target = this.target;
    // Once target has been nulled, any further unbind throws rather than acting on a cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
