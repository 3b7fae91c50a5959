/*
 * Binds the list and the logout button of LeftDrawerFragment, and wires clicks on the logout and
 * "work with us" buttons to clickLogout and onClickDoYouWantToWorkWithUs. Both button views are
 * kept in fields so that unbind can remove their listeners. unbind then nulls every reference and
 * throws if it is called twice.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class LeftDrawerFragment_ViewBinding implements Unbinder {
  private LeftDrawerFragment target;

  /**
   * The logout button, kept so unbind can detach its click listener.
   */
  private View view2131296308;

  /**
   * The work-with-us button, which has no field on the fragment and is kept only for unbinding.
   */
  private View view2131296303;

  @UiThread
  public LeftDrawerFragment_ViewBinding(final LeftDrawerFragment target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // Throws if the layout lacks this id, naming both the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'clickLogout'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    view2131296308 = view;
    // Debounced, so taps in quick succession do not each call the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDoYouWantToWorkWithUs, "method 'onClickDoYouWantToWorkWithUs'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoYouWantToWorkWithUs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.btnLogout = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the fragment.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
