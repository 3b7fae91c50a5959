/*
 * Binds NearbyMarketsMarketsFragment's tvInfo and lv and forwards list item clicks to the
 * fragment's onItemClickLv with the row position. unbind nulls both fields, removes the click
 * listener, and may run only once.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class NearbyMarketsMarketsFragment_ViewBinding implements Unbinder {
  private NearbyMarketsMarketsFragment target;

  /**
   * A separate reference to the list is kept so unbind can still reach it after target.lv has been
   * nulled.
   */
  private View lvView;

  @UiThread
  public NearbyMarketsMarketsFragment_ViewBinding(final NearbyMarketsMarketsFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // One lookup serves both the field and the click listener, as the description string says.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClickLv'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the fragment; the clicked view and row id are dropped.
        target.onItemClickLv(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyMarketsMarketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.lv = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
  }
}
