package com.jalrorex.healthydiet.widget;

/**
 * One point of the calorie timeline chart: a day's value and the day (epoch millis).
 */
public class InputData {

    private final int value;
    private long millis;

    public InputData(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public long getMillis() {
        return millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }
}
