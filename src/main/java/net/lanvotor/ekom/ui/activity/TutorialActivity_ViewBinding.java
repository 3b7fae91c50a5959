/*
 * Binds the tutorial screen's views to fields of a TutorialActivity, wires three tappable views to
 * its click methods, and undoes both on unbind. The constructor looks up each view by id under a
 * source view and stores it on the activity. For each clickable view it also keeps the view in a
 * private field, so unbind can later clear that view's listener. unbind may run only once after
 * binding; it nulls the activity's fields and detaches every listener.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BViewPagerIndicator;

import net.lanvotor.ekom.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View view2131296722;

  private View view2131296437;

  private View view2131296456;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BViewPagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.tvPass, "field 'tvPass' and method 'clickPass'");
    target.tvPass = Utils.castView(view, R.id.tvPass, "field 'tvPass'", TextView.class);
    // Kept here so unbind can still reach the view and detach its listener after the activity's
    // own field has been nulled.
    view2131296722 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run clickPass
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.imLeftArrow, "field 'imLeftArrow' and method 'clickLeft'");
    target.imLeftArrow = Utils.castView(view, R.id.imLeftArrow, "field 'imLeftArrow'", BImageView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.imRightArrow, "field 'imRightArrow' and method 'clickRight'");
    target.imRightArrow = Utils.castView(view, R.id.imRightArrow, "field 'imRightArrow'", BImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    // Because target is nulled just below, a second call fails here instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvPass = null;
    target.imLeftArrow = null;
    target.imRightArrow = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
