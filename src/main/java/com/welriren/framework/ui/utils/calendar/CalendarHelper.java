/*
 * Writes, reads, updates and deletes events in the device calendar through the calendar content
 * provider, using the content resolver taken from the activity in the constructor. Each event
 * created here is stamped with the app's package name, and the listing and bulk-delete methods
 * filter on that stamp, so they only see events this app inserted. Lookups by id go through the
 * Instances table over a fixed time window. createOrUpdateEventReminder either updates an event
 * found there or inserts a new event plus a five-minute alert reminder. Times are built from
 * Calendar fields in the default time zone with zero-based months, and every event spans one hour.
 */
package com.welriren.framework.ui.utils.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Supplies both the content resolver and the package name that is written to and matched
     * against CUSTOM_APP_PACKAGE.
     */
    public AppCompatActivity activity;

    public CalendarHelper(AppCompatActivity activity) {
        this.activity = activity;
        // Every provider call in this class goes through this resolver, so it must be set before
        // any other method runs.
        cr = activity.getContentResolver();
    }

    //Parametreler
    static final long CALENDAR_ID = 1;

    private ContentResolver cr;

    /**
     * Inserts a one-hour event starting at the given local time and returns the new event id
     * parsed from the last segment of the returned row URI. pMonth is zero-based as in
     * Calendar.set, so pMonth 0, pDayOfMounth 15, pHour 9 and pMinute 30 give an event from 9:30
     * to 10:30 on the fifteenth of January.
     */
    public Long createEvent(String title, String description, int pYear, int pMonth, int pDayOfMounth, int pHour, int pMinute) {
        ContentValues values = new ContentValues();
        // Calendar.getInstance below also uses the default zone, so the stored EVENT_TIMEZONE
        // agrees with the millisecond values computed from it.
        TimeZone timeZone = TimeZone.getDefault();

        //Başlangıç zamanı
        Calendar beginTime = Calendar.getInstance();
        beginTime.set(pYear, pMonth, pDayOfMounth, pHour, pMinute, 0);
        long startMillis = beginTime.getTimeInMillis();

        //Bitiş zamanı
        Calendar endTime = (Calendar) beginTime.clone();
        // Cloning leaves the start untouched, and adding one hour rolls the date forward when
        // needed, so a 23:30 start ends at 00:30 the next day.
        endTime.add(Calendar.HOUR_OF_DAY, 1);
        long endMillis = endTime.getTimeInMillis();

        //Verier
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, description);
        values.put(CalendarContract.Events.CALENDAR_ID, CALENDAR_ID);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        // getAllEventList filters on this package stamp, so events without it are never listed or
        // bulk-deleted by this class.
        values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, activity.getPackageName());
        // This only flags the event; the alert itself comes from the reminder row that
        // createReminder adds.
        values.put(CalendarContract.Events.HAS_ALARM, true);

        //Ekle
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
        Log.d("MNTTAG", " createEvent id : " + Long.parseLong(uri.getLastPathSegment()));

        //return
        return Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Adds an alert-type reminder that fires five minutes before the given event's start, and
     * returns the reminder row id taken from the inserted URI.
     */
    public Long createReminder(long eventID) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.MINUTES, 5);
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
        Log.d("MNTTAG", " createReminder id : " + Long.parseLong(uri.getLastPathSegment()));
        return Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Updates only the columns whose arguments are meaningful. Start and end are written together
     * as a one-hour span only when pYear is positive, and title or description only when non-null
     * and non-empty. For example, pYear 0 with a new title changes the title and leaves the time
     * as it was. Returns the row count the provider reports.
     */
    public int updateEvent(long evnetID, String newTitle, String newDescription, int pYear, int pMonth, int pDayOfMounth, int pHour, int pMinute) {
        ContentValues values = new ContentValues();
        long startMillis = 0;
        long endMillis = 0;

        if (pYear > 0) {

            //Başlangıç zamanı
            Calendar beginTime = Calendar.getInstance();
            beginTime.set(pYear, pMonth, pDayOfMounth, pHour, pMinute, 0);
            startMillis = beginTime.getTimeInMillis();

            //Bitiş zamanı
            Calendar endTime = (Calendar) beginTime.clone();
            endTime.add(Calendar.HOUR_OF_DAY, 1);
            endMillis = endTime.getTimeInMillis();
        }


        //Verier
        if (startMillis > 0) {
            values.put(CalendarContract.Events.DTSTART, startMillis);
        }

        if (endMillis > 0) {
            values.put(CalendarContract.Events.DTEND, endMillis);
        }

        if (newTitle != null && !newTitle.isEmpty()) {
            values.put(CalendarContract.Events.TITLE, newTitle);
        }

        if (newDescription != null && !newDescription.isEmpty()) {
            values.put(CalendarContract.Events.DESCRIPTION, newDescription);
        }


        //Güncelle
        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, evnetID);
        int rows = cr.update(updateUri, values, null, null);
        Log.d("MNTTAG", "Rows updated: " + rows);
        return rows;
    }

    /**
     * Unpacks the Calendar into the field-based overload; a null pCalendar leaves year at zero, so
     * only the title and description can change.
     */
    public int updateEvent(long evnetID, String newTitle, String newDescription, Calendar pCalendar) {
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int minute = 0;

        if (pCalendar != null) {
            year = pCalendar.get(Calendar.YEAR);
            month = pCalendar.get(Calendar.MONTH);
            day = pCalendar.get(Calendar.DAY_OF_MONTH);
            hour = pCalendar.get(Calendar.HOUR_OF_DAY);
            minute = pCalendar.get(Calendar.MINUTE);
        }

        return updateEvent(evnetID, newTitle, newDescription, year, month, day, hour, minute);
    }

    /**
     * Deletes the single event row with this id and logs how many rows the provider removed.
     */
    public void deleteEvent(long evnetID) {
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, evnetID);
        int rows = cr.delete(deleteUri, null, null);
        Log.d("MNTTAG", "Rows deleted: " + rows);
    }

    /**
     * Lists this app's events in the window ending at the current moment and deletes them one by
     * one; a null list, returned when nothing matched, deletes nothing.
     */
    public void deleteEventPassedTime() {
        List<CalendarItem> calendarCallList = getAllEventList(true);
        //Silme işlemleri
        if (calendarCallList != null && calendarCallList.size() > 0) {
            for (CalendarItem item : calendarCallList) {
                deleteEvent(item.eventID);
            }
        }
    }

    /**
     * Works like deleteEventPassedTime but over the whole fixed window, so every event this app
     * stamped inside it is removed.
     */
    public void deleteAllEvent() {
        List<CalendarItem> calendarCallList = getAllEventList(false);
        //Silme işlemleri
        if (calendarCallList != null && calendarCallList.size() > 0) {
            for (CalendarItem item : calendarCallList) {
                deleteEvent(item.eventID);
            }
        }
    }

    /**
     * Queries the Instances table for occurrences of events stamped with this app's package,
     * highest event id first, and copies each row into a CalendarItem with reminderID left unset.
     * The window starts at a fixed point. When onlyPassedTime is true it ends at the current
     * moment; otherwise it ends at a fixed far point. Returns null, not an empty list, when no row
     * matches.
     */
    public List<CalendarItem> getAllEventList(boolean onlyPassedTime) {
        List<CalendarItem> result = null;

        String[] projection_calendar = new String[]{
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.TITLE,
                CalendarContract.Instances.DESCRIPTION,
                CalendarContract.Instances.DTSTART,
                CalendarContract.Instances.DTEND
        };

        String[] selection_args = {activity.getPackageName()};
        String sortOrder_calendar = CalendarContract.Instances.EVENT_ID + " DESC";
        Uri.Builder builder_calendar = CalendarContract.Instances.CONTENT_URI.buildUpon();

        Calendar startBase = Calendar.getInstance();
        startBase.set(2000, 0, 1, 0, 0, 0);
        long startMillis = startBase.getTimeInMillis();

        Calendar endTime = Calendar.getInstance();
        // When onlyPassedTime is true, endTime keeps the value from getInstance, which is the
        // current time.
        if (!onlyPassedTime) {
            endTime.set(2030, 11, 31, 23, 59, 59);
        }
        long endMillis = endTime.getTimeInMillis();

        // The Instances URI takes the window begin and end in milliseconds as two appended path
        // segments, in this order.
        ContentUris.appendId(builder_calendar, startMillis);
        ContentUris.appendId(builder_calendar, endMillis);
        Cursor eventCursor_calendar = cr.query(builder_calendar.build(), projection_calendar, CalendarContract.Instances.CUSTOM_APP_PACKAGE + " = ?", selection_args, sortOrder_calendar);
        if (eventCursor_calendar.moveToFirst()) {
            result = new ArrayList<>();
            do {
                CalendarItem item = new CalendarItem();
                // Column indexes follow the order of projection_calendar, so reordering that array
                // means changing these reads too.
                item.eventID = eventCursor_calendar.getLong(0);
                item.title = eventCursor_calendar.getString(1);
                item.description = eventCursor_calendar.getString(2);
                item.start = eventCursor_calendar.getLong(3);
                item.end = eventCursor_calendar.getLong(4);

                result.add(item);

                Log.d("MNTTAG", "item.eventID : " + item.eventID);
                Log.d("MNTTAG", "item.title : " + item.title);
                Log.d("MNTTAG", "item.description : " + item.description);
                Log.d("MNTTAG", "item.begin : " + item.start);
                Log.d("MNTTAG", "item.end : " + item.end);

            } while (eventCursor_calendar.moveToNext());
        }
        eventCursor_calendar.close();
        return result;
    }

    /**
     * Looks up one event by id within the same fixed Instances window and returns the first
     * matching row as a CalendarItem. Returns null when nothing matches or the cursor is null, and
     * closes the cursor on both paths.
     */
    public CalendarItem getEvent(Long pEventID) {

        String[] projection_calendar = new String[]{
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.TITLE,
                CalendarContract.Instances.DESCRIPTION,
                CalendarContract.Instances.DTSTART,
                CalendarContract.Instances.DTEND
        };

        String[] selection_args = {String.valueOf(pEventID)};
        String sortOrder_calendar = null;
        Uri.Builder builder_calendar = CalendarContract.Instances.CONTENT_URI.buildUpon();

        Calendar startBase = Calendar.getInstance();
        startBase.set(2000, 0, 1, 0, 0, 0);
        long startMillis = startBase.getTimeInMillis();

        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 31, 23, 59, 59);
        long endMillis = endTime.getTimeInMillis();
        ContentUris.appendId(builder_calendar, startMillis);
        ContentUris.appendId(builder_calendar, endMillis);
        Cursor eventCursor_calendar = cr.query(builder_calendar.build(), projection_calendar, CalendarContract.Instances.EVENT_ID + " = ?", selection_args, sortOrder_calendar);

        if (eventCursor_calendar != null && eventCursor_calendar.moveToFirst()) {
            CalendarItem item = new CalendarItem();
            item.eventID = eventCursor_calendar.getLong(0);
            item.title = eventCursor_calendar.getString(1);
            item.description = eventCursor_calendar.getString(2);
            item.start = eventCursor_calendar.getLong(3);
            item.end = eventCursor_calendar.getLong(4);

            Log.d("MNTTAG", "item.eventID : " + item.eventID);
            Log.d("MNTTAG", "item.title : " + item.title);
            Log.d("MNTTAG", "item.description : " + item.description);
            Log.d("MNTTAG", "item.begin : " + item.start);
            Log.d("MNTTAG", "item.end : " + item.end);

            eventCursor_calendar.close();
            return item;
        }
        if (eventCursor_calendar != null) {
            eventCursor_calendar.close();
        }
        return null;
    }

    /**
     * Reports whether an event with this id has an occurrence in the fixed window. Rows with
     * DELETED set are excluded, so an event that is marked deleted but still present counts as
     * absent.
     */
    private boolean existEvent(Long pEventID) {
        String[] projection_calendar = new String[]{
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.TITLE,
                CalendarContract.Instances.DESCRIPTION,
                CalendarContract.Instances.DTSTART,
                CalendarContract.Instances.DTEND
        };

        String[] selection_args = {String.valueOf(pEventID)};
        String sortOrder_calendar = null;
        Uri.Builder builder_calendar = CalendarContract.Instances.CONTENT_URI.buildUpon();

        Calendar startBase = Calendar.getInstance();
        startBase.set(2000, 0, 1, 0, 0, 0);
        long startMillis = startBase.getTimeInMillis();

        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 31, 23, 59, 59);
        long endMillis = endTime.getTimeInMillis();
        ContentUris.appendId(builder_calendar, startMillis);
        ContentUris.appendId(builder_calendar, endMillis);
        Cursor eventCursor_calendar = cr.query(builder_calendar.build(), projection_calendar, CalendarContract.Instances.EVENT_ID + " = ? AND " + CalendarContract.Events.DELETED + " = 0", selection_args, sortOrder_calendar);

        if (eventCursor_calendar != null && eventCursor_calendar.moveToFirst()) {
            eventCursor_calendar.close();
            return true;
        } else {
            if (eventCursor_calendar != null) {
                eventCursor_calendar.close();
            }
            return false;
        }
    }

    /**
     * Inserts the event and then a reminder for it, returning the event id only when both inserts
     * give positive ids; otherwise it returns null, and an event already inserted stays in place.
     */
    public Long createEventReminder(String title, String description, int pYear, int pMonth, int pDayOfMounth, int pHour, int pMinute) {
        Long eventID = createEvent(title, description, pYear, pMonth, pDayOfMounth, pHour, pMinute);
        if (eventID != null && eventID > 0) {
            Long reminderID = createReminder(eventID);
            if (reminderID != null && reminderID > 0) {
                Log.d("MNTTAG", "Hatırlatma kaydedildi.");
                return eventID;
            }
        }
        return null;
    }

    /**
     * Unpacks the Calendar into the field-based overload; pCalendar must not be null because its
     * fields are read directly.
     */
    public Long createEventReminder(String title, String description, Calendar pCalendar) {
        int year = pCalendar.get(Calendar.YEAR);
        int month = pCalendar.get(Calendar.MONTH);
        int day = pCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = pCalendar.get(Calendar.MINUTE);
        return createEventReminder(title, description, year, month, day, hour, minute);
    }


    /**
     * When existEvent finds the id, the event is updated in place and the same id is returned,
     * with no new reminder added. Otherwise a new event with a reminder is created, so the
     * returned id can differ from eventID.
     */
    public Long createOrUpdateEventReminder(Long eventID, String title, String description, Calendar pCalendar) {
        if (existEvent(eventID)) {
            if (eventID != null && eventID > 0) {
                updateEvent(eventID, title, description, pCalendar);
                return eventID;
            }
        }
        return createEventReminder(title, description, pCalendar);
    }

}
