/*
 * Room entity for one step or exercise record. It holds a long value and calorie count, date, week
 * and month labels, a type, a duration and a per-hour calorie rate.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class StepsAndExerciseData implements Serializable {

    public String date;
    /**
     * exercise is the primary key and date is not part of it, so only one row exists per exercise
     * name. A second insert with the same name and a different date collides with the existing
     * row.
     */
    @PrimaryKey
    @NonNull
    public String exercise;
    /**
     * value and calorie are long, while duration and caloriePerHour are int.
     */
    public long value;
    public long calorie;
    public String week;
    public String month;
    public String exerciseType;
    public int duration;
    public int caloriePerHour;

    public long getCalorie() {
        return calorie;
    }

    public void setCalorie(long calorie) {
        this.calorie = calorie;
    }

    public int getCaloriePerHour() {
        return caloriePerHour;
    }

    public void setCaloriePerHour(int caloriePerHour) {
        this.caloriePerHour = caloriePerHour;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getExercise() {
        return exercise;
    }
}
