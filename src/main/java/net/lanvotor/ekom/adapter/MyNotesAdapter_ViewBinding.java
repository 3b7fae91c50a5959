/*
 * Connects MyNotesAdapter's annotated fields to one inflated notes row and wires its click
 * handlers. The constructor finds each view by id, assigns it to the adapter, and keeps the four
 * clickable views in private fields. The title, text and image call clickShow, and the delete
 * button calls clickDelete. unbind clears the adapter's fields and those listeners, and it may run
 * only once.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyNotesAdapter_ViewBinding implements Unbinder {
  private MyNotesAdapter target;

  /**
   * The title view, kept so unbind can detach its listener; the next three fields hold the text
   * view, the delete button and the image for the same purpose.
   */
  private View view2131296735;

  private View view2131296734;

  private View view2131296407;

  private View view2131296412;

  @UiThread
  public MyNotesAdapter_ViewBinding(final MyNotesAdapter target, View source) {
    this.target = target;

    View view;
    // The background container has no click handler, so it is found and typed in one step.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // Clickable views are first found untyped, because the same view is cast for the field and is
    // also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'clickShow'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvText, "field 'tvText' and method 'clickShow'");
    target.tvText = Utils.castView(view, R.id.tvText, "field 'tvText'", TextView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'clickDelete'");
    target.ibDelete = Utils.castView(view, R.id.ibDelete, "field 'ibDelete'", ImageButton.class);
    view2131296407 = view;
    // Only the delete button routes to clickDelete; the other three clickable views open the note
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im, "field 'im' and method 'clickShow'");
    target.im = Utils.castView(view, R.id.im, "field 'im'", ImageView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotesAdapter target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.tvTitle = null;
    target.tvText = null;
    target.ibDelete = null;
    target.im = null;

    // Removing the listeners releases the anonymous handlers, which hold the adapter.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
