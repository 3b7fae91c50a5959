/*
 * Serializable holder for one calendar event: its id, an optional reminder id, its text, and its
 * start and end times in epoch milliseconds.
 */
package com.welriren.framework.ui.utils.calendar;

import java.io.Serializable;

public class CalendarItem implements Serializable {

    public Long eventID;
    public Long reminderID;

    public String title;
    public String description;

    public Long start;
    public Long end;

    public CalendarItem(){}

    public CalendarItem(Long pEventID,Long pReminderID){
        eventID = pEventID;
        reminderID = pReminderID;
    }
}
