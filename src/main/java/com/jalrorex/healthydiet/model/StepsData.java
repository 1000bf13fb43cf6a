package com.jalrorex.healthydiet.model;

/**
 * Steps of one day, with the day and the week and month it falls in, as the step timelines list
 * them.
 */
public class StepsData {

    private int steps;
    private String date;
    private String week;
    private String month;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
