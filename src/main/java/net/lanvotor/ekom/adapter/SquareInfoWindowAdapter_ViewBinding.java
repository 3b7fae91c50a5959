/*
 * Binds the info-window adapter's single image field to the view with id im in a given layout, and
 * clears it again on unbind; unbinding twice throws IllegalStateException.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class SquareInfoWindowAdapter_ViewBinding implements Unbinder {
  private SquareInfoWindowAdapter target;

  @UiThread
  public SquareInfoWindowAdapter_ViewBinding(SquareInfoWindowAdapter target, View source) {
    this.target = target;

    // Throws if the layout has no ImageView under that id.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareInfoWindowAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
  }
}
