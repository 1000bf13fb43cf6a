/*
 * Stand-in for SingleRowCalendar (com.michalsvec.singlerowcalendar.utils.DateUtils), written for
 * this build: short texts for a date in the device's language.
 */
package com.michalsvec.singlerowcalendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    /** e.g. "Mon" */
    public String getDay3LettersName(Date date) {
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }

    /** e.g. "07" */
    public String getDayNumber(Date date) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(date);
    }

    String getMonthName(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    String getMonthNumber(Date date) {
        return new SimpleDateFormat("MM", Locale.getDefault()).format(date);
    }

    String getYear(Date date) {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(date);
    }

    String getWeekNumber(Date date) {
        return new SimpleDateFormat("w", Locale.getDefault()).format(date);
    }

    /** Week, month number, month name and year of a date, in that order. */
    public String[] describe(Date date) {
        return new String[]{getWeekNumber(date), getMonthNumber(date), getMonthName(date), getYear(date)};
    }
}
