/*
 * Connects a VHItem holder to the views of its row. Each field is set from the view with the
 * matching id, and the three tappable image views get click listeners that call the holder's click
 * methods. The constructor needs a row view that contains every id. unbind reverses all of this
 * exactly once.
 */
package net.lanvotor.ekom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welriren.framework.ui.component.BImageView;

import net.lanvotor.ekom.R;

public class HomeFragmentSuggestionRVAdapter$VHItem_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private HomeFragmentSuggestionRVAdapter.VHItem target;

  /**
   * The tappable views are kept so that unbind can remove their listeners after the holder's
   * fields are cleared.
   */
  private View imView;

  private View imAddMyShoppingListView;

  private View imAddFavoriteView;

  @UiThread
  public HomeFragmentSuggestionRVAdapter$VHItem_ViewBinding(
      final HomeFragmentSuggestionRVAdapter.VHItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this field and method when the
    // row has no view with this id. castView throws the same way when the view found is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.im, "field 'im' and method 'clickIm'");
    target.im = Utils.castView(view, R.id.im, "field 'im'", ImageView.class);
    imView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its shared enabled flag is reset
    // on the main thread, so a fast double tap calls clickIm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIm(p0);
      }
    });
    target.ivRemainingDay = Utils.findRequiredViewAsType(source, R.id.ivRemainingDay, "field 'ivRemainingDay'", BImageView.class);
    view = Utils.findRequiredView(source, R.id.imAddMyShoppingList, "field 'imAddMyShoppingList' and method 'clickAddMyShoppingList'");
    target.imAddMyShoppingList = Utils.castView(view, R.id.imAddMyShoppingList, "field 'imAddMyShoppingList'", ImageView.class);
    imAddMyShoppingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddMyShoppingList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imAddFavorite, "field 'imAddFavorite' and method 'clickAddMyFavorite'");
    target.imAddFavorite = Utils.castView(view, R.id.imAddFavorite, "field 'imAddFavorite'", ImageView.class);
    imAddFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddMyFavorite(p0);
      }
    });
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tvBrandTitle, "field 'tvBrandTitle'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.tvInsertSalePrice = Utils.findRequiredViewAsType(source, R.id.tvInsertSalePrice, "field 'tvInsertSalePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentSuggestionRVAdapter.VHItem target = this.target;
    // The target is checked and cleared before anything else, so a repeated unbind fails at once
    // instead of touching the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im = null;
    target.ivRemainingDay = null;
    target.imAddMyShoppingList = null;
    target.imAddFavorite = null;
    target.tvProductTitle = null;
    target.tvBrandTitle = null;
    target.tvMarketPrice = null;
    target.tvInsertSalePrice = null;

    // Setting the listener to null drops the anonymous listener, which holds a reference to the
    // holder.
    imView.setOnClickListener(null);
    imView = null;
    imAddMyShoppingListView.setOnClickListener(null);
    imAddMyShoppingListView = null;
    imAddFavoriteView.setOnClickListener(null);
    imAddFavoriteView = null;
  }
}
