/*
 * Each constructor runs init after super, so a background set in XML is kept. Otherwise the
 * theme's bounded selectableItemBackground keeps the press effect inside the layout, unlike the
 * borderless one used by BRippleImageView.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.welriren.framework.R;

/**
 * LinearLayout that shows a ripple when pressed, unless a background is set.
 */
public class BRippleLinearLayout extends BLinearLayout {

    public BRippleLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BRippleLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BRippleLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true the attribute is followed to its resource, whose resourceId
            // becomes the background.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            setBackgroundResource(typedValue.resourceId);
        }
    }
}
