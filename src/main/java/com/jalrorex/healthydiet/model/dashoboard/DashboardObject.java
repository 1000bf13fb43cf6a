/*
 * Mutable holder for one dashboard view: a total calorie count, a fasting-day flag, and an ordered
 * map of named sections to ListObj summaries. Everything is set from outside, and nothing here
 * computes one field from another.
 */
package com.jalrorex.healthydiet.model.dashoboard;

import java.util.LinkedHashMap;

public class DashboardObject {

    /**
     * Starts at 0, and the flag starts at false, until the setters run.
     */
    private int totalCalorieConsumed = 0;
    /**
     * A LinkedHashMap keeps insertion order, so iterating it yields the sections in the order they
     * were put. This stays null until setMap is called.
     */
    private LinkedHashMap<String,ListObj> map;
    private boolean isIntermittentFastingDay=false;

    public int getTotalCalorieConsumed() {
        return totalCalorieConsumed;
    }

    public void setTotalCalorieConsumed(int totalCalorieConsumed) {
        this.totalCalorieConsumed = totalCalorieConsumed;
    }

    public LinkedHashMap<String, ListObj> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, ListObj> map) {
        this.map = map;
    }

    public boolean isIntermittentFastingDay() {
        return isIntermittentFastingDay;
    }

    public void setIntermittentFastingDay(boolean intermittentFastingDay) {
        isIntermittentFastingDay = intermittentFastingDay;
    }
}
