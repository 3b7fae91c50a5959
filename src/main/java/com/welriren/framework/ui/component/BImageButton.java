/*
 * Extends the AppCompat image button. Each constructor calls the parent and then init with the
 * context and layout attributes, which are null when the view is made in code. init is empty, so
 * the view behaves exactly as its parent.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public class BImageButton extends AppCompatImageButton {
    public BImageButton(Context context) {
        super(context);
        init(context, null);
    }

    public BImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {

    }
}
