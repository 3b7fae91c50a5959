/*
 * Builds navigation drawer rows from NavDrawerItem entries, each with a title, an icon and an
 * optional notification count. A tap on a row is reported to the delegate as
 * onResult(REQUEST_CODE_ITEM_CLICK, RESULT_OK, position). getView inflates a new row on every call
 * and does not use the view it is passed. The list is public, and remove and setItemVisibility
 * change it and then notify the list view so rows are rebuilt.
 */
package net.lanvotor.ekom.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.NavDrawerItem;
import net.lanvotor.ekom.tools.Tools;

public class LeftDrawerAdapter extends BaseAdapter {
    /**
     * Request code that identifies drawer taps in the delegate's onResult.
     */
    public static int REQUEST_CODE_ITEM_CLICK = 111;

    public List<NavDrawerItem> list;
    private Activity activity;

    private IResultListener delegate;

    public LeftDrawerAdapter(Activity activity, List<NavDrawerItem> list, IResultListener delegate) {
        this.activity = activity;
        this.list = list;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint({"InflateParams", "DefaultLocale"})
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.row_left_drawer, null);
        NavDrawerItem navDrawerItem = list.get(position);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView im = view.findViewById(R.id.im);
        Button btnNotification = view.findViewById(R.id.btnNotification);
        LinearLayout linear = view.findViewById(R.id.linear);

        // The listener reads the position from the tag that getView sets each time it builds a
        // row.
        linear.setTag(position);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                delegate.onResult(REQUEST_CODE_ITEM_CLICK, Tools.RESULT_CODE.RESULT_OK, position);
            }
        });
        tvTitle.setText(navDrawerItem.title);
        im.setImageResource(navDrawerItem.drawableId);
        // The badge shows only for a positive count; for example 3 shows "3" and 0 hides it.
        // setClickable(false) stops the badge from handling taps itself.
        if (navDrawerItem.notificationCount > 0) {
            btnNotification.setVisibility(View.VISIBLE);
            btnNotification.setText(Integer.toString(navDrawerItem.notificationCount));
            btnNotification.setClickable(false);
        } else btnNotification.setVisibility(View.GONE);
        return view;
    }

    /**
     * Sets the item's isActive flag and notifies so the drawer rows are rebuilt.
     */
    public void setItemVisibility(int index, boolean visible) {
        list.get(index).isActive = visible;
        notifyDataSetChanged();
    }

    /**
     * Later items move down one position. Each rebuilt row gets its new position as its tag.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
}
