/*
 * Header showing a category name that expands into a list of categories and collapses again.
 * expand and collapse animate the list's layout height between the collapsed and expanded heights.
 * Only when an animation ends do they update isExpanded, the viewEmpty overlay and the panel slide
 * listener. clickHeader toggles based on isExpanded, while choosing a row checks it, shows its
 * name in the header, collapses and reports the item. setCategoryAdapter must run before any row
 * is clicked and before expanding with a row height set, since both read the adapter.
 */
package net.lanvotor.ekom.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.welriren.framework.ui.PanelSlideViews;

import java.util.List;

import net.lanvotor.ekom.R;
import net.lanvotor.ekom.adapter.OpenableCategoryAdapter;
import net.lanvotor.ekom.interfaces.IResultListener;
import net.lanvotor.ekom.model.OpenableCategoryItem;
import net.lanvotor.ekom.tools.Tools;
import net.lanvotor.ekom.ui.activity.BaseActivity;

public class OpenableCategoryView<T extends OpenableCategoryItem> extends LinearLayout {

    @BindView(R.id.tvCategoryName) TextView tvCategoryName;
    @BindView(R.id.linearHeader) LinearLayout linearHeader;
    @BindView(R.id.lvOpenableCategory) ListView lvOpenableCategory;
    @BindView(R.id.viewEmpty) View viewEmpty;

    /**
     * Flipped only in the animation end callbacks, so a header tap during an animation still sees
     * the old state and starts another animation in the same direction.
     */
    private boolean isExpanded = false;
    private float expandedStateHeight, oneRowHeight;
    private float collapsedStateHeight;
    private PanelSlideViews.PanelSlideListener panelSlideListener;
    private OpenableCategoryAdapter<T> adapter;
    private IResultListener<T> onItemClickListener;
    private OnClickListener onClickListener;

    public OpenableCategoryView(Context context) {
        super(context);
        init(context, null);
    }

    public OpenableCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OpenableCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OpenableCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates into this view itself, so the layout's views become children of this
        // LinearLayout and can be bound with this view as both target and source.
        LayoutInflater.from(context).inflate(R.layout.view_openable_category_selection, this);
        ButterKnife.bind(this, this);
    }

    public void collapse() {
        ValueAnimator va = slideAnimator((int) getExpandedStateHeight(), (int) getCollapsedStateHeight(),
                lvOpenableCategory);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The list is hidden only after it has shrunk, so its rows stay visible while it
                // collapses.
                lvOpenableCategory.setVisibility(GONE);
                if (getPanelSlideListener() != null)
                    getPanelSlideListener().onCollapsed();

                viewEmpty.setVisibility(GONE);
                isExpanded = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        va.start();
    }

    public void expand() {
        // Moves this view to the end of its parent's child list, which puts it on top in drawing
        // order while the list grows.
        bringToFront();
        Log.d("MNTTAG", "getExpandedStateHeight() : " + getExpandedStateHeight());
        ValueAnimator va = slideAnimator((int) getCollapsedStateHeight(), (int) getExpandedStateHeight(),
                lvOpenableCategory);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible at the start so the rows show while the height grows from the
                // collapsed value.
                lvOpenableCategory.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (getPanelSlideListener() != null)
                    getPanelSlideListener().onExpanded();

                // viewEmpty appears only once the list is fully expanded, and tapping it collapses
                // the list through clickEmpty.
                viewEmpty.setVisibility(VISIBLE);
                isExpanded = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        va.start();
    }

    /**
     * Animates integer heights from start to end and writes each value into summary's layout
     * params, so every frame triggers a new layout. The caller adds its own end listener and
     * starts the animator.
     */
    private ValueAnimator slideAnimator(int start, int end, final View summary) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = summary.getLayoutParams();
                layoutParams.height = value;
                summary.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * With a row height set, the expanded height fits every row; for example, 48 px rows and 5
     * items give 240. Otherwise the value from setExpandedStateHeight is used, which is 0 if it
     * was never set. Callers cast the result to int, which drops any fraction.
     */
    public float getExpandedStateHeight() {
        if (oneRowHeight > 0) {
            return oneRowHeight * adapter.getCount();
        }

        return expandedStateHeight;
    }

    public void setExpandedStateHeight(float expandedStateHeight) {
        this.expandedStateHeight = expandedStateHeight;
    }

    public void setOneRowHeight(float oneRowHeight) {
        this.oneRowHeight = oneRowHeight;
    }

    public float getCollapsedStateHeight() {
        return collapsedStateHeight;
    }

    public void setCollapsedStateHeight(float collapsedStateHeight) {
        this.collapsedStateHeight = collapsedStateHeight;
    }

    /**
     * The external click listener runs first, with a null view, and then the panel toggles.
     */
    @OnClick(R.id.linearHeader)
    void clickHeader() {
        if (onClickListener != null) {
            onClickListener.onClick(null);
        }
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Reads item 0 for the header text, so categoryItems must hold at least one item.
     */
    public void setCategoryAdapter(BaseActivity baseActivity, List<T> categoryItems) {
        adapter = new OpenableCategoryAdapter<>(baseActivity);
        adapter.setList(categoryItems);
        lvOpenableCategory.setAdapter(adapter);
        tvCategoryName.setText(adapter.getItem(0).categoryName);
    }

    @OnItemClick(R.id.lvOpenableCategory)
    void itemClick(int pos) {
        adapter.setItemCheck(pos);
        tvCategoryName.setText(adapter.getItem(pos).categoryName);
        collapse();
        onItemClickListener.onResult(-1, Tools.RESULT_CODE.RESULT_OK, adapter.getItem(pos));
    }

    @OnClick(R.id.viewEmpty)
    void clickEmpty() {
        viewEmpty.setVisibility(GONE);
        collapse();
    }

    public PanelSlideViews.PanelSlideListener getPanelSlideListener() {
        return panelSlideListener;
    }

    public void setPanelSlideListener(PanelSlideViews.PanelSlideListener panelSlideListener) {
        this.panelSlideListener = panelSlideListener;
    }

    public void setOnItemClickListener(IResultListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the listener instead of passing it to View.setOnClickListener, so the view body
     * itself gets no click listener; only header taps call it.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
