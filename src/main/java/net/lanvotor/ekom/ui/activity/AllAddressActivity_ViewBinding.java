/*
 * Binds AllAddressActivity's views with Butter Knife. The constructor fills lv, frameAdd and
 * tvInfo and routes debounced clicks on frameAdd to clickAdd, and unbind clears all of them and
 * may run only once.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class AllAddressActivity_ViewBinding implements Unbinder {
  private AllAddressActivity target;

  private View view2131296395;

  @UiThread
  public AllAddressActivity_ViewBinding(AllAddressActivity target) {
    // The decor view is the search root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAddressActivity_ViewBinding(final AllAddressActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // frameAdd is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.frameAdd, "field 'frameAdd' and method 'clickAdd'");
    target.frameAdd = Utils.castView(view, R.id.frameAdd, "field 'frameAdd'", FrameLayout.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAddressActivity target = this.target;
    // Throws on a second call, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.frameAdd = null;
    target.tvInfo = null;

    // Removing the listener frees the anonymous class that holds the activity.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
