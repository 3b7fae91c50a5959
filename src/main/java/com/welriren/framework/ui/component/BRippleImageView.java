/*
 * Each constructor runs init after super, so a background set by the layout's attributes is
 * already in place and is kept. Only a view without a background gets the theme's borderless
 * selectable background.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.welriren.framework.R;

/**
 * Image view that shows a borderless ripple when pressed, unless a background is set.
 */
public class BRippleImageView extends BImageView {

    public BRippleImageView(Context context) {
        super(context);
        init(context);
    }

    public BRippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BRippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, typedValue.resourceId is the drawable the theme points to,
            // and setBackgroundResource then loads it.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, typedValue, true);
            setBackgroundResource(typedValue.resourceId);
        }
    }
}
