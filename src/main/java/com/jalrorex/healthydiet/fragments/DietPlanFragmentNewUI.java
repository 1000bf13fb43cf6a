package com.jalrorex.healthydiet.fragments;

/**
 * The personalised plan screen's new plan, shown once a new plan is created. Its injector sets
 * exactly WeeklyDietPlanFragment's fields, and it shows that weekly plan with the screen's extras
 * as its arguments.
 */
public class DietPlanFragmentNewUI extends WeeklyDietPlanFragment {
}
