/*
 * Binds LoginActivity's two text fields and routes clicks on the login button, the Facebook area,
 * the register link and the forgot-password link to their matching methods; unbind releases them
 * all. The constructor must run after the activity's content view exists, since each view is
 * looked up in the given source and a missing id throws.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four clickable views are held here only so unbind can remove their listeners, as the
   * activity keeps no field for them.
   */
  private View btnLoginView;

  private View flLoginWithFacebookView;

  private View tvRegisterView;

  private View tvForgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edMail = Utils.findRequiredViewAsType(source, R.id.edMail, "field 'edMail'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'clickLogin'");
    btnLoginView = view;
    // Debouncing keeps a quick double tap on the login button from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.flLoginWithFacebook, "method 'clickLoginWithFacebook'");
    flLoginWithFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginWithFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'clickRegister'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onClickForgotPassword'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edMail = null;
    target.edPassword = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    flLoginWithFacebookView.setOnClickListener(null);
    flLoginWithFacebookView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
