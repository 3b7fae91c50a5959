/*
 * Extends the AppCompat image view. Each constructor calls the parent first and then init; the
 * code-only constructor passes null attributes. init does nothing, so the view acts as its parent.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class BImageView extends AppCompatImageView {
    public BImageView(Context context) {
        super(context);
        init(context, null);
    }

    public BImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }
}
