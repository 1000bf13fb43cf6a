/*
 * Stores one measurement as a row of a Room table, holding its name, value and measure as text
 * under an integer key that Room generates.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Measurement {

    /**
     * Left at 0 on new objects, so Room assigns the next key when it inserts the row.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;
    public String name;
    public String value;
    public String measure;

    public Measurement(String name, String value, String measure) {
        this.name = name;
        this.value = value;
        this.measure = measure;
    }

    public String getMeasure() {
        return measure;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
