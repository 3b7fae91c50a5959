/*
 * Connects an AllAddressAdapter to the views of one inflated row. The constructor looks up each
 * required view by id, stores it in the adapter's field, and routes clicks on the delete button
 * and the row container to clickDelete and clickRow. ButterKnife.bind creates one of these for
 * each row built in getView. unbind reverses the wiring and may run only once.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BRippleImageView;

import net.lanvotor.ekom.R;

public class AllAddressAdapter_ViewBinding implements Unbinder {
  private AllAddressAdapter target;

  private View ivDeleteView;
  private View linearView;

  @UiThread
  public AllAddressAdapter_ViewBinding(final AllAddressAdapter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the row or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'clickDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", BRippleImageView.class);
    ivDeleteView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
    target.imRightArrow = Utils.findRequiredViewAsType(source, R.id.imRightArrow, "field 'imRightArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'clickRow'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRow(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAddressAdapter target = this.target;
    // target doubles as the cleared marker, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.ivDelete = null;
    target.imRightArrow = null;
    target.linear = null;

    // Removing the listeners stops these views from calling back into the adapter.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    linearView.setOnClickListener(null);
    linearView = null;
  }
}
