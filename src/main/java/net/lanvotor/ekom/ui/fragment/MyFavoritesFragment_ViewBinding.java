/*
 * Finds MyFavoritesFragment's nine view fields by id in a root view and gives the three tab
 * layouts click listeners that call the matching click method. The three view fields keep
 * references to those layouts so unbind can remove the listeners. unbind clears the target's
 * fields and these references, and a second call throws.
 */
package net.lanvotor.ekom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lanvotor.ekom.R;

public class MyFavoritesFragment_ViewBinding implements Unbinder {
  private MyFavoritesFragment target;

  /**
   * The products tab layout, kept only so unbind can remove its click listener.
   */
  private View view2131296505;

  /**
   * The markets tab layout, kept only so unbind can remove its click listener.
   */
  private View view2131296504;

  /**
   * The brands tab layout, kept only so unbind can remove its click listener.
   */
  private View view2131296503;

  @UiThread
  public MyFavoritesFragment_ViewBinding(final MyFavoritesFragment target, View source) {
    this.target = target;

    // One local View is reused for each tab. It is found with findRequiredView, cast to
    // LinearLayout for the fragment field, stored for unbind, and then given its listener.
    View view;
    target.imMyFavoriteProducts = Utils.findRequiredViewAsType(source, R.id.imMyFavoriteProducts, "field 'imMyFavoriteProducts'", ImageView.class);
    target.imMyFavoriteMarkets = Utils.findRequiredViewAsType(source, R.id.imMyFavoriteMarkets, "field 'imMyFavoriteMarkets'", ImageView.class);
    target.imMyFavoriteBrands = Utils.findRequiredViewAsType(source, R.id.imMyFavoriteBrands, "field 'imMyFavoriteBrands'", ImageView.class);
    target.tvMyFavoriteProducts = Utils.findRequiredViewAsType(source, R.id.tvMyFavoriteProducts, "field 'tvMyFavoriteProducts'", TextView.class);
    target.tvMyFavoriteMarkets = Utils.findRequiredViewAsType(source, R.id.tvMyFavoriteMarkets, "field 'tvMyFavoriteMarkets'", TextView.class);
    target.tvMyFavoriteBrands = Utils.findRequiredViewAsType(source, R.id.tvMyFavoriteBrands, "field 'tvMyFavoriteBrands'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearMyFavoriteProducts, "field 'linearMyFavoriteProducts' and method 'clickMyFavoriteProducts'");
    target.linearMyFavoriteProducts = Utils.castView(view, R.id.linearMyFavoriteProducts, "field 'linearMyFavoriteProducts'", LinearLayout.class);
    view2131296505 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls clickMyFavoriteProducts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyFavoriteProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMyFavoriteMarkets, "field 'linearMyFavoriteMarkets' and method 'clickMyFavoriteMarkets'");
    target.linearMyFavoriteMarkets = Utils.castView(view, R.id.linearMyFavoriteMarkets, "field 'linearMyFavoriteMarkets'", LinearLayout.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyFavoriteMarkets();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMyFavoriteBrands, "field 'linearMyFavoriteBrands' and method 'clickMyFavoriteBrands'");
    target.linearMyFavoriteBrands = Utils.castView(view, R.id.linearMyFavoriteBrands, "field 'linearMyFavoriteBrands'", LinearLayout.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyFavoriteBrands();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoritesFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call stops here with
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imMyFavoriteProducts = null;
    target.imMyFavoriteMarkets = null;
    target.imMyFavoriteBrands = null;
    target.tvMyFavoriteProducts = null;
    target.tvMyFavoriteMarkets = null;
    target.tvMyFavoriteBrands = null;
    target.linearMyFavoriteProducts = null;
    target.linearMyFavoriteMarkets = null;
    target.linearMyFavoriteBrands = null;

    // The listeners are removed from the stored layouts so those views no longer call into the
    // fragment after unbind.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
