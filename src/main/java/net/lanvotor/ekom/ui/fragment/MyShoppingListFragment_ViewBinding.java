/*
 * Connects MyShoppingListFragment's annotated fields and click methods to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks up each required id under source,
 * stores it in the target field and wires the two clickable rows to clickList and clickNote.
 * unbind clears those fields and listeners exactly once.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyShoppingListFragment_ViewBinding implements Unbinder {
  private MyShoppingListFragment target;

  private View linearListClick;

  private View linearNoteClick;

  @UiThread
  public MyShoppingListFragment_ViewBinding(final MyShoppingListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is missing.
    // castView throws if the view is not a LinearLayout, so a layout change breaks binding at once
    // rather than later.
    view = Utils.findRequiredView(source, R.id.linearList, "field 'linearList' and method 'clickList'");
    target.linearList = Utils.castView(view, R.id.linearList, "field 'linearList'", LinearLayout.class);
    linearListClick = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickList();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearNote, "field 'linearNote' and method 'clickNote'");
    target.linearNote = Utils.castView(view, R.id.linearNote, "field 'linearNote'", LinearLayout.class);
    linearNoteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNote();
      }
    });
    target.imList = Utils.findRequiredViewAsType(source, R.id.imList, "field 'imList'", ImageView.class);
    target.imNote = Utils.findRequiredViewAsType(source, R.id.imNote, "field 'imNote'", ImageView.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tvList, "field 'tvList'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoppingListFragment target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearList = null;
    target.linearNote = null;
    target.imList = null;
    target.imNote = null;
    target.tvList = null;
    target.tvNote = null;

    // Removing the listeners stops the rows from calling back into a fragment whose fields are
    // already cleared.
    linearListClick.setOnClickListener(null);
    linearListClick = null;
    linearNoteClick.setOnClickListener(null);
    linearNoteClick = null;
  }
}
