/*
 * Binds the fragment's drawRectFImageView from its root view and clears that field again on
 * unbind.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.ui.view.DrawRectFImageView;

public class InsertViewPagerFragment_ViewBinding implements Unbinder {
  private InsertViewPagerFragment target;

  @UiThread
  public InsertViewPagerFragment_ViewBinding(InsertViewPagerFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a DrawRectFImageView, so setImage can rely on the
    // field after binding.
    target.drawRectFImageView = Utils.findRequiredViewAsType(source, R.id.drawRectFImageView, "field 'drawRectFImageView'", DrawRectFImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertViewPagerFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawRectFImageView = null;
  }
}
