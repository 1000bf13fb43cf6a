/*
 * Holds a list of workout names and a list of integer calorie values, each set and read as a whole
 * list.
 */
package com.jalrorex.healthydiet.model;

import java.util.List;

public class WorkoutModal {

    private List<String> workoutNameList;
    /**
     * Nothing here ties the two lists together or checks that their sizes match; callers pairing
     * entries by index must keep them aligned.
     */
    private List<Integer> caloriesList;

    public List<String> getWorkoutNameList() {
        return workoutNameList;
    }

    public void setWorkoutNameList(List<String> workoutNameList) {
        this.workoutNameList = workoutNameList;
    }

    public List<Integer> getCaloriesList() {
        return caloriesList;
    }

    public void setCaloriesList(List<Integer> caloriesList) {
        this.caloriesList = caloriesList;
    }
}
