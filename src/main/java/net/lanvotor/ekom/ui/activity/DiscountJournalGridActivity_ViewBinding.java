/*
 * Binds DiscountJournalGridActivity's RecyclerView field from its layout and nulls it on unbind.
 * The one-argument constructor looks the view up under the window's decor view, and a second
 * unbind throws.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class DiscountJournalGridActivity_ViewBinding implements Unbinder {
  private DiscountJournalGridActivity target;

  @UiThread
  public DiscountJournalGridActivity_ViewBinding(DiscountJournalGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountJournalGridActivity_ViewBinding(final DiscountJournalGridActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.rv is missing or is not a RecyclerView, and names
    // field 'rv' in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountJournalGridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
