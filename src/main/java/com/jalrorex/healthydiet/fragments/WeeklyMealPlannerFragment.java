package com.jalrorex.healthydiet.fragments;

/**
 * The meal planner's weekly body, opened from the planner tab and after a diet is picked. Its
 * injector sets exactly WeeklyDietPlanFragment's fields, and it shows that weekly plan for the
 * diet and macros the picker stored.
 */
public class WeeklyMealPlannerFragment extends WeeklyDietPlanFragment {
}
