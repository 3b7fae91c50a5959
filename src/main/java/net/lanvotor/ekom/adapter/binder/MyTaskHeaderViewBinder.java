/*
 * Supplies the holder type, row layout and binding step for rows backed by MyTaskHeaderDataBean.
 * provideViewHolder wraps a row view in a ViewHolder whose TextView is bound during construction.
 * bindView then copies the bean's categoryName into that view.
 */
package net.lanvotor.ekom.adapter.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;
import com.welriren.framework.ui.component.stickyrecyclerview.ViewBinder;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.databean.MyTaskHeaderDataBean;

public class MyTaskHeaderViewBinder extends ViewBinder<MyTaskHeaderDataBean, MyTaskHeaderViewBinder.ViewHolder> {
    @Override
    public MyTaskHeaderViewBinder.ViewHolder provideViewHolder(View itemView) {
        return new MyTaskHeaderViewBinder.ViewHolder(itemView);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, MyTaskHeaderViewBinder.ViewHolder holder, int position, MyTaskHeaderDataBean bean) {
        holder.tvCategoryName.setText(bean.categoryName);
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_my_task_header;
    }

    static class ViewHolder extends ViewBinder.ViewHolder {
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills tvCategoryName before bindView can use it; skipping it would
            // leave the field null when bindView runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
