/*
 * Holds one whole-number count of calories burned, read and written through a plain getter and
 * setter.
 */
package com.jalrorex.healthydiet.model;

public class CalorieBurned {

   private int calorieBurned;

    public int getCalorieBurned() {
        return calorieBurned;
    }

    public void setCalorieBurned(int calorieBurned) {
        this.calorieBurned = calorieBurned;
    }
}
