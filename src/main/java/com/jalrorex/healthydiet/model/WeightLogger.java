/*
 * Room entity for one weight entry with its unit and its date, week and month labels; Room
 * generates key. Getters exist only for weight and date, so measureUnit, week and month are read
 * as public fields.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WeightLogger {

    @PrimaryKey(autoGenerate = true)
    public int key;
    public float weight;
    public String measureUnit;
    public String date;
    public String week;
    public String month;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setMonth(String month) {
        this.month = month;
    }

}
