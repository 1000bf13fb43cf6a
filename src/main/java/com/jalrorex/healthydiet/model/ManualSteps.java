/*
 * Stores a step count entered for a day in Room. date is the primary key, so each date string
 * holds one count, and inserting another count for that date targets the same row.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ManualSteps {

    @PrimaryKey
    @NonNull
    private String date;
    private int steps;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

}
