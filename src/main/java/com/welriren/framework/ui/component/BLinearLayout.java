/*
 * Subclasses LinearLayout with no added behaviour, forwarding all four constructors to the parent.
 * The four-argument form passes a default style resource, which the parent constructor accepts
 * only from API level 21.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BLinearLayout extends LinearLayout {
    public BLinearLayout(Context context) {
        super(context);
    }

    public BLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
