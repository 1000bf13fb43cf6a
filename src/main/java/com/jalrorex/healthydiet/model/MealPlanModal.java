package com.jalrorex.healthydiet.model;

import java.util.List;

/**
 * Public fields with no accessors. numberOfDays starts at 0, and the strings and list start as
 * null.
 */
public class MealPlanModal {
    public String continent;
    public String country;
    public String udid;
    public int numberOfDays;
    public String dietType;
    public List<DietAndExercisePlan> dietAndExercisePlanList;



}
