package com.welriren.framework.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.welriren.framework.ui.formatters.PhoneTextWatcher;

/**
 * Phone number field: shows the digits as "(532) 123 45 67" and gives back the bare digits.
 */
public class BPhoneEditText extends BEditText {

    public BPhoneEditText(Context context) {
        super(context);
        init();
    }

    public BPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each constructor calls this once, so every instance has exactly one watcher.
        addTextChangedListener(new PhoneTextWatcher());
    }

    /**
     * The digits only, e.g. "(532) 123 45 67" gives "5321234567"; an empty field gives "".
     */
    public String getPhoneNumber() {
        // In Java, \d matches only ASCII 0-9, so digits from other scripts are dropped as well.
        return getText().toString().replaceAll("[^\\d]", "");
    }

    public void setPhoneNumber(String phoneNumber) {
        // setText runs the text watcher, just as typing does.
        setText(phoneNumber);
    }
}
