/*
 * Holds a list of workout names and a list of integer calories, set and read independently;
 * nothing here keeps their sizes equal.
 */
package app.nutrition;

import java.util.List;

public class WorkoutData {
    private List<String> workoutNameList;
    private List<Integer> caloriesList;

    public List<Integer> getCaloriesList() {
        return caloriesList;
    }

    public List<String> getWorkoutNameList() {
        return workoutNameList;
    }

    public void setCaloriesList(List<Integer> caloriesList) {
        this.caloriesList = caloriesList;
    }

    public void setWorkoutNameList(List<String> workoutNameList) {
        this.workoutNameList = workoutNameList;
    }
}
