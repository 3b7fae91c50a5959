/*
 * Shows saved addresses in a ListView in one of two modes chosen at construction. In select mode
 * every row shows an arrow, and tapping a row returns that address as the calling activity's
 * result and finishes it. Otherwise each row that is not read-only shows a delete button.
 * Confirming the delete dialog reports the row position to the listener together with
 * REQUEST_CODE_ALL_ADDRESS_ADAPTER. Row views are bound into the adapter's own fields, and click
 * handlers recover their row from a position stored as the view tag.
 */
package net.lanvotor.ekom.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welriren.framework.Glob;
import com.welriren.framework.ui.base.BDialog;
import com.welriren.framework.ui.component.BRippleImageView;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class AllAddressAdapter extends BaseAdapter {

    /**
     * Passed as the request code in delegate.onResult so the listener can tell this adapter's
     * delete confirmations apart.
     */
    public static int REQUEST_CODE_ALL_ADDRESS_ADAPTER = 1534;

    /**
     * These fields are rebound on each getView call, so they always refer to the most recently
     * built row. Click handlers therefore use the clicked view's tag, not these fields.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.ivDelete)
    BRippleImageView ivDelete;

    @BindView(R.id.imRightArrow)
    ImageView imRightArrow;

    @BindView(R.id.linear)
    LinearLayout linear;


    LayoutInflater inflater;

    BaseActivity activity;

    List<MyAddress> list;
    IResultListener delegate;
    boolean isSelect;

    public AllAddressAdapter(BaseActivity activity, List<MyAddress> list, IResultListener delegate, boolean isSelect) {
        this.activity = activity;
        this.list = list;
        this.inflater = activity.getLayoutInflater();
        this.delegate = delegate;
        this.isSelect = isSelect;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @Override
    public MyAddress getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated every time and convertView is not reused, so nothing from a
        // previous row carries over.
        View rowView = inflater.inflate(R.layout.row_all_address, null);
        ButterKnife.bind(this, rowView);

        MyAddress item = list.get(position);
        String title = item.title;
        if (title != null && !title.isEmpty()) {
            Glob.setTextViewUnderLine(tvTitle, title);
        } else {
            tvTitle.setText("Adres yok");
        }
        // The detail line needs both city and town. If either is empty the line is hidden with
        // INVISIBLE, which keeps its space in the row.
        if (TextUtils.isEmpty(item.cityName) || TextUtils.isEmpty(item.townName)) {
            tvDetail.setVisibility(View.INVISIBLE);
        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(item.cityName + "/" + item.townName);
        }

        if (isSelect) {
            // The row's tag is only set in select mode, which is the only mode where clickRow
            // reads it.
            linear.setTag(position);
            imRightArrow.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else {
            imRightArrow.setVisibility(View.GONE);
            // Read-only addresses get no delete button.
            ivDelete.setVisibility(item.isReadOnly ? View.GONE : View.VISIBLE);
            ivDelete.setTag(position);
        }

        return rowView;
    }

    public void setAddressList(List<MyAddress> addressList) {
        this.list = addressList;
        notifyDataSetChanged();
    }

    @OnClick(R.id.ivDelete)
    void clickDelete(View view) {
        // getView stored the position as an Integer tag, and converting it through toString gives
        // the position back.
        final int position = Integer.valueOf(view.getTag().toString());
        MyAddress item = getItem(position);
        String title = item.title;
        if (title == null || title.isEmpty()) {
            title = "Adres yok";
        }


        BDialog.getInstance(activity).getBuilder()
                .title(title)
                .content("Seçilen adres listenizden kaldırılacaktır.")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The adapter does not remove the item itself. The listener receives the
                        // position, and the shown list changes only when setAddressList is called.
                        delegate.onResult(REQUEST_CODE_ALL_ADDRESS_ADAPTER, Tools.RESULT_CODE.RESULT_OK, position);
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    @OnClick(R.id.linear)
    void clickRow(View view) {
        // Row taps do nothing outside select mode.
        if (!isSelect)
            return;

        int position = Integer.valueOf(view.getTag().toString());
        Intent intent = new Intent();
        intent.putExtra("address", list.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
