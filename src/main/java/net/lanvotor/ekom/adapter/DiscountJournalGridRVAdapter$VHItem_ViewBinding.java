/*
 * Binds the three views of a discount-journal grid row to the holder's fields by resource id, and
 * clears them again on unbind, which may run only once per binding.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class DiscountJournalGridRVAdapter$VHItem_ViewBinding implements Unbinder {
  private DiscountJournalGridRVAdapter.VHItem target;

  @UiThread
  public DiscountJournalGridRVAdapter$VHItem_ViewBinding(DiscountJournalGridRVAdapter.VHItem target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id, or if
    // the view there has another type.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountJournalGridRVAdapter.VHItem target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.imMarketLogo = null;
    target.tvEndDate = null;
  }
}
