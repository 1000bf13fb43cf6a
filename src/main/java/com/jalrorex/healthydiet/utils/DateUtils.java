/*
 * Turns dates into display strings with SimpleDateFormat: the two-digit day of month from epoch
 * milliseconds, a day-month-year form and a day-month form, using a Spanish or French locale when
 * the device language is es or fr.
 */
package com.jalrorex.healthydiet.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private SimpleDateFormat simpleDateFormat;

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe;
     * DateFormat.format treats the boxed long as epoch milliseconds in the default time zone, so
     * day 5 gives 05.
     */
    public static String format(long millis) {

        /*
         * Returns the day of the month as two digits.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        return dateFormat.format(millis);
    }

    public static String dateFormat(Date date) {

        SimpleDateFormat simpleDateFormat = null;
        Locale locale = Locale.getDefault();

        // Only the language is checked, so es-MX or fr-CA still get es-ES or fr-FR names; other
        // languages use the default locale.
        if (locale.getLanguage().equals("es") || locale.getLanguage().equals("fr")) {

            if (locale.getLanguage().equals("es")) {
                Locale locale1 = new Locale("es", "ES");
                simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", locale1);
            } else if (locale.getLanguage().equals("fr")) {
                Locale locale1 = new Locale("fr", "FR");
                simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", locale1);
            }
        } else {
            simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
        }

        return simpleDateFormat.format(date);
    }


    public static String dateFormatWithoutYear(Date date) {

        SimpleDateFormat simpleDateFormat = null;
        Locale locale = Locale.getDefault();

        if ((locale.getLanguage().equals("es") || locale.getLanguage().equals("fr"))) {
            if (locale.getLanguage().equals("es")) {
                Locale locale1 = new Locale("es", "ES");
                simpleDateFormat = new SimpleDateFormat("dd MMM", locale1);
            } else if (locale.getLanguage().equals("fr")) {
                Locale locale1 = new Locale("fr", "FR");
                simpleDateFormat = new SimpleDateFormat("dd MMM", locale1);
            }
        } else {
            simpleDateFormat = new SimpleDateFormat("dd MMM");
        }

        return simpleDateFormat.format(date);
    }
}
