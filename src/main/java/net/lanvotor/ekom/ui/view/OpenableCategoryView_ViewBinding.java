/*
 * Binds OpenableCategoryView's four view fields from the inflated layout. It wires the header,
 * list rows and viewEmpty to clickHeader, itemClick and clickEmpty. The one-argument constructor
 * uses the view as its own source, matching ButterKnife.bind(this, this). It keeps references to
 * the three clickable views so unbind can remove their listeners after clearing the target's
 * fields.
 */
package net.lanvotor.ekom.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class OpenableCategoryView_ViewBinding implements Unbinder {
  private OpenableCategoryView target;

  private View headerView;
  private View listView;
  private View emptyView;

  @UiThread
  public OpenableCategoryView_ViewBinding(OpenableCategoryView target) {
    this(target, target);
  }

  @UiThread
  public OpenableCategoryView_ViewBinding(final OpenableCategoryView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCategoryName, "field 'tvCategoryName'");
    target.tvCategoryName = Utils.castView(view, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearHeader, "field 'linearHeader' and method 'clickHeader'");
    target.linearHeader = Utils.castView(view, R.id.linearHeader, "field 'linearHeader'", LinearLayout.class);
    headerView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in rapid succession after
    // one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.lvOpenableCategory, "field 'lvOpenableCategory' and method 'itemClick'");
    target.lvOpenableCategory = Utils.castView(view, R.id.lvOpenableCategory, "field 'lvOpenableCategory'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position,
          long id) {
        target.itemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty' and method 'clickEmpty'");
    target.viewEmpty = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEmpty();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenableCategoryView target = this.target;
    // The target field doubles as the already-unbound marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.linearHeader = null;
    target.lvOpenableCategory = null;
    target.viewEmpty = null;

    // Listeners are removed through the kept view references because the target's fields were
    // already set to null above.
    headerView.setOnClickListener(null);
    headerView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
