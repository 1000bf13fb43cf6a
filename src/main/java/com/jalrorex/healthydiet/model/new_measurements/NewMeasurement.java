/*
 * Room entity for one measurement: a float value with its unit and date, labelled by tag. Room
 * generates key, and every field has a getter and setter except key.
 */
package com.jalrorex.healthydiet.model.new_measurements;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NewMeasurement {

    public float value;
    public String date;
    public String unit;
    public String tag;
    /**
     * key is declared last but is still the primary key, because Room does not depend on field
     * order.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
