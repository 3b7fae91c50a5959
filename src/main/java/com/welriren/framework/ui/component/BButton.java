/*
 * Extends the AppCompat button without adding behaviour. The three constructors pass their
 * arguments straight to the parent, so the button can be created in code or from XML layouts.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class BButton extends AppCompatButton {

    public BButton(Context context) {
        super(context);
    }

    public BButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
