/*
 * Supplies an AdapterView with square image tiles for task images. Each getView inflates a new
 * row, binds its image onto the adapter's own im field through ButterKnife, loads the image with
 * Picasso and gives the row a fixed square size. The list starts as null, so getCount returns 0
 * until setList provides one. removeItem deletes an entry and refreshes.
 */
package net.lanvotor.ekom.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.Glob;
import com.welriren.framework.ui.component.BImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.ekom.MyApplication;
import net.lanvotor.ekom.R;
import net.lanvotor.ekom.model.TaskImageModel;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class EmployeeTaskPreviewAdapter extends BaseAdapter {

    private BaseActivity activity;
    private LayoutInflater inflater;
    private List<TaskImageModel> list;
    /**
     * Bound on the adapter rather than on a holder, so this field always points at the image of
     * the row getView built last.
     */
    @BindView(R.id.im)
    BImageView im;

    private int width;


    public EmployeeTaskPreviewAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        // Tile width is the screen width minus the value returned for 48f, divided by three; e.g.
        // with 1080 and 144, (1080 - 144) / 3 = 312.
        this.width = (MyApplication.SCREEN_WIDTH - (int)Glob.convertDpToPxManuel(activity.res, 48f))/3;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TaskImageModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * Requires a list set by setList; removes from that same list object and then refreshes the
     * view.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The passed convertView is not reused; a new row is inflated and bound on every call.
        view = inflater.inflate(R.layout.row_task_preview, null);
        ButterKnife.bind(this, view);

        TaskImageModel taskImage = list.get(position);

        if (!TextUtils.isEmpty(taskImage.image)) {
            Picasso.with(activity).load(taskImage.image).error(R.drawable.ic_default).into(im);
        } else {
            Picasso.with(activity).load(R.drawable.ic_default).into(im);
        }

        // Square params of the precomputed width replace whatever params the inflated row had.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
        view.setLayoutParams(params);

        return view;
    }

    public void setList(List<TaskImageModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
