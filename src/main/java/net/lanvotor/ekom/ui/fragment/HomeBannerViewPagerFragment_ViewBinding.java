/*
 * Binds the im ImageView of HomeBannerViewPagerFragment from a given root view with ButterKnife
 * helpers, and clears it again on unbind.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class HomeBannerViewPagerFragment_ViewBinding implements Unbinder {
  private HomeBannerViewPagerFragment target;

  @UiThread
  public HomeBannerViewPagerFragment_ViewBinding(HomeBannerViewPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the source view has no R.id.im, or if that view is not an
    // ImageView.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerViewPagerFragment target = this.target;
    // Nulling target before clearing the view makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
  }
}
