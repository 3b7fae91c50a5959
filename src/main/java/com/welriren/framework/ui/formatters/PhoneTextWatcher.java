/*
 * Reformats an editable phone field after each change: it strips every non-digit, then rebuilds
 * the text as a bracketed three-digit group followed by space-separated groups. A flag stops the
 * watcher's own replacement from triggering another pass.
 */
package com.welriren.framework.ui.formatters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class PhoneTextWatcher implements TextWatcher {

    private boolean isEdit;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    synchronized public void afterTextChanged(Editable s) {
        // The replace call below fires afterTextChanged again on the same thread, and this flag
        // makes that nested call return without reformatting.
        if (isEdit) {
            return;
        }
        isEdit = true;

        if (!TextUtils.isEmpty(s)) {
            String phoneNumber = s.toString();
            phoneNumber = phoneNumber.replaceAll("[^\\d]", "");

            StringBuilder stringBuilder = new StringBuilder(phoneNumber);

            // Inserting brackets
            stringBuilder.insert(0, "(");
            // Each insert index counts the characters already added, so the digits 5321234567
            // become (532) 123 45 67. Shorter input only gets the marks its length reaches, so 53
            // becomes (53.
            if (stringBuilder.length() > 4) {
                stringBuilder.insert(4, ")");
            }

            // Inserting white spaces
            if (stringBuilder.length() > 5) {
                stringBuilder.insert(5, " ");
            }
            if (stringBuilder.length() > 9) {
                stringBuilder.insert(9, " ");
            }
            if (stringBuilder.length() > 12) {
                stringBuilder.insert(12, " ");
            }


            // Replaces the whole content at once, so the field holds only the formatted string.
            s.replace(0, s.length(), stringBuilder.toString());
        }
        isEdit = false;
    }
}
