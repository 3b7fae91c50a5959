package net.lanvotor.ekom.adapter;

import com.welriren.framework.DateTimeTools;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.ui.activity.MainActivity;
import net.lanvotor.ekom.ui.fragment.HomeFragment;

/**
 * RecyclerView adapter for the opportunity row on the home screen. Rows look and act like the
 * suggestion row, but its items are not flagged as suggestions, so HomeFragment updates them in
 * its opportunity list.
 */
public class HomeFragmentOpportunityRVAdapter extends HomeFragmentSuggestionRVAdapter {

    public HomeFragmentOpportunityRVAdapter(MainActivity activity, HomeFragment homeFragment,
                                            List<Opportunity> list, float showedCountOnScreen) {
        super(activity, homeFragment, list, showedCountOnScreen);
    }

    @Override
    public void setList(List<Opportunity> list) {
        // Clears the flag on the given items after the superclass has taken the list; a null list
        // is passed on as is.
        super.setList(list);
        if (list != null) {
            for (int i = 0; i < list.size(); i++)
                list.get(i).setSuggestion(false);
        }
    }

    /**
     * Whole days from today to the end date (server format), counted by calendar day: 0 on the
     * last day, 1 the day before, negative once it is over; -1 when the date cannot be read.
     */
    public static int getRemainingDay(String endDate) {
        Calendar end = DateTimeTools.getDateTime(endDate, DateTimeTools.DATETIMEFORMAT.AROX);
        if (end == null) return -1;
        // Counts calendar days, not elapsed time. For example, an end at 00:30 tomorrow, checked
        // at 23:50 today, gives 1.
        return (int) (dayNumber(end) - dayNumber(Calendar.getInstance()));
    }

    /**
     * Days since 1970 of the calendar date, read in UTC so daylight saving cannot shift it.
     */
    private static long dayNumber(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing drops the time of day and the milliseconds, so the millis are an exact multiple
        // of a day. For example, 2 Jan 1970 gives 86,400,000 / 86,400,000 = 1.
        utc.clear();
        // Both calendars count months from 0, so the month is copied unchanged.
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }
}
