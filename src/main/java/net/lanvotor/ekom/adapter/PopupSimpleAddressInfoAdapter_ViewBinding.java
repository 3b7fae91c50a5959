package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class PopupSimpleAddressInfoAdapter_ViewBinding implements Unbinder {
  private PopupSimpleAddressInfoAdapter target;

  @UiThread
  public PopupSimpleAddressInfoAdapter_ViewBinding(final PopupSimpleAddressInfoAdapter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupSimpleAddressInfoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
  }
}
