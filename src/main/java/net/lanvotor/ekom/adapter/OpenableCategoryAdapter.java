/*
 * Lists categories as rows that show a name and a check icon, with at most one item marked after
 * setItemCheck. The class is generic over item types that extend OpenableCategoryItem, so callers
 * get their own subtype back from getItem while getView reads only the shared fields. setItemCheck
 * changes the isChecked flags on the shared items and then asks for a redraw, and getView turns
 * each flag into one of two icons.
 */
package net.lanvotor.ekom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.OpenableCategoryItem;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class OpenableCategoryAdapter<T extends OpenableCategoryItem> extends BaseAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Rows are built straight from this list, and the checked state lives in the items themselves
     * rather than in the adapter.
     */
    private List<T> list;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.imCheck)
    ImageView imCheck;

    public OpenableCategoryAdapter(BaseActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call, and ButterKnife then points the two view fields at
        // that row.
        view = inflater.inflate(R.layout.row_openable_category, null);
        ButterKnife.bind(this, view);
        // Only categoryName and isChecked are used, so the item is read through the base type.
        final OpenableCategoryItem item = list.get(position);
        if (!TextUtils.isEmpty(item.categoryName))
            tvCategoryName.setText(item.categoryName);
        else
            tvCategoryName.setText("");

        // A checked item gets the yellow check circle, and every other item gets the light blue
        // circle.
        if (item.isChecked) {
            imCheck.setImageResource(R.drawable.check_circle_yellow);
        } else {
            imCheck.setImageResource(R.drawable.ic_blue_light_circle);
        }
        return view;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object that the adapter holds.
     */
    public List<? extends OpenableCategoryItem> getList() {
        return list;
    }

    public void setItemCheck(int position) {
        // First every item is unchecked, then the chosen one is checked. For example, with three
        // items where item 0 is checked, setItemCheck(2) leaves only item 2 checked.
        for (int i = 0; i < getCount(); i++) {
            getItem(i).isChecked = false;
        }
        getItem(position).isChecked = true;
        notifyDataSetChanged();
    }
}
