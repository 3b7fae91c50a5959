/*
 * Looks up the four views of a home discount-journal row, including the remaining-day badge, and
 * assigns them to the holder. unbind clears them, and a second unbind call throws.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;

import net.lanvotor.ekom.R;

public class HomeDiscountJournalRVAdapter$VHItem_ViewBinding implements Unbinder {
  private HomeDiscountJournalRVAdapter.VHItem target;

  @UiThread
  public HomeDiscountJournalRVAdapter$VHItem_ViewBinding(HomeDiscountJournalRVAdapter.VHItem target,
      View source) {
    this.target = target;

    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    // The badge has to be a BImageView; a view of another type under this id throws an exception
    // naming the field.
    target.ivRemainingDay = Utils.findRequiredViewAsType(source, R.id.ivRemainingDay, "field 'ivRemainingDay'", BImageView.class);
    target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then clearing the target makes a repeated unbind throw instead of nulling the
    // fields twice.
    HomeDiscountJournalRVAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.ivRemainingDay = null;
    target.imMarketLogo = null;
    target.tvEndDate = null;
  }
}
