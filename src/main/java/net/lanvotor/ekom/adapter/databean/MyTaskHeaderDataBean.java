/*
 * Carries only a category name for a task header row. It reports the same row_my_task_header
 * layout as MyTaskHeaderViewBinder and, unlike CategoryHeaderDataBean, does not stick.
 */
package net.lanvotor.ekom.adapter.databean;

import com.welriren.framework.ui.component.stickyrecyclerview.DataBean;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;

import net.lanvotor.ekom.R;

public class MyTaskHeaderDataBean extends DataBean {
    public String categoryName;

    public MyTaskHeaderDataBean(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_my_task_header;
    }

    @Override
    public boolean shouldSticky() {
        return false;
    }
}
