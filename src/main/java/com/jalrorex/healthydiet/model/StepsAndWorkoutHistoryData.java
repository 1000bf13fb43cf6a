package com.jalrorex.healthydiet.model;

/**
 * One day of the steps history: steps taken, the calories they burned and the day's workout
 * calories and minutes.
 */
public class StepsAndWorkoutHistoryData {

    private int steps;
    private int stepsCalorieBurned;
    private int workoutCalorieBurned;
    private int workoutDuration;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getStepsCalorieBurned() {
        return stepsCalorieBurned;
    }

    public void setStepsCalorieBurned(int stepsCalorieBurned) {
        this.stepsCalorieBurned = stepsCalorieBurned;
    }

    public int getWorkoutCalorieBurned() {
        return workoutCalorieBurned;
    }

    public void setWorkoutCalorieBurned(int workoutCalorieBurned) {
        this.workoutCalorieBurned = workoutCalorieBurned;
    }

    public void setWorkoutDuration(int workoutDuration) {
        this.workoutDuration = workoutDuration;
    }
}
