/*
 * Pins down the text rules the forms and lists depend on. It covers e-mail validation, conversion
 * between the server date format AROX and the on-screen ONLYDATE, the 18-year age check, Turkish
 * number grouping, and the phone field's grouped display and digits-only value. It runs under
 * Robolectric because BPhoneEditText is a view and needs an application context.
 */
package com.welriren.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welriren.framework.ui.component.BPhoneEditText;
import com.welriren.framework.ui.utils.NumberFormatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * The input and display rules the forms and lists rest on: e-mail, dates, prices, phone numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void emailCheck() {
        assertTrue(Glob.isValidEmail("ali.veli@example.com"));
        assertFalse(Glob.isValidEmail("ali.veli@"));
        assertFalse(Glob.isValidEmail("ali veli@example.com"));
        // Empty and null input are both rejected rather than throwing.
        assertFalse(Glob.isValidEmail(""));
        assertFalse(Glob.isValidEmail(null));
    }

    @Test
    public void serverDatesAreShownAndSentBack() {
        // AROX input is accepted both as a bare date and with a time part; the time is dropped in
        // ONLYDATE, which shows day.month.year.
        assertEquals("15.01.2020", DateTimeTools.convert("2020-01-15", DateTimeTools.DATETIMEFORMAT.AROX, DateTimeTools.DATETIMEFORMAT.ONLYDATE));
        assertEquals("15.01.2020", DateTimeTools.convert("2020-01-15T00:00:00", DateTimeTools.DATETIMEFORMAT.AROX, DateTimeTools.DATETIMEFORMAT.ONLYDATE));
        // The month name is written out in Turkish.
        assertEquals("15 Ocak 2020", DateTimeTools.getDateWithMonthName("2020-01-15", DateTimeTools.DATETIMEFORMAT.AROX));

        Calendar shown = DateTimeTools.getDateTime("05.12.1990", DateTimeTools.DATETIMEFORMAT.ONLYDATE);
        // A date read in the screen format comes back in the server format, so 05.12.1990 becomes
        // 1990-12-05.
        assertEquals("1990-12-05", DateTimeTools.getDateWithFormat(shown, DateTimeTools.DATETIMEFORMAT.AROX));

        // An unset birth date stays unset on its way to the server.
        assertNull(DateTimeTools.getDateTime("", DateTimeTools.DATETIMEFORMAT.ONLYDATE));
        // Text that cannot be parsed gives null instead of an exception.
        assertNull(DateTimeTools.getDateTime("abc", DateTimeTools.DATETIMEFORMAT.ONLYDATE));
        assertNull(DateTimeTools.getDateWithFormat(null, DateTimeTools.DATETIMEFORMAT.AROX));
    }

    @Test
    public void ageCheckPassesFromTheEighteenthBirthday() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -18);
        // Exactly 18 years ago passes. One day later, the person is a day short of 18 and fails,
        // checked with the long overload.
        assertTrue(DateTimeTools.isValidExpirationDate(birthday, 18));

        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(DateTimeTools.isValidExpirationDate(birthday, 18L));
    }

    @Test
    public void pricesAndNumbersUseTurkishSeparators() {
        NumberFormatHelper helper = NumberFormatHelper.getInstance();
        // Dots group thousands and a comma separates two decimal places, so 1234.5 becomes
        // 1.234,50.
        assertEquals("1.234,50", helper.getFormattedBalance(new BigDecimal("1234.5")));
        assertEquals("1.234,50 TL", helper.getFormattedBalance(new BigDecimal("1234.5"), "TL"));
        // A null amount gives an empty string.
        assertEquals("", helper.getFormattedBalance(null));
        // getNumberFormat groups the same way but keeps the single decimal as given, without
        // padding.
        assertEquals("1.234.567,5", helper.getNumberFormat("1234567.5"));
        assertEquals("0", helper.getNumberFormat("null"));
        // Both the text "null" and a comma-decimal string give "0".
        assertEquals("0", helper.getNumberFormat("12,5"));
    }

    @Test
    public void phoneIsShownGroupedAndReadAsDigits() {
        BPhoneEditText phone = new BPhoneEditText(RuntimeEnvironment.getApplication());
        phone.setPhoneNumber("5321234567");
        // Ten digits are shown as an area code in parentheses, then groups of three, two and two,
        // while getPhoneNumber returns the bare digits.
        assertEquals("(532) 123 45 67", phone.getText().toString());
        assertEquals("5321234567", phone.getPhoneNumber());

        phone.setPhoneNumber("");
        assertEquals("", phone.getPhoneNumber());
    }
}
