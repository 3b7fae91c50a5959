/*
 * The view sizes and draws itself from the pager it is given. setViewPager adds a page listener
 * that redraws on selection and an adapter listener that moves one DataSetObserver to each new
 * adapter. Any change in the page count goes through that observer, which asks for a new measure
 * and a redraw. onMeasure and onDraw both read the count from the pager's adapter, and count zero
 * pages when there is no pager or no adapter.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.welriren.framework.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot in its own colour. It
 * follows page changes and changes in the number of pages.
 */
public class BViewPagerIndicator extends View {

    private ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot diameter and the gap between neighbouring dots, in pixels read from dimension resources.
     */
    private int dotSize;
    private int dotSpacing;
    private int selectedColor;
    private int unselectedColor;

    /**
     * A single shared observer, so it can be unregistered from an adapter the pager drops.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // requestLayout is needed because the width depends on the page count, and invalidate
            // redraws the dots themselves.
            requestLayout();
            invalidate();
        }
    };

    public BViewPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public BViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        dotSize = getResources().getDimensionPixelSize(R.dimen.view_pager_indicator_dot_size);
        dotSpacing = getResources().getDimensionPixelSize(R.dimen.view_pager_indicator_dot_spacing);
        selectedColor = ContextCompat.getColor(context, R.color.viewPagerIndicatorSelected);
        unselectedColor = ContextCompat.getColor(context, R.color.viewPagerIndicatorUnselected);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A selection changes only the colours, not the size, so a redraw is enough.
                invalidate();
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                if (oldAdapter != null) {
                    oldAdapter.unregisterDataSetObserver(dataSetObserver);
                }
                if (newAdapter != null) {
                    newAdapter.registerDataSetObserver(dataSetObserver);
                }
                // Called directly so the view resizes even if the new adapter never reports a
                // change afterwards.
                dataSetObserver.onChanged();
            }
        });
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
        // Runs once at hook-up, because no adapter change has happened yet to trigger the
        // observer.
        dataSetObserver.onChanged();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For example, 3 dots of 8 px with 4 px gaps and no padding need 3*8 + 2*4 = 32 px. Zero
        // pages need only the padding.
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * dotSize + (count - 1) * dotSpacing : 0);
        int height = getPaddingTop() + getPaddingBottom() + dotSize;
        // resolveSize keeps the wanted size unless the parent's spec is exact or caps it lower.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The dots are centred in the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        float radius = dotSize / 2f;
        float rowWidth = count * dotSize + (count - 1) * dotSpacing;
        // x starts at the first dot's centre, which is the left margin of the centred row plus the
        // radius. For example, a width of 52 with a 32 px row of 8 px dots gives 10 + 4 = 14, then
        // 26 and 38.
        float x = (getWidth() - rowWidth) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += dotSize + dotSpacing;
        }
    }
}
