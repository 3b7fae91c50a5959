/*
 * Formats BigDecimal amounts and numeric strings in Turkish style, with dot grouping and a comma
 * decimal mark, and parses such text back to BigDecimal. getInstance creates the single instance
 * on first use, and every method builds its own formatter per call.
 */
package com.welriren.framework.ui.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberFormatHelper {
    private static NumberFormatHelper instance;
    /**
     * Fixes the tr-TR locale, so the output does not depend on the device locale.
     */
    private static final Locale LOCALE_TR = new Locale("tr", "TR");


    private NumberFormatHelper() {
    }

    public static NumberFormatHelper getInstance() {
        if (instance == null) {
            instance = new NumberFormatHelper();
        }
        return instance;
    }

    /**
     * The minimum and maximum fraction digits are both set, so the scale is always padded or
     * rounded: 1234567.891 with 2 gives 1.234.567,89. A null balance throws inside the try and
     * returns "".
     */
    public String getFormattedBalance(BigDecimal balance, int fractionDigits) {
        try {
            NumberFormat formatter = NumberFormat.getInstance(LOCALE_TR);
            formatter.setMaximumFractionDigits(fractionDigits);
            formatter.setMinimumFractionDigits(fractionDigits);
            return formatter.format(balance);
        } catch (Exception e) {
            return "";
        }
    }

    public String getFormattedBalance(BigDecimal balance) {
        return getFormattedBalance(balance, 2);
    }

    public String getFormattedBalance(BigDecimal balance, String currency, int fractionDigits) {
        try {
            NumberFormat formatter = NumberFormat.getInstance(LOCALE_TR);
            formatter.setMaximumFractionDigits(fractionDigits);
            formatter.setMinimumFractionDigits(fractionDigits);
            // The currency follows after a space, so 1234.5 with TL gives 1.234,50 TL.
            return String.format("%s %s", formatter.format(balance), currency);
        } catch (Exception e) {
            return "";
        }
    }

    public String getFormattedBalance(BigDecimal balance, String currency) {
        return getFormattedBalance(balance, currency, 2);
    }


    public BigDecimal stringToBigDecimal(String number) throws ParseException {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(LOCALE_TR);
        // The separators are set explicitly, so "1.234,56" parses to 1234.56. The value passes
        // through a double, so it keeps only double precision.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');
        decimalFormatSymbols.setZeroDigit('0');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // parse reads from the start of the text and stops at the first character it cannot use;
        // text that does not begin with a number throws ParseException.
        return BigDecimal.valueOf(decimalFormat.parse(number).doubleValue());
    }

    public String getNumberFormat(String numVal) {
        // A null or empty string, or the literal text null, returns "0" without parsing.
        if (numVal == null || numVal.isEmpty()||numVal.equals("null")) {
            return "0";
        }
        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(LOCALE_TR);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');
        decimalFormatSymbols.setZeroDigit('0');


        formatter.setMinimumIntegerDigits(1);
        // A number with more than 12 integer digits keeps only its lowest 12.
        formatter.setMaximumIntegerDigits(12);
        formatter.setGroupingSize(3);
        // Whole numbers show no decimal comma, so "1000" gives 1.000 and "1234567.5" gives
        // 1.234.567,5.
        formatter.setDecimalSeparatorAlwaysShown(false);
        formatter.setGroupingUsed(true);
        formatter.setDecimalFormatSymbols(decimalFormatSymbols);
        String numberFormatString = "0";
        try {
            numberFormatString = formatter.format(Double.parseDouble(numVal));
        } catch (Exception e) {
            // Input that Double.parseDouble rejects, such as "abc", also falls back to "0".
            numberFormatString = "0";
        }
        return numberFormatString;

    }
}
