package com.welriren.framework.ui.types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The dialog types.
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface DialogType {

    /**
     * Dialog does not have any selection view element.
     */
    public static final int NONE = -1;

    /**
     * Dialog has @android.widget.RadioButton selection view element.
     */
    public static final int RADIO = 1;

    /**
     * Dialog has @android.widget.CheckBox selection view element.
     */
    public static final int CHECKBOX = 2;

    /**
     * Dialog cancelled.
     */
    public static final int CANCELLED = 3;
}
