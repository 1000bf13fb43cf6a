/*
 * Mutable holder for three lists: day labels, step-burn values and workout-burn values. Each list
 * is stored as given and is null until set.
 */
package com.jalrorex.healthydiet.model.dummy;

import java.util.List;

public class MyBurnedDataDummy {

    /**
     * Nothing ties these lists together. If they are read side by side by index, whoever sets them
     * must keep their lengths equal.
     */
    private List<String> dayaList;
    private List<Integer> stepsBurnList;
    private List<Integer> workoutBurnedList;

    public List<String> getDayaList() {
        return dayaList;
    }

    public void setDayaList(List<String> dayaList) {
        this.dayaList = dayaList;
    }

    public List<Integer> getStepsBurnList() {
        return stepsBurnList;
    }

    public void setStepsBurnList(List<Integer> stepsBurnList) {
        this.stepsBurnList = stepsBurnList;
    }

    public List<Integer> getWorkoutBurnedList() {
        return workoutBurnedList;
    }

    public void setWorkoutBurnedList(List<Integer> workoutBurnedList) {
        this.workoutBurnedList = workoutBurnedList;
    }
}
