/*
 * Pairs one InsertSquareModel with the category name it is listed under, as a non-sticky row on
 * the insert-square-model layout. The overridden methods report that layout id and stickiness to
 * the StickyHeaderViewAdapter.
 */
package net.lanvotor.ekom.adapter.databean;

import com.welriren.framework.ui.component.stickyrecyclerview.DataBean;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.InsertSquareModel;

public class InsertSquareModelDataBean extends DataBean {
    public String categoryName;
    public InsertSquareModel insertSquareModel;

    public InsertSquareModelDataBean(String categoryName, InsertSquareModel insertSquareModel) {
        this.categoryName = categoryName;
        this.insertSquareModel = insertSquareModel;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_insert_square_model;
    }

    @Override
    public boolean shouldSticky() {
        return false;
    }
}
