package com.jalrorex.healthydiet.model;

/**
 * One entry of a weekly workout plan, as WorkoutPlanPresenter hands them to its view.
 */
public class WorkoutPlanModel {
}
