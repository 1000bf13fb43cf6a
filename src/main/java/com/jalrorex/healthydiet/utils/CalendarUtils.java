/*
 * Provides date helpers for calendar screens: formatting a month and year, finding the
 * Monday-to-Sunday week of a month that holds a given day, and a pooled GregorianCalendar subclass
 * that keeps only the date part. findCurrentWeek first builds every week label of the month and
 * then searches them by day of month. DateOnlyCalendar instances come from a pool of at most five
 * through fromTime or today. recycle hands an instance back to that pool, so a caller must stop
 * using it afterwards.
 */
package com.jalrorex.healthydiet.utils;

import androidx.core.util.Pools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CalendarUtils {


    /**
     * Gives the two-digit month, a space, then the four-digit year, each formatted with
     * SimpleDateFormat in the default locale.
     */
    public static String formatMonthYear(Date date) {
        String month = new SimpleDateFormat("MM").format(date);
        String year = new SimpleDateFormat("yyyy").format(date);
        return month + " " + year;
    }

    /**
     * Returns a label "start-end Mon" for the week that holds the day of month of date. The start
     * is a Monday, the end is six days later, and the month abbreviation is that of the start day.
     */
    public static String findCurrentWeek(Date date) {
        int d = 0;
        ArrayList<String> weekDateList = new ArrayList();
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        // weeks run Monday to Sunday, starting from the first Monday of the month
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        Date date1 = c.getTime();
        // This is the highest DAY_OF_WEEK_IN_MONTH of the month: four for a 28-day month and five
        // otherwise, giving one label per such week. The last label can run into the next month,
        // e.g. "29-4".
        final int numWeeks = c.getActualMaximum(Calendar.DAY_OF_WEEK_IN_MONTH);
        for (int i = 0; i < numWeeks; i++) {
            c.setTime(date1);
            c.add(Calendar.DAY_OF_YEAR, 6);
            final Date date2 = c.getTime();
            System.out.println(date1.getDate() + "-" + date2.getDate() + " " + new SimpleDateFormat("MMM").format(date1));
            weekDateList.add(date1.getDate() + "-" + date2.getDate() + " " + new SimpleDateFormat("MMM").format(date1));
            // One more day after the Sunday gives the next Monday for the following pass.
            c.add(Calendar.DAY_OF_YEAR, 1);
            date1 = c.getTime();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String currentDate = sdf.format(date);
        d = Integer.parseInt(currentDate);
        for (int i = 0; i < weekDateList.size(); i++) {
            // Takes the "start-end" part before the space and splits it into the two day numbers.
            String[] weekRange = weekDateList.get(i).split("\\s+")[0].split("-");
            int startDate = Integer.parseInt(weekRange[0]);
            int endDate = Integer.parseInt(weekRange[1]);
            // The last label is returned without a range test, which covers a wrapped range such
            // as 29-4 and any day before the first Monday. For example, with the first Monday on
            // the 3rd, day 12 matches 10-16, while day 1 matches nothing earlier and gets the last
            // label.
            if (i == weekDateList.size() - 1) {
                return weekDateList.get(i);
            }
            if (d >= startDate && d <= endDate) {
                return weekDateList.get(i);
            }
        }

        return null;
    }

    public static class DateOnlyCalendar extends GregorianCalendar {

        private DateOnlyCalendar() {
            super();
        }

        /**
         * Holds up to five released instances for reuse. acquire gives null when the pool is
         * empty, and obtain then builds a new instance.
         */
        private static Pools.SimplePool<DateOnlyCalendar> sPools = new Pools.SimplePool<>(5);

        private static DateOnlyCalendar obtain() {
            DateOnlyCalendar instance = sPools.acquire();
            if (instance == null) {
                return new DateOnlyCalendar();
            } else {
                return instance;
            }
        }

        /**
         * Returns null for a negative time. Otherwise the instance is set to midnight of that day
         * in its time zone, with Sunday as the first day of the week. A pooled instance carries
         * the default time zone that recycle gave it.
         */
        public static DateOnlyCalendar fromTime(long time) {
            if (time < 0)
                return null;
            DateOnlyCalendar calendar = obtain();
            calendar.setTimeInMillis(time);
            calendar.stripTime();
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            return calendar;
        }

        public static DateOnlyCalendar today() {
            return fromTime(System.currentTimeMillis());
        }

        public void stripTime() {
            set(Calendar.HOUR_OF_DAY, 0);
            set(Calendar.MINUTE, 0);
            set(Calendar.SECOND, 0);
            set(Calendar.MILLISECOND, 0);
        }

        /**
         * Resets the time zone before pooling so the next fromTime caller reads default-zone
         * fields. SimplePool throws IllegalStateException if this instance is already in the pool.
         */
        public void recycle() {
            setTimeZone(TimeZone.getDefault());
            sPools.release(this);
        }

        /**
         * Moves other to the last day of its month, compares full times, then puts its day back,
         * so other is changed during the call. For example, this on the 1st of a month against
         * other anywhere in the previous month gives true.
         */
        public boolean monthAfter(DateOnlyCalendar other) {
            int day = other.get(Calendar.DAY_OF_MONTH); // other day
            other.set(Calendar.DAY_OF_MONTH, other.getActualMaximum(Calendar.DAY_OF_MONTH)); // last day of other's month
            boolean after = getTimeInMillis() > other.getTimeInMillis();
            other.set(Calendar.DAY_OF_MONTH, day); // restore the original day
            return after;
        }

        /**
         * Same pattern against the first day of other's month: this on any day of the month before
         * other's month gives true.
         */
        public boolean monthBefore(DateOnlyCalendar other) {
            int day = other.get(Calendar.DAY_OF_MONTH); // other day
            other.set(Calendar.DAY_OF_MONTH, 1); // first day of other's month
            boolean before = getTimeInMillis() < other.getTimeInMillis();
            other.set(Calendar.DAY_OF_MONTH, day); // restore the original day
            return before;
        }

        /**
         * Compares only the year and month fields, each read in its own calendar's time zone.
         */
        public boolean sameMonth(DateOnlyCalendar other) {
            return get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.MONTH) == other.get(Calendar.MONTH);
        }
    }
}
