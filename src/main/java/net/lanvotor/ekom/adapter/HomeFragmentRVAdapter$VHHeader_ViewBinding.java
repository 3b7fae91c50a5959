/*
 * Looks up the banner header's frameLayout, viewPager and indicator views and stores them on a
 * VHHeader holder; unbind nulls all three. Unlike the other holders' bindings, this one attaches
 * no click listener, so unbind has no listener to remove.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BViewPagerIndicator;

import net.lanvotor.ekom.R;

public class HomeFragmentRVAdapter$VHHeader_ViewBinding implements Unbinder {
  private HomeFragmentRVAdapter.VHHeader target;

  @UiThread
  public HomeFragmentRVAdapter$VHHeader_ViewBinding(HomeFragmentRVAdapter.VHHeader target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the id is missing or the view is of
    // the wrong type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentRVAdapter.VHHeader target = this.target;
    // Guards against a second unbind, which would otherwise clear the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
