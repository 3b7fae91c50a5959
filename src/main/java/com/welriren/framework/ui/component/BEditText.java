package com.welriren.framework.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

import com.welriren.framework.R;

/**
 * EditText that can read the isRemoveCursorInFirstLoad attribute from XML.
 */
public class BEditText extends AppCompatEditText {

    public BEditText(Context context) {
        super(context);
        init(context, null);
    }

    public BEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Views created in code have no attributes, so the cursor stays visible.
        if (attrs == null) return;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BEditText);
        if (typedArray == null) return;

        boolean isRemoveCursor = typedArray.getBoolean(R.styleable.BEditText_isRemoveCursorInFirstLoad, false);
        if (isRemoveCursor) {
            // Hide the cursor until the first click on the field
            setCursorVisible(false);
            // This replaces any click listener set before init; the listener removes itself after
            // the first click, which also drops any listener set later in between.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCursorVisible(true);
                    setOnClickListener(null);
                }
            });
        }

        // Recycled only on this path; the early return above skips it only when there is no array.
        typedArray.recycle();
    }
}
