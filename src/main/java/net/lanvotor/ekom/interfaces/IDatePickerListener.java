/*
 * Serializable date callback receiving year, month and day separately.
 */
package net.lanvotor.ekom.interfaces;

import java.io.Serializable;

public interface IDatePickerListener extends Serializable {
    void onDateSet(int year, int monthOfYear, int dayOfMonth);
}
