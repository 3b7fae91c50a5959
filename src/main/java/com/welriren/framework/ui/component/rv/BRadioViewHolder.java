/*
 * Holder for a LinearLayout row whose first child must be the radio button, cast and exposed as
 * rb.
 */
package com.welriren.framework.ui.component.rv;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.LinearLayout;

public class BRadioViewHolder<T> extends BViewHolder {

	public AppCompatRadioButton rb;

	public BRadioViewHolder(LinearLayout itemView) {
		super(itemView);
		rb = (AppCompatRadioButton) itemView.getChildAt(0);
	}
}
