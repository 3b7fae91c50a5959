/*
 * Binds AllBrandsActivity's list and info views to the activity's fields and clears them again on
 * unbind. The one-argument constructor looks the views up under the window's decor view. unbind
 * works once: it nulls both fields, and any later call throws.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.rv.BRecyclerView;

import net.lanvotor.ekom.R;

public class AllBrandsActivity_ViewBinding implements Unbinder {
  private AllBrandsActivity target;

  @UiThread
  public AllBrandsActivity_ViewBinding(AllBrandsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBrandsActivity_ViewBinding(final AllBrandsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", BRecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvInfo = null;
  }
}
