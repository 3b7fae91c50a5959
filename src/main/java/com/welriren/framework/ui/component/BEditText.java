package com.welriren.framework.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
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
            // Hide the cursor until the field is first touched, or focused from a keyboard. A touch,
            // unlike a click, also comes with the tap that only gives an unfocused field focus.
            setCursorVisible(false);
            // This replaces any touch listener set before init; the listener removes itself after
            // the first touch, which also drops any listener set later in between.
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    setCursorVisible(true);
                    setOnTouchListener(null);
                    return false;
                }
            });
            setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus && !isInTouchMode()) setCursorVisible(true);
                }
            });
        }

        // Recycled only on this path; the early return above skips it only when there is no array.
        typedArray.recycle();
    }
}
