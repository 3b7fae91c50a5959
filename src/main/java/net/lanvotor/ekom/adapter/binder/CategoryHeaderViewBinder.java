/*
 * Renders sticky-list header rows for categories. The adapter asks for the row layout and wraps
 * each inflated row in a ViewHolder whose fields are filled by view binding. It then calls
 * bindView to write the category name and its child count into that holder.
 */
package net.lanvotor.ekom.adapter.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;
import com.welriren.framework.ui.component.stickyrecyclerview.ViewBinder;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.databean.CategoryHeaderDataBean;

public class CategoryHeaderViewBinder extends ViewBinder<CategoryHeaderDataBean, CategoryHeaderViewBinder.ViewHolder> {

    public CategoryHeaderViewBinder() {
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_category_header;
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, CategoryHeaderDataBean dataBean) {
        holder.tvCategoryName.setText(dataBean.categoryName);
        // The count is shown in brackets, so a childCount of 3 reads as "(3)".
        holder.tvChildCount.setText("(" + dataBean.childCount + ")");
    }

    /**
     * Static, so holders keep no reference to the binder.
     */
    static class ViewHolder extends ViewBinder.ViewHolder {
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.tvChildCount)
        TextView tvChildCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
