/*
 * Binds CategoriesActivity's list view and its item-click handler, and removes both on unbind. The
 * constructor looks up R.id.lv under the source view, assigns the activity field and keeps the
 * view so unbind can detach the listener.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class CategoriesActivity_ViewBinding implements Unbinder {
  private CategoriesActivity target;

  private View lvView;

  @UiThread
  public CategoriesActivity_ViewBinding(CategoriesActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoriesActivity_ViewBinding(final CategoriesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string goes into that
    // error.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClickLV'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded; the view and row id are dropped.
        target.onItemClickLV(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
  }
}
