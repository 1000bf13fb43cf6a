/*
 * Stand-in for SingleRowCalendar (com.michalsvec.singlerowcalendar.calendar.CalendarViewManager),
 * written for this build: the app's choice of item layout per date and how a date is shown in it.
 */
package com.michalsvec.singlerowcalendar.calendar;

import java.util.Date;

public interface CalendarViewManager {

    int setCalendarViewResourceId(int position, Date date, boolean isSelected);

    void bindDataToCalendarView(SingleRowCalendarAdapter.CalendarViewHolder holder, Date date, int position, boolean isSelected);
}
