package com.jalrorex.healthydiet.model;

import java.util.List;

/**
 * A workout challenge as the raw workout_plan_first file holds it: its days in order.
 */
public class WorkoutChallenge {

    private List<WorkoutListItem> workouts;

    public List<WorkoutListItem> getWorkouts() {
        return workouts;
    }
}
