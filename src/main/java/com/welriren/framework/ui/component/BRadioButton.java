/*
 * Each constructor passes its arguments straight to the matching AppCompatRadioButton constructor,
 * so layouts can name this type anywhere the base type fits.
 */
package com.welriren.framework.ui.component;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Thin subclass that adds no behaviour of its own beyond AppCompatRadioButton.
 */
public class BRadioButton extends AppCompatRadioButton {

    public BRadioButton(Context context) {
        super(context);
    }

    public BRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
