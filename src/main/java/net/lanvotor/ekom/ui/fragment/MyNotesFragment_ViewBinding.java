/*
 * Connects a notes fragment to its layout. The constructor looks up the list and info text views
 * by id, stores them in the fragment, and routes clicks on the add icon to the fragment's click
 * method; unbind undoes both.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyNotesFragment_ViewBinding implements Unbinder {
  private MyNotesFragment target;

  private View view2131296418;

  @UiThread
  public MyNotesFragment_ViewBinding(MyNotesFragment target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imAdd, "method 'click'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotesFragment target = this.target;
    // The first call to unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvInfo = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps the fragment alive.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
