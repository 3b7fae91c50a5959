/*
 * Connects MyFavoriteBrandsFragment to its inflated layout. The constructor looks up rv and
 * tvInfo, failing if either is absent or of the wrong type, and wires linearAdd to the fragment's
 * click() through a debouncing listener. unbind() may run once: it clears the fragment's view
 * fields and detaches that listener, so the layout stops calling into the fragment.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.rv.BRecyclerView;

import net.lanvotor.ekom.R;

public class MyFavoriteBrandsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyFavoriteBrandsFragment target;

  /**
   * Holds the linearAdd view so that unbind can remove its click listener.
   */
  private View view2131296495;

  @UiThread
  public MyFavoriteBrandsFragment_ViewBinding(final MyFavoriteBrandsFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", BRecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearAdd, "method 'click'");
    view2131296495 = view;
    // The debouncing listener filters repeated taps that arrive before the first one is handled,
    // so a double tap opens the add screen once.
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
    MyFavoriteBrandsFragment target = this.target;
    // target is cleared before the fields, so a repeated call fails at once instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvInfo = null;

    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
