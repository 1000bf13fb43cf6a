package com.jalrorex.healthydiet.model;

import java.util.List;

/**
 * The workouts of one challenge day.
 */
public class WorkoutListItem {

    private List<WorkoutModelForChallenge> workouts;

    public List<WorkoutModelForChallenge> getWorkouts() {
        return workouts;
    }
}
