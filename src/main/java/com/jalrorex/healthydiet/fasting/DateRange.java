/*
 * Mutable pair of start and end Dates, with no checks on either.
 */
package com.jalrorex.healthydiet.fasting;

import java.util.Date;

public class DateRange {
    public Date startDate;
    public Date endDate;
}
