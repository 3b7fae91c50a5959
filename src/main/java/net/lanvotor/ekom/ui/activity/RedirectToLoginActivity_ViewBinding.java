/*
 * Forwards debounced clicks on tvLogin and tvRegister to the RedirectToLoginActivity's clickLogin
 * and clickRegister. The two views are kept so unbind can detach their listeners. A second unbind
 * call throws IllegalStateException.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class RedirectToLoginActivity_ViewBinding implements Unbinder {
  private RedirectToLoginActivity target;

  /**
   * Both view fields exist only for unbind, because the activity keeps no fields for these views.
   */
  private View view2131296704;

  private View view2131296726;

  @UiThread
  public RedirectToLoginActivity_ViewBinding(RedirectToLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedirectToLoginActivity_ViewBinding(final RedirectToLoginActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids throw at bind time. The debouncing listener drops a repeat tap while one is
    // pending, so one start request is made per tap.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'clickLogin'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'clickRegister'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedirectToLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous listeners, which reference the activity.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
