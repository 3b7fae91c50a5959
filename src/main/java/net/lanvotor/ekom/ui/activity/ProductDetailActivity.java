/*
 * Shows one product square from a discount insert, loaded by the id in the launching intent.
 * getInsertSquareByID asks for the square first. A successful reply is stored in insertResponse
 * and drawn by setView, and then getInsertByID fetches the insert itself, whose page image goes
 * into imPageImage. The favorite and shopping-list buttons send add or remove requests chosen by
 * the current flags. A successful reply flips that flag in insertResponse and calls setView again.
 * Logged-out users go to the login screen first, and the same request is retried in
 * onActivityResult.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.DateTimeTools;
import com.welriren.framework.Glob;
import com.welriren.framework.common.utils.BLog;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.BImageView;
import com.welriren.framework.ui.component.BRippleImageView;
import com.welriren.framework.ui.component.BTextView;
import com.welriren.framework.ui.utils.IntentPackageHelper;
import com.welriren.framework.ui.utils.NumberFormatHelper;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.Calendar;

import net.lanvotor.ekom.Preferences;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.HomeFragmentOpportunityRVAdapter;
import net.lanvotor.ekom.api.ServiceCallback;
import net.lanvotor.ekom.api.ServiceItem;
import net.lanvotor.ekom.interfaces.IServiceResponse;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.InsertResponse;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.ProductFavoriteModel;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.SquareCrop;
import net.lanvotor.ekom.model.UserShopListPostModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each request is enqueued with a ServiceCallback built from a REQUEST_TYPE and this activity, and
 * onResponse and onFailure tell the replies apart only by serviceItem.type.
 */
public class ProductDetailActivity extends BaseActivity implements IServiceResponse {

    /**
     * The id goes in the "id" extra, which getInsertSquareByID reads back with getInt.
     */
    public static Intent newIntent(Context context, int id) {
        Intent i = new Intent(context, ProductDetailActivity.class);
        i.putExtra("id", id);
        return i;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text such as "12a", so
     * callers must pass a plain integer string.
     */
    public static Intent newIntent(Context context, String id) {
        return newIntent(context, Integer.parseInt(id));
    }

    @BindView(R.id.tvEndDate)
    BTextView tvEndDate;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.tvNote)
    BTextView tvNote;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvMarketPrice)
    BTextView tvMarketPrice;
    @BindView(R.id.tvInsertSalePrice)
    TextView tvInsertSalePrice;
    @BindView(R.id.tvUnitPrice)
    TextView tvUnitPrice;
    @BindView(R.id.tvMarketName)
    TextView tvMarketName;
    @BindView(R.id.tvBrandTitle)
    TextView tvBrandTitle;

    @BindView(R.id.imAddFavorite)
    BRippleImageView imAddFavorite;
    @BindView(R.id.imAddMyShoppingList)
    BRippleImageView imAddMyShoppingList;
    @BindView(R.id.im)
    ImageView im;
    @BindView(R.id.imMarketLogo)
    ImageView imMarketLogo;
    @BindView(R.id.imPageImage)
    ImageView imPageImage;

    @BindView(R.id.ivRemainingDay)
    BImageView ivRemainingDay;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Holds the reply to the first request, and every later step reads from it. The favorite and
     * shopping-list responses change the flags on its square model in place, and setView redraws
     * from it.
     */
    private InsertResponse insertResponse;
    /**
     * Set only by a successful GET_INSERT_BY_ID reply and distinct from
     * insertResponse.insertModel; it stays null until then, which clickThumnnail and clickShare
     * check for.
     */
    private InsertModel insertModel;

    @Override
    public void onBeforeOnCreate() {
        super.onBeforeOnCreate();
    }

    /**
     * When this activity receives a new intent, setIntent makes getIntent return it, and the page
     * is reloaded for the new id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getInsertSquareByID(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raised above overlapping siblings in its parent so it is drawn on top of them.
        tvNew.bringToFront();
        getInsertSquareByID(getIntent());
    }

    private void getInsertSquareByID(Intent intent) {
        // Bundle.getInt yields 0 when the extras exist but hold no "id" key.
        int id = intent.getExtras().getInt("id");

        // The content stays hidden until a successful reply shows it again, so a reload from
        // onNewIntent does not show the previous product while the request runs.
        llContainer.setVisibility(View.GONE);
        ServiceCallback<InsertResponse> callback =
                new ServiceCallback<InsertResponse>(ServiceItem.REQUEST_TYPE.GET_INSERT_SQUARE_BY_ID, this);
        enqueue(service.getInsertSquareByID(id, getUserId()), callback);
    }

    @Override
    public void onResponse(Call call, Response response, ServiceItem serviceItem) {
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_INSERT_SQUARE_BY_ID) {
            // Any non-null body returns inside this block. An unsuccessful status or an empty body
            // drops through to the generic error dialog below, which closes the activity when
            // dismissed.
            if (response.isSuccessful()) {
                ResponseObject<InsertResponse> baseObject = (ResponseObject<InsertResponse>) response.body();
                if (baseObject != null) {
                    // A succeed value of 1 marks success. Any other value shows the server's
                    // message and closes the activity on dismiss.
                    if (baseObject.succeed == 1) {
                        llContainer.setVisibility(View.VISIBLE);
                        insertResponse = baseObject.object;
                        logObjectToString(insertResponse);
                        // setView runs first, so the square is drawn at once, and getInsertByID
                        // then uses the same insertResponse to request the page image, which
                        // arrives later.
                        setView();
                        getInsertByID();
                    } else {
                        BDialog.getInstance(this).showMessage("Bilgi", baseObject.message, new
                                MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        finish();
                                    }
                                });
                    }
                    return;
                }
            }
            show("Bir hata oluştu.", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            });
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_FAVORITE) {
            // The four toggle branches follow one pattern. A reply with succeed 1 flips the local
            // flag and redraws, so the icons follow the server without a refetch. Anything else
            // shows a toast and leaves the flag as it was.
            if (response.isSuccessful()) {
                ResponseObject<Object> baseObject = (ResponseObject<Object>) response.body();
                if (baseObject != null && baseObject.succeed == 1) {
                    toast(R.string.product_added_your_favorite_list);
                    insertResponse.insertSquareModel.isFavByUser = true;
                    setView();
                    return;
                }
            }
            toast("Favorilere eklenemedi.");
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_SHOPPING_LIST) {
            if (response.isSuccessful()) {
                ResponseObject<Object> baseObject = (ResponseObject<Object>) response.body();
                if (baseObject != null && baseObject.succeed == 1) {
                    toast(R.string.product_added_your_shopping_list);
                    insertResponse.insertSquareModel.isInShopListByUser = true;
                    setView();
                    return;
                }
            }
            toast("Sepete eklenemedi.");
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.DELETE_SQUARE_FROM_BASKET) {
            if (response.isSuccessful()) {
                ResponseObject<Object> baseObject = (ResponseObject<Object>) response.body();
                if (baseObject != null && baseObject.succeed == 1) {
                    toast(R.string.product_removed_your_shopping_list);
                    insertResponse.insertSquareModel.isInShopListByUser = false;
                    setView();
                    return;
                }
            }
            toast("Sepetten çıkarılamadı.");
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE) {
            if (response.isSuccessful()) {
                ResponseObject<Object> baseObject = (ResponseObject<Object>) response.body();
                if (baseObject != null && baseObject.succeed == 1) {
                    toast(R.string.product_removed_your_favorite_list);
                    insertResponse.insertSquareModel.isFavByUser = false;
                    setView();
                    return;
                }
            }
            toast("Favorilerden kaldırılamadı.");
        } else if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_INSERT_BY_ID) {
            // Failures of this request show nothing; the page image is simply not loaded.
            if (response.isSuccessful()) {
                ResponseObject<InsertModel> baseObject = (ResponseObject<InsertModel>) response.body();
                if (baseObject != null && baseObject.succeed == 1) {
                    insertModel = baseObject.object;
                    if (insertModel != null && !TextUtils.isEmpty(insertModel.pageImage)) {
                        BLog.d("insertModel.pageImage : " + insertModel.pageImage);
                        // load the "md_" variant of the page image instead of the "og_" one
                        String pageImageUrl = insertModel.pageImage.toLowerCase().replace("/og_", "/md_");
                        // toLowerCase runs before replace, so an upper-case "/OG_" also matches,
                        // and the whole URL is loaded in lower case. For example, ".../OG_A.jpg"
                        // becomes ".../md_a.jpg". A failed load shows the default thumbnail.
                        Picasso.with(this)
                                .load(pageImageUrl)
                                .error(R.drawable.ic_default_thumbnail)
                                .into(imPageImage);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable exception, ServiceItem serviceItem) {
        // Only the first request reacts to a transport failure, by closing the activity after the
        // dialog; failed toggle and page-image calls pass silently.
        if (serviceItem.type == ServiceItem.REQUEST_TYPE.GET_INSERT_SQUARE_BY_ID) {
            show("Bir hata oluştu.", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            });
        }
    }

    /**
     * Redraws every view from insertResponse and may run many times, once per successful reply.
     * Each branch sets its view in both the present and the absent case, so a later call fully
     * overwrites an earlier one.
     */
    private void setView() {
        if (insertResponse != null) {
            if (insertResponse.insertModel != null) {
                InsertModel insertModel = insertResponse.insertModel;
                if (!TextUtils.isEmpty(insertModel.endDate)) {
                    int remainingDay = HomeFragmentOpportunityRVAdapter.getRemainingDay(insertModel.endDate);
                    // Only 0, 1 and 2 remaining days show a badge: 0 shows the last-day badge, 1
                    // the one-day badge and 2 the two-day badge. A value of -1, or 3 and above,
                    // hides the badge.
                    if (remainingDay > -1 && remainingDay < 3) {
                        ivRemainingDay.setVisibility(View.VISIBLE);
                        if (remainingDay == 0) {
                            ivRemainingDay.setImageResource(R.drawable.badge_last_day);
                        } else if (remainingDay == 1) {
                            ivRemainingDay.setImageResource(R.drawable.badge_1_day);
                        } else if (remainingDay == 2) {
                            ivRemainingDay.setImageResource(R.drawable.badge_2_day);
                        }
                        ivRemainingDay.bringToFront();
                    } else {
                        ivRemainingDay.setVisibility(View.GONE);
                    }
                    // the campaign is valid until the end of its last day
                    Calendar calendar = DateTimeTools.getDateTime(insertModel.endDate, DateTimeTools.DATETIMEFORMAT.AROX);
                    // The three adds total 23:59:59. A parsed end time of 00:00 on day D becomes a
                    // deadline of 23:59:59 on day D, and the campaign expires only after that.
                    calendar.add(Calendar.HOUR_OF_DAY, 23);
                    calendar.add(Calendar.MINUTE, 59);
                    calendar.add(Calendar.SECOND, 59);
                    // Once expired, the dialog closes the activity and the return skips the whole
                    // square-model section below, so those views are not filled.
                    if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                        show("Bilgi", "İndirim kampanyası sona ermiş!", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        });
                        return;
                    } else {
                        // The stored value is reformatted from the AROX format to ONLYDATE, and
                        // setHtml renders the strong tag as bold.
                        String endDate = DateTimeTools.convert(insertModel.endDate, DateTimeTools.DATETIMEFORMAT.AROX, DateTimeTools.DATETIMEFORMAT.ONLYDATE);
                        tvEndDate.setHtml("İndirim Bitiş Tarihi : <strong>" + endDate + "</strong>");
                    }
                } else {
                    tvEndDate.setText("");
                }
            }
            if (insertResponse.insertSquareModel != null) {
                InsertSquareModel insertSquareModel = insertResponse.insertSquareModel;
                // The brand title fills both the toolbar title and the brand label.
                setTitle(insertSquareModel.brandTitle);
                tvBrandTitle.setText(insertSquareModel.brandTitle);

                SquareCrop squareCrop = insertSquareModel.squareCrop;
                // A missing crop and a crop with an empty image both fall back to the default
                // thumbnail drawable.
                if (squareCrop != null) {
                    if (!TextUtils.isEmpty(squareCrop.image)) {
                        Picasso.with(this)
                                .load(squareCrop.image)
                                .error(R.drawable.ic_default_thumbnail)
                                .into(im);
                        BLog.d("squareCrop.image : " + squareCrop.image);
                    } else {
                        Picasso.with(this)
                                .load(R.drawable.ic_default_thumbnail)
                                .into(im);
                    }
                } else {
                    Picasso.with(this)
                            .load(R.drawable.ic_default_thumbnail)
                            .into(im);
                }
                // There is no else branch, so with an empty clientImage the market logo keeps
                // whatever it showed before.
                if (!TextUtils.isEmpty(insertSquareModel.clientImage)) {
                    Picasso.with(this)
                            .load(insertSquareModel.clientImage)
                            .error(R.drawable.ic_default_thumbnail)
                            .into(imMarketLogo);
                    BLog.d("insertSquareModel.clientImage : " + insertSquareModel.clientImage);
                }
                if (!TextUtils.isEmpty(insertSquareModel.productTitle)) {
                    tvProductTitle.setText(insertSquareModel.productTitle);
                } else {
                    tvProductTitle.setText("");
                }
                if (!TextUtils.isEmpty(insertSquareModel.note)) {
                    tvNote.setVisibility(View.VISIBLE);
                    tvNote.setText(insertSquareModel.note);
                } else {
                    tvNote.setVisibility(View.GONE);
                }
                // A null rate shows no discount, like the other null numbers.
                if (insertSquareModel != null && insertSquareModel.saleRate != null && insertSquareModel.saleRate.intValue() > 0) {
                    tvDiscount.setText("%" + insertSquareModel.saleRate + " İndirim");
                } else {
                    tvDiscount.setText("");
                }
                if (!TextUtils.isEmpty(insertSquareModel.clientTitle)) {
                    tvMarketName.setText(insertSquareModel.clientTitle);
                } else {
                    tvMarketName.setText("");
                }
                // These Boolean flags may be null, and null is treated as false, giving the
                // inactive icon.
                if (insertSquareModel.isFavByUser != null && insertSquareModel.isFavByUser) {
                    imAddFavorite.setImageResource(R.drawable.favorite_checked);
                } else {
                    imAddFavorite.setImageResource(R.drawable.favorite_with_clock_gray);
                }
                if (insertSquareModel.isInShopListByUser != null && insertSquareModel.isInShopListByUser) {
                    imAddMyShoppingList.setImageResource(R.drawable.list_active2);
                } else {
                    imAddMyShoppingList.setImageResource(R.drawable.list_inactive);
                }

                // Shown through setTextOverLine with a lira sign and hidden when the price is null
                // or not above 0, the same rule the sale price below uses.
                if (insertSquareModel.marketPrice != null && insertSquareModel.marketPrice > 0) {
                    tvMarketPrice.setVisibility(View.VISIBLE);
                    BigDecimal bg = new BigDecimal(insertSquareModel.marketPrice);
                    tvMarketPrice.setTextOverLine("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bg));
                } else {
                    tvMarketPrice.setVisibility(View.GONE);
                }

                if (insertSquareModel.insertSalePrice != null && insertSquareModel.insertSalePrice > 0) {
                    tvInsertSalePrice.setVisibility(View.VISIBLE);
                    BigDecimal bg = new BigDecimal(insertSquareModel.insertSalePrice);
                    tvInsertSalePrice.setText("₺" + NumberFormatHelper.getInstance().getFormattedBalance(bg));
                } else {
                    tvInsertSalePrice.setVisibility(View.GONE);
                }

                Glob.fromHtml(tvUnitPrice, "Birim Fiyat : <b>2TL</b>");

                tvUnitPrice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_product_detail;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    /**
     * Expects the first load to have set insertResponse and its square model. A flag of true
     * removes the favorite, and null or false adds it.
     */
    @OnClick(R.id.imAddFavorite)
    void clickAddFavorite() {
        if (insertResponse.insertSquareModel.isFavByUser != null && insertResponse.insertSquareModel.isFavByUser) {
            deleteProductFromFavorite();
        } else {
            insertProductToFavorite();
        }
    }

    /**
     * Chooses remove or add from isInShopListByUser in the same way, with null counting as not in
     * the list.
     */
    @OnClick(R.id.imAddMyShoppingList)
    void clickAddMyShoppingList() {
        if (insertResponse.insertSquareModel.isInShopListByUser != null && insertResponse.insertSquareModel.isInShopListByUser) {
            deleteSquareFromBasket();
        } else {
            insertProductToShopList();
        }
    }

    public void insertProductToFavorite() {
        // Request code 158 sends a logged-out user to the login screen. onActivityResult calls
        // this method again on RESULT_OK, and the retry checks Preferences.USER again.
        if (Preferences.USER == null) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("description", "Favorilere eklemek için");
            startActivityForResult(intent, 158);
            return;
        }
        ServiceCallback<Object> callback =
                new ServiceCallback<Object>(ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_FAVORITE, this);
        // Favorites are keyed by productID, while the shopping-list calls use the square's own id.
        ProductFavoriteModel productFavoriteModel = new ProductFavoriteModel(insertResponse.insertSquareModel.productID, getUserId());
        enqueue(service.insertProductToFavorite(productFavoriteModel), callback);
    }

    public void insertProductToShopList() {
        // Uses request code 159 so that onActivityResult can tell this retry apart from the
        // favorite one.
        if (Preferences.USER == null) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("description", "Sepete eklemek için");
            startActivityForResult(intent, 159);
            return;
        }

        ServiceCallback<Object> callback =
                new ServiceCallback<Object>(ServiceItem.REQUEST_TYPE.INSERT_PRODUCT_TO_SHOPPING_LIST, this);
        // Built from the square id, the same id deleteSquareFromBasket sends when removing it.
        UserShopListPostModel userShopListPostModel = new UserShopListPostModel(insertResponse.insertSquareModel.id, getUserId());
        enqueue(service.insertProductToShopList(userShopListPostModel), callback);
    }

    private void deleteSquareFromBasket() {
        ServiceCallback<Object> callback =
                new ServiceCallback<Object>(ServiceItem.REQUEST_TYPE.DELETE_SQUARE_FROM_BASKET, this);
        // Removal sends no login check of its own; it is reached only when the flag says the
        // square is already in the list.
        enqueue(service.deleteSquareFromBasket(insertResponse.insertSquareModel.id, getUserId()), callback);
    }

    private void deleteProductFromFavorite() {
        ServiceCallback<Object> callback =
                new ServiceCallback<Object>(ServiceItem.REQUEST_TYPE.DELETE_PRODUCT_FROM_FAVORITE, this);
        enqueue(service.deleteProductFromFavorite(insertResponse.insertSquareModel.productID, getUserId()), callback);
    }

    @OnClick(R.id.llThumnnail)
    void clickThumnnail() {
        // Uses insertModel from the GET_INSERT_BY_ID response, so the thumbnail does nothing until
        // that call has finished successfully.
        if (insertModel == null) return;
        // Opens the insert viewer with the insert's id and this square's page number.
        startActivity(InsertViewPagerActivity.newIntent(this, insertModel.id, insertResponse.insertSquareModel.pageNumber));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 158 and 159 match the ones used in insertProductToFavorite and
        // insertProductToShopList. Any result other than RESULT_OK, such as a cancelled login,
        // drops the pending action.
        if (requestCode == 158) {
            if (resultCode == RESULT_OK) {
                insertProductToFavorite();
            }
        } else if (requestCode == 159) {
            if (resultCode == RESULT_OK) {
                insertProductToShopList();
            }
        }
    }

    @OnClick(R.id.llShare)
    void clickShare() {
        // Expects insertResponse to be loaded. Nothing is shared unless the square model and its
        // crop are both present.
        InsertSquareModel insertSquareModel = insertResponse.insertSquareModel;
        if (insertSquareModel != null && insertSquareModel.squareCrop != null) {
            String title = "";
            if (!TextUtils.isEmpty(insertSquareModel.productTitle)) {
                title = insertSquareModel.productTitle + "\n";
            }
            // The text is built in order: the product title and a newline, an optional end-date
            // line, an optional store line, an optional sale price, and then the download link
            // string on its own line. Each added part after the title starts with a space.
            String text = title;
            // This reads the separately fetched insertModel, not insertResponse.insertModel; the
            // date is left out until that has arrived.
            if (insertModel != null && !TextUtils.isEmpty(insertModel.endDate)) {
                // The date uses getDateWithMonthName rather than the ONLYDATE form used on screen.
                String endDate = DateTimeTools.getDateWithMonthName(insertModel.endDate, DateTimeTools.DATETIMEFORMAT.AROX);
                text += " " + endDate + " tarihine kadar\n";
            }
            if (!TextUtils.isEmpty(insertSquareModel.clientTitle)) {
                text += " " + insertSquareModel.clientTitle + "\n";
            }
            if (insertSquareModel.insertSalePrice != null && insertSquareModel.insertSalePrice > 0) {
                BigDecimal bg = new BigDecimal(insertSquareModel.insertSalePrice);
                text += " ₺" + NumberFormatHelper.getInstance().getFormattedBalance(bg);
            }
            text += "\n" + getString(R.string.download_link);
            // The share title reuses title, which is empty when there is no product title.
            IntentPackageHelper.shareText(this, title + " Paylaş", text);
        }
    }

    private void getInsertByID() {
        // insertModel.id comes from insertResponse, so without either model nothing is fetched.
        if (insertResponse.insertSquareModel == null || insertResponse.insertModel == null) return;
        // The page number from the square is sent along with the insert's id, and the reply's
        // pageImage is then loaded in onResponse.
        int pageNumber = insertResponse.insertSquareModel.pageNumber;
        ServiceCallback<InsertModel> callback =
                new ServiceCallback<InsertModel>(ServiceItem.REQUEST_TYPE.GET_INSERT_BY_ID, this);
        enqueue(service.getInsertByID(insertResponse.insertModel.id, pageNumber, Preferences.getUserId()), callback);
    }
}
