/*
 * Stand-in for SingleRowCalendar
 * (com.michalsvec.singlerowcalendar.calendar.CalendarChangesObserver), written for this build:
 * told when the selection changes and when the strip scrolls to another week or month.
 */
package com.michalsvec.singlerowcalendar.calendar;

import java.util.Date;

public interface CalendarChangesObserver {

    default void whenWeekMonthYearChanged(String weekNumber, String monthNumber, String monthName, String year, Date date) {
    }

    default void whenSelectionChanged(boolean isSelected, int position, Date date) {
    }

    default void whenCalendarScrolled(int dx, int dy) {
    }

    default void whenSelectionRestored() {
    }

    default void whenSelectionRefreshed() {
    }
}
