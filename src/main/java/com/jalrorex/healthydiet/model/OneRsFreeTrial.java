/*
 * Holds the settings of a trial offer as plain fields: an enabled marker, a counter and its
 * visibility flag, trial days and price, and paid days and price.
 */
package com.jalrorex.healthydiet.model;

public class OneRsFreeTrial {
    /**
     * The enabled marker is a String, not a boolean, so checks must compare text and a missing
     * value arrives as null.
     */
    private String is_enabled;
    /**
     * The underscore names below are kept as they are, so mapping by field or bean name expects
     * keys such as "counter_vis" and "paid_price".
     */
    private int counter;
    private int days;
    private int price;
    /**
     * Visibility of the counter is stored separately from the counter value; setting one does not
     * change the other.
     */
    private boolean counter_vis;
    /**
     * Paid price and days are separate from the trial price and days; no relation between them is
     * enforced.
     */
    private int paid_price;
    private int paid_days;

    public String getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(String is_enabled) {
        this.is_enabled = is_enabled;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isCounter_vis() {
        return counter_vis;
    }

    public void setCounter_vis(boolean counter_vis) {
        this.counter_vis = counter_vis;
    }

    public int getPaid_price() {
        return paid_price;
    }

    public void setPaid_price(int paid_price) {
        this.paid_price = paid_price;
    }

    public int getPaid_days() {
        return paid_days;
    }

    public void setPaid_days(int paid_days) {
        this.paid_days = paid_days;
    }
}
