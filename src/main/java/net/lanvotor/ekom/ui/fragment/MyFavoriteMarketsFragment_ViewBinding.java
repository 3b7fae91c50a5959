/*
 * Connects MyFavoriteMarketsFragment to its inflated layout. The constructor finds rv and tvInfo
 * by id, failing if either is absent or not of the expected type, and routes taps on linearAdd to
 * the fragment's click() through a debouncing listener. unbind() may run only once: it nulls the
 * fragment's view fields and removes that listener, so the layout no longer reaches the fragment.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.component.rv.BRecyclerView;

import net.lanvotor.ekom.R;

public class MyFavoriteMarketsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private MyFavoriteMarketsFragment target;

  /**
   * Keeps the linearAdd view so unbind can detach its click listener.
   */
  private View view2131296495;

  @UiThread
  public MyFavoriteMarketsFragment_ViewBinding(final MyFavoriteMarketsFragment target, View source
  ) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", BRecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", BTextView.class);
    view = Utils.findRequiredView(source, R.id.linearAdd, "method 'click'");
    view2131296495 = view;
    // Repeated taps arriving before the first is handled are ignored, so the add screen is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteMarketsFragment target = this.target;
    // Failing here stops a second unbind before it clears fields or listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvInfo = null;

    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
