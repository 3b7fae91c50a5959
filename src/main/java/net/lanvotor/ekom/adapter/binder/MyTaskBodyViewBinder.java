/*
 * Draws one task row in a sticky list: two images from the task model, the parent's text, and a
 * background that alternates between two colours by position. The two colours are read from
 * resources once, when the binder is made, and reused for every row. The adapter gets the layout
 * and holders from here and calls bindView for each position. Row clicks reach whatever listener
 * the binder holds at that moment.
 */
package net.lanvotor.ekom.adapter.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welriren.framework.ui.component.stickyrecyclerview.StickyHeaderViewAdapter;
import com.welriren.framework.ui.component.stickyrecyclerview.ViewBinder;
import com.squareup.picasso.Picasso;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.databean.MyTaskBodyDataBean;
import net.lanvotor.ekom.interfaces.IOnItemClickListener;
import net.lanvotor.ekom.model.TaskModel;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class MyTaskBodyViewBinder extends ViewBinder<MyTaskBodyDataBean, MyTaskBodyViewBinder.ViewHolder> {
    private IOnItemClickListener itemClickListener;
    /**
     * Background for even positions; colorMod2 below is used for odd ones.
     */
    private int colorMod1;
    private int colorMod2;

    public MyTaskBodyViewBinder(BaseActivity activity) {
        colorMod1 = activity.getColorFromId(R.color.colorMod1);
        colorMod2 = activity.getColorFromId(R.color.colorMod2);
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.row_my_task_body;
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, MyTaskBodyDataBean dataBean) {
        TaskParentModel taskParentModel = dataBean.taskParentModel;
        // The bean must carry a parent model, since it is dereferenced without a check; only the
        // task model inside it may be null.
        TaskModel taskModel = taskParentModel.taskModel;
        if (taskModel != null) {
            if (!TextUtils.isEmpty(taskModel.image)) {
                Picasso.with(holder.im.getContext()).load(taskModel.image).error(R.drawable.ic_default).into(holder.im);
            } else {
                // An empty URL shows the default drawable, which also replaces a reused row's old
                // image.
                Picasso.with(holder.im.getContext()).load(R.drawable.ic_default).into(holder.im);
            }

            if (!TextUtils.isEmpty(taskModel.clientImage)) {
                Picasso.with(holder.imClientImage.getContext()).load(taskModel.clientImage).error(R.drawable.ic_default).into(holder.imClientImage);
            } else {
                Picasso.with(holder.imClientImage.getContext()).load(R.drawable.ic_default).into(holder.imClientImage);
            }
        }
        if (!TextUtils.isEmpty(taskParentModel.text)) {
            holder.tvText.setText(taskParentModel.text);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous task's text.
            holder.tvText.setText("");
        }

        // Position 0 gets colorMod1, 1 gets colorMod2 and 2 gets colorMod1 again, giving striped
        // rows.
        if (position % 2 == 0) {
            holder.linear.setBackgroundColor(colorMod1);
        } else {
            holder.linear.setBackgroundColor(colorMod2);
        }

    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends ViewBinder.ViewHolder implements View.OnClickListener {
        @BindView(R.id.im)
        ImageView im;
        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.imClientImage)
        ImageView imClientImage;
        @BindView(R.id.linear)
        LinearLayout linear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Skipped while no listener has been set.
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

}
