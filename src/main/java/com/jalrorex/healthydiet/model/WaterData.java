/*
 * Room entity counting glasses of water per day. date is the primary key, so each date has at most
 * one row holding that day's count.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class WaterData implements Serializable {

    public int numberOfGlass;
    @PrimaryKey
    @NonNull
    public String date;

    public WaterData(int numberOfGlass, String date) {
        this.numberOfGlass = numberOfGlass;
        this.date = date;
    }
}
