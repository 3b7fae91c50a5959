/*
 * Sets RightDrawerAdapter's three view fields from views found by id under a source view, and
 * nulls them again in unbind.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class RightDrawerAdapter_ViewBinding implements Unbinder {
  private RightDrawerAdapter target;

  @UiThread
  public RightDrawerAdapter_ViewBinding(final RightDrawerAdapter target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent under source or the view there
    // has another type.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightDrawerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind reaches the throw above.
    this.target = null;

    target.im = null;
    target.tvCategoryName = null;
    target.linear = null;
  }
}
