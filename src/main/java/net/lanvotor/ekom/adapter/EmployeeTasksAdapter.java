/*
 * Builds rows for a list of employee tasks. getView inflates a new row, binds its four views to
 * the adapter's own fields, writes the task number, client title and title, and colours the row by
 * the parity of its position. setList supplies the list and refreshes, and removeItem deletes one
 * entry. Because the bound fields live on the adapter, they point at whichever row was built last.
 */
package net.lanvotor.ekom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.TaskModel;
import net.lanvotor.ekom.ui.activity.EmployeeTasksActivity;

public class EmployeeTasksAdapter extends BaseAdapter {

    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tvTaskNo)
    TextView tvTaskNo;
    @BindView(R.id.tvClientTitle)
    TextView tvClientTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private EmployeeTasksActivity activity;
    private LayoutInflater inflater;
    private List<TaskModel> list;

    /**
     * The two alternating row colours, read once in the constructor and read again on every
     * getView call.
     */
    private int colorMod1;
    private int colorMod2;

    public EmployeeTasksAdapter(EmployeeTasksActivity activity) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();

        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TaskModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = inflater.inflate(R.layout.row_employee_task, null);
        // Binding onto this adapter overwrites the four view fields with the views of the row just
        // inflated.
        ButterKnife.bind(this, view);

        TaskModel task = list.get(position);

        // Each text is set in both branches, so missing values show as blank instead of stale
        // text.
        if (!TextUtils.isEmpty(task.clientTitle)) {
            tvClientTitle.setText(task.clientTitle);
        } else {
            tvClientTitle.setText("");
        }

        // Only a positive id is shown; a null, zero or negative id leaves the number blank. The
        // null check must come first because id is a boxed value.
        if (task.id != null && task.id > 0) {
            tvTaskNo.setText(task.id+"");
        } else {
            tvTaskNo.setText("");
        }

        if (!TextUtils.isEmpty(task.title)) {
            tvTitle.setText(task.title);
        } else {
            tvTitle.setText("");
        }

        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);

        // Even positions get colorMod1 and odd ones get colorMod2; e.g. rows 0, 2 and 4 use
        // colorMod1, while rows 1 and 3 use colorMod2.
        if (position % 2 == 0) {
            linear.setBackgroundColor(colorMod1);
        } else {
            linear.setBackgroundColor(colorMod2);
        }

        return view;
    }

    public void setList(List<TaskModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
