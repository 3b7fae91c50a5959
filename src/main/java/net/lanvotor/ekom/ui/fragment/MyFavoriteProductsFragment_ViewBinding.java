/*
 * Finds the views with ids lv and tvInfo in the given root view and assigns them to
 * MyFavoriteProductsFragment's fields, then sets those fields back to null on unbind. The
 * constructor must run before the fragment uses either field. unbind works once only, because it
 * nulls target first and a second call throws IllegalStateException.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BTextView;

import net.lanvotor.ekom.R;

public class MyFavoriteProductsFragment_ViewBinding implements Unbinder {
  private MyFavoriteProductsFragment target;

  @UiThread
  public MyFavoriteProductsFragment_ViewBinding(MyFavoriteProductsFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", BTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvInfo = null;
  }
}
