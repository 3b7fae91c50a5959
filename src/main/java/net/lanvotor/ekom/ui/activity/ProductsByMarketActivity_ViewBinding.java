/*
 * Connects the imPin view of a ProductsByMarketActivity to its clickPin method with a debounced
 * listener. The view is kept so that unbind, which may be called only once, can detach the
 * listener.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class ProductsByMarketActivity_ViewBinding implements Unbinder {
  private ProductsByMarketActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for this view.
   */
  private View view2131296453;

  @UiThread
  public ProductsByMarketActivity_ViewBinding(ProductsByMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsByMarketActivity_ViewBinding(final ProductsByMarketActivity target, View source) {
    this.target = target;

    View view;
    // Throws when imPin is missing from the layout, instead of leaving the click unbound.
    view = Utils.findRequiredView(source, R.id.imPin, "method 'clickPin'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsByMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching releases the listener, which holds the activity.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
