package com.jalrorex.healthydiet.model;

/**
 * One workout of a challenge day: its name, the calories it burns per hour and its length in
 * minutes.
 */
public class WorkoutModelForChallenge {

    private String name;
    private int caloriePerHour;
    private int workoutTime;

    public String getName() {
        return name;
    }

    public int getCaloriePerHour() {
        return caloriePerHour;
    }

    public int getWorkoutTime() {
        return workoutTime;
    }
}
