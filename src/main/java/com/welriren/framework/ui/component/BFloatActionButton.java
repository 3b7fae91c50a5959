/*
 * Subclasses the support library floating action button and adds nothing. Each constructor
 * forwards to the matching parent constructor, so it behaves like its parent in code or XML.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class BFloatActionButton extends FloatingActionButton {
    public BFloatActionButton(Context context) {
        super(context);
    }

    public BFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
