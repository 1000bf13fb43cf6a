package com.jalrorex.healthydiet.model;

/**
 * One meal of the day as the meal list preference stores it: its tag, title, whether it is shown,
 * and its share of the day's calories in percent.
 */
public class CustomMealItem {

    private String title;
    private String tag;
    private boolean enabled;
    private int pct;

    public int getPct() {
        return pct;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPct(int pct) {
        this.pct = pct;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
