/*
 * Binds MyShoppingListMyListFragment's expandable list and info text to the views lv and tvInfo,
 * and nulls both fields in unbind. target is cleared first, so any later unbind call throws
 * IllegalStateException.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.AnimatedExpandableListView;

import net.lanvotor.ekom.R;

public class MyShoppingListMyListFragment_ViewBinding implements Unbinder {
  private MyShoppingListMyListFragment target;

  @UiThread
  public MyShoppingListMyListFragment_ViewBinding(final MyShoppingListMyListFragment target, View source) {
    this.target = target;

    // The field must be declared as an AnimatedExpandableListView or a supertype of it, because
    // the view is cast to that class.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", AnimatedExpandableListView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoppingListMyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.lv = null;
    target.tvInfo = null;
  }
}
