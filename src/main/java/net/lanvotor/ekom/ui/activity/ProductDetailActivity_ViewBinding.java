/*
 * Connects a ProductDetailActivity to its layout. The constructor looks up each required view by
 * id and casts it into the matching activity field. It also attaches debounced click listeners
 * that forward to the activity's thumbnail, favorite, shopping-list and share handlers. Those four
 * clickable views are kept in fields so unbind can detach their listeners after clearing the
 * activity's view fields. unbind must be called at most once per instance.
 */
package net.lanvotor.ekom.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BRippleImageView;
import com.welriren.framework.ui.component.BTextView;

import net.lanvotor.ekom.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private ProductDetailActivity target;

  /**
   * Each of the four view fields keeps a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131296452;

  private View view2131296419;

  private View view2131296420;

  private View view2131296460;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is absent. The description
    // string names both the field and the click method, for that error message.
    view = Utils.findRequiredView(source, R.id.imPageImage, "field 'imPageImage' and method 'clickThumnnail'");
    // castView fails if the found view is not an ImageView, instead of assigning a wrong type.
    target.imPageImage = Utils.castView(view, R.id.imPageImage, "field 'imPageImage'", ImageView.class);
    view2131296452 = view;
    // The debouncing listener drops a further click that arrives while an earlier one is still
    // pending, so a quick double tap calls clickThumnnail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThumnnail();
      }
    });
    // Views without a click method use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.imMarketLogo = Utils.findRequiredViewAsType(source, R.id.imMarketLogo, "field 'imMarketLogo'", ImageView.class);
    target.tvMarketName = Utils.findRequiredViewAsType(source, R.id.tvMarketName, "field 'tvMarketName'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", BTextView.class);
    view = Utils.findRequiredView(source, R.id.imAddFavorite, "field 'imAddFavorite' and method 'clickAddFavorite'");
    target.imAddFavorite = Utils.castView(view, R.id.imAddFavorite, "field 'imAddFavorite'", BRippleImageView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddFavorite();
      }
    });
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tvBrandTitle, "field 'tvBrandTitle'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imAddMyShoppingList, "field 'imAddMyShoppingList' and method 'clickAddMyShoppingList'");
    target.imAddMyShoppingList = Utils.castView(view, R.id.imAddMyShoppingList, "field 'imAddMyShoppingList'", BRippleImageView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddMyShoppingList();
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", BTextView.class);
    target.tvInsertSalePrice = Utils.findRequiredViewAsType(source, R.id.tvInsertSalePrice, "field 'tvInsertSalePrice'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", BTextView.class);
    target.ivRemainingDay = Utils.findRequiredViewAsType(source, R.id.ivRemainingDay, "field 'ivRemainingDay'", BImageView.class);
    // imShare is bound only for its click, so no activity field is assigned and the view survives
    // only in view2131296460.
    view = Utils.findRequiredView(source, R.id.imShare, "method 'clickShare'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared through the activity after the binding has dropped
    // its own reference.
    this.target = null;

    // Clearing these fields stops the activity from holding views after unbind.
    target.imPageImage = null;
    target.im = null;
    target.imMarketLogo = null;
    target.tvMarketName = null;
    target.tvNew = null;
    target.tvEndDate = null;
    target.imAddFavorite = null;
    target.tvBrandTitle = null;
    target.tvProductTitle = null;
    target.imAddMyShoppingList = null;
    target.tvDiscount = null;
    target.tvMarketPrice = null;
    target.tvInsertSalePrice = null;
    target.tvUnitPrice = null;
    target.llContainer = null;
    target.tvNote = null;
    target.ivRemainingDay = null;

    // Removing each listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
