/*
 * Looks up the task row's task image, text, client image and background layout by id for a
 * MyTaskBodyViewBinder holder, and nulls all four on unbind. A missing or mistyped view throws
 * with the field's name when the holder is built, and unbinding twice throws
 * IllegalStateException.
 */
package net.lanvotor.ekom.adapter.binder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyTaskBodyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MyTaskBodyViewBinder.ViewHolder target;

  @UiThread
  public MyTaskBodyViewBinder$ViewHolder_ViewBinding(MyTaskBodyViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.imClientImage = Utils.findRequiredViewAsType(source, R.id.imClientImage, "field 'imClientImage'", ImageView.class);
    // The layout is bound as well because the binder paints alternating row colours on it.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskBodyViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.tvText = null;
    target.imClientImage = null;
    target.linear = null;
  }
}
