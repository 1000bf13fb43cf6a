/*
 * A plain holder for the fasting state, with no logic of its own. Each field starts at a fixed
 * default and changes only through its setter, with no checks. Each getter hands back the stored
 * value as it is. @Keep stops code shrinking from removing or renaming these members, so a
 * serializer that works by name still finds them.
 */
package com.jalrorex.healthydiet.fasting;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Date;

/**
 * The fasting state that the ongoing notification shows, stored as JSON under "fasti_modal".
 * Callers set it through its setters (setStart_time, setFasting_hour ...) and read it through the
 * getters.
 */
@Keep
public class FastingNotiModal {
    /**
     * Null until set. getWeek_fasts returns this same list, so a caller that changes it changes
     * this object's list too.
     */
    private ArrayList<FastDate> week_fasts = null;
    private String fasting_type = "";
    /**
     * Defaults to 14 until set.
     */
    private int fasting_hour = 14;
    /**
     * Both times stay 0 until set, and no setter checks that end_time comes after start_time.
     */
    private long start_time = 0;
    private long end_time = 0;
    /**
     * The last meal time is kept twice, as a Date and as a nullable Long. Neither setter updates
     * the other.
     */
    private Date last_meal_time = null;
    private Long last_meal_time_long = null;

    /**
     * Null until set.
     */
    private String state = null;

    public ArrayList<FastDate> getWeek_fasts() { return week_fasts; }
    public void setWeek_fasts(ArrayList<FastDate> week_fasts) { this.week_fasts = week_fasts; }
    public String getFasting_type() { return fasting_type; }
    public void setFasting_type(String fasting_type) { this.fasting_type = fasting_type; }
    public int getFasting_hour() { return fasting_hour; }
    public void setFasting_hour(int fasting_hour) { this.fasting_hour = fasting_hour; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public Date getLast_meal_time() { return last_meal_time; }
    public void setLast_meal_time(Date last_meal_time) { this.last_meal_time = last_meal_time; }
    public Long getLast_meal_time_long() { return last_meal_time_long; }
    public void setLast_meal_time_long(Long last_meal_time_long) { this.last_meal_time_long = last_meal_time_long; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
