/*
 * Connects an InsertViewPagerActivity to its layout: the constructor finds the pager and the info
 * text view and wires the two buttons to clickList and clickGroupList, and unbind undoes all of
 * it. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set; each lookup throws if the id is missing or has the wrong class.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class InsertViewPagerActivity_ViewBinding implements Unbinder {
  private InsertViewPagerActivity target;

  /**
   * Both button views are kept only so unbind can remove their listeners.
   */
  private View btnInPageView;

  private View btnInJournalView;

  @UiThread
  public InsertViewPagerActivity_ViewBinding(InsertViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertViewPagerActivity_ViewBinding(final InsertViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnInPage, "method 'clickList'");
    btnInPageView = view;
    // Debouncing drops further clicks until the current one has been handled, so a quick double
    // tap calls clickList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInJournal, "method 'clickGroupList'");
    btnInJournalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertViewPagerActivity target = this.target;
    // A second unbind fails here instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvInfo = null;

    btnInPageView.setOnClickListener(null);
    btnInPageView = null;
    btnInJournalView.setOnClickListener(null);
    btnInJournalView = null;
  }
}
