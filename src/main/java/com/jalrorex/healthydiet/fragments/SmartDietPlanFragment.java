package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.dao.SmartPlanDao;

import javax.inject.Inject;

/**
 * The weekly plan screen with the smart-plan store added: its injector sets the same fields as
 * WeeklyDietPlanFragment's plus mSmartPlanDao; the plan refresh and recipe-fetch callbacks drive
 * the inherited lists, date and genarate().
 */
public class SmartDietPlanFragment extends WeeklyDietPlanFragment {
    @Inject
    public SmartPlanDao mSmartPlanDao;
}
