/*
 * Sets ViewPagerFragment's im field to the view with id im in the inflated layout, throwing if
 * that view is missing or is not an ImageView, and sets the field back to null on unbind.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class ViewPagerFragment_ViewBinding implements Unbinder {
  private ViewPagerFragment target;

  @UiThread
  public ViewPagerFragment_ViewBinding(ViewPagerFragment target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerFragment target = this.target;
    // The target field doubles as the already-unbound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
  }
}
