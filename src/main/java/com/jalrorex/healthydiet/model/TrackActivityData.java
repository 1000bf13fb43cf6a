/*
 * Room entity recording one activity on a date with its total time and total calories burned. key
 * is a boxed Integer with autoGenerate. The constructor leaves key null, and Room assigns a value
 * on insert.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class TrackActivityData {

    @PrimaryKey(autoGenerate = true)
    public Integer key;
    public String activityName;
    public String date;
    public Integer totalTime;
    public Integer totalCalorieBurn;

    /**
     * This is the only constructor, so Room builds rows through it by matching parameter names to
     * the field names.
     */
    public TrackActivityData(String activityName, String date, Integer totalTime, Integer totalCalorieBurn) {
        this.activityName = activityName;
        this.date = date;
        this.totalTime = totalTime;
        this.totalCalorieBurn = totalCalorieBurn;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDate() {
        return date;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public Integer getTotalCalorieBurn() {
        return totalCalorieBurn;
    }

}
