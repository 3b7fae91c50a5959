package com.welriren.framework;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date text in the two forms the app uses: ONLYDATE is what the screens show ("15.01.2020"),
 * AROX is what the server sends and takes ("2020-01-15").
 */
public class DateTimeTools {

    /**
     * A fixed locale keeps the numeric patterns the same on every device, whatever language it is
     * set to.
     */
    private static final Locale LOCALE_TR = new Locale("tr", "TR");

    /**
     * Month names indexed like Calendar.MONTH and the date picker, so 0 is January.
     */
    public static final String[] MONTHS = {"Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran",
            "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık"};

    /**
     * Each constant carries its SimpleDateFormat pattern, which is visible only inside this class.
     */
    public enum DATETIMEFORMAT {
        ONLYDATE("dd.MM.yyyy"),
        AROX("yyyy-MM-dd");

        private final String pattern;

        DATETIMEFORMAT(String pattern) {
            this.pattern = pattern;
        }
    }

    /**
     * Parses text in the given form to the start of that day. Empty or unreadable text gives null.
     * Text after the date, such as a time part, is ignored.
     */
    public static Calendar getDateTime(String text, DATETIMEFORMAT format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // A new formatter per call because SimpleDateFormat is not thread-safe. The calendar
            // uses the device's time zone, and so do the fields read back from it.
            calendar.setTime(new SimpleDateFormat(format.pattern, LOCALE_TR).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A null calendar gives null, so an unset date stays unset.
     */
    public static String getDateWithFormat(Calendar calendar, DATETIMEFORMAT format) {
        if (calendar == null) {
            return null;
        }
        return new SimpleDateFormat(format.pattern, LOCALE_TR).format(calendar.getTime());
    }

    /**
     * For example "2020-01-15" from AROX to ONLYDATE gives "15.01.2020".
     */
    public static String convert(String text, DATETIMEFORMAT from, DATETIMEFORMAT to) {
        return getDateWithFormat(getDateTime(text, from), to);
    }

    /**
     * For example "2020-01-15" in AROX gives "15 Ocak 2020".
     */
    public static String getDateWithMonthName(String text, DATETIMEFORMAT format) {
        Calendar calendar = getDateTime(text, format);
        if (calendar == null) {
            return null;
        }
        // Calendar.MONTH counts from 0, so it indexes MONTHS directly: "2020-01-15" gives month 0,
        // "Ocak".
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);
    }

    /**
     * True when at least the given number of years have passed since the date, e.g. an age check
     * with 18 passes from the 18th birthday on.
     */
    public static boolean isValidExpirationDate(Calendar date, long years) {
        if (date == null) {
            return false;
        }
        // Cloned so the caller's calendar is not moved.
        Calendar limit = (Calendar) date.clone();
        // For example 2002-03-10 with 18 years gives a limit of 2020-03-10.
        limit.add(Calendar.YEAR, (int) years);
        // "Not after now" lets the limit moment itself pass.
        return !limit.after(Calendar.getInstance());
    }

    /**
     * Seconds as hours and minutes, e.g. 3900 gives "1 sa 5 dk" and 300 gives "5 dk".
     */
    public static String getTimeString(long seconds) {
        // 3900 s gives 1 hour and 300 s left over, which is 5 minutes. Seconds under a full minute
        // are dropped, so 59 gives "0 dk".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return hours + " sa " + minutes + " dk";
        }
        return minutes + " dk";
    }
}
