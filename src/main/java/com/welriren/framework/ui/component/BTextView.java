package com.welriren.framework.ui.component;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.welriren.framework.Glob;

/**
 * TextView that can show HTML text and struck-through text.
 */
public class BTextView extends AppCompatTextView {

    public BTextView(Context context) {
        super(context);
    }

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        Glob.fromHtml(this, html);
    }

    /**
     * Shows the text with a line through it, e.g. an old price.
     */
    public void setTextOverLine(String text) {
        setText(text);
        // OR-ing keeps the other paint flags. The line stays for later setText calls, since
        // nothing in this class clears the flag.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
