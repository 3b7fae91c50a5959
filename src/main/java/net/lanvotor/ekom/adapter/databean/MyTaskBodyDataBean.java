/*
 * Pairs a TaskParentModel with its category name as a non-sticky row on the my-task-body layout.
 * Both fields are public, so callers can read or replace them after construction.
 */
package net.lanvotor.ekom.adapter.databean;

import com.welriren.framework.ui.component.stickyrecyclerview.DataBean;
import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.TaskParentModel;

public class MyTaskBodyDataBean extends DataBean {
    public String categoryName;
    public TaskParentModel taskParentModel;

    public MyTaskBodyDataBean(String categoryName, TaskParentModel taskParentModel) {
        this.categoryName = categoryName;
        this.taskParentModel = taskParentModel;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_my_task_body;
    }

    @Override
    public boolean shouldSticky() {
        return false;
    }
}
