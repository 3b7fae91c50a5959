/*
 * Holds the category name for a section header row, plus a child count that stays 1 unless the
 * two-argument constructor sets it. shouldSticky returns true, so these rows are marked to stick.
 */
package net.lanvotor.ekom.adapter.databean;

import com.welriren.framework.ui.component.stickyrecyclerview.DataBean;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;

import net.lanvotor.ekom.R;

public class CategoryHeaderDataBean extends DataBean {
    public String categoryName;
    public Integer childCount = 1;

    public CategoryHeaderDataBean(String categoryName) {
        this.categoryName = categoryName;
    }

    public CategoryHeaderDataBean(String categoryName, Integer childCount) {
        this.categoryName = categoryName;
        this.childCount = childCount;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_category_header;
    }

    @Override
    public boolean shouldSticky() {
        return true;
    }
}
