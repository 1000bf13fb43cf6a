/*
 * Builds the fourteen nutrient goal sliders for the nutrition goal screen, in a fixed display
 * order. Each entry reads the user's saved value from preferences under its label key, or a
 * default when nothing is saved. Most entries are made by RowAndMealHelper.newGoalSlider. Fiber,
 * sugar and sodium are instead built with setters for name, label, step size, progress and goal.
 */
package com.jalrorex.healthydiet.activities;

import com.pixplicity.easyprefs.library.Prefs;

import app.nutrition.GoalSlider;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class NutritionGoalListCallable implements Callable {
    public final SetNutritionGoalActivity activity;
    public NutritionGoalListCallable(SetNutritionGoalActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object call() throws Exception {
        ArrayList dataList = new ArrayList<GoalSlider>();
        dataList.add( RowAndMealHelper.newGoalSlider("Fat Saturated","fat_saturated",  Prefs.getInt("fat_saturated", 20),2,60));
        int fiber = Prefs.getInt("fiber", 32);
        GoalSlider fiberSlider = new GoalSlider();
        fiberSlider.setName("Fiber");
        // The label matches the preference key read above: fiber defaults to 32, with a step of 2
        // and a goal of 60.
        fiberSlider.setLabel("fiber");
        fiberSlider.setStepSize(2);
        fiberSlider.setProgress(fiber);
        fiberSlider.setGoal(60);
        dataList.add(fiberSlider);
        int sugar = Prefs.getInt("sugar", 33);
        GoalSlider sugarSlider = new GoalSlider();
        sugarSlider.setName("Sugar");
        sugarSlider.setLabel("sugar");
        sugarSlider.setStepSize(1);
        sugarSlider.setProgress(sugar);
        sugarSlider.setGoal(60);
        dataList.add(sugarSlider);
        dataList.add( RowAndMealHelper.newGoalSlider("Fat Mono","fat_mono",  Prefs.getInt("fat_mono", 40),2,100));
        // Sodium uses a larger step of 10 against a goal of 6000 and starts at 4000 when nothing
        // is saved.
        int sodium = Prefs.getInt("sodium", 4000);
        GoalSlider sodiumSlider = new GoalSlider();
        sodiumSlider.setName("Sodium");
        sodiumSlider.setLabel("sodium");
        sodiumSlider.setStepSize(10);
        sodiumSlider.setProgress(sodium);
        sodiumSlider.setGoal(6000);
        dataList.add(sodiumSlider);
        int calcium = Prefs.getInt("calcium", 1200);
        // Only calcium is clamped, so a stored 3000 is shown as 2500, the same value passed as its
        // last argument. Other saved values go through unchanged.
        if(calcium>2500){
            calcium = 2500;
        }
        dataList.add( RowAndMealHelper.newGoalSlider("Calcium","calcium",  calcium,10,2500));
        dataList.add( RowAndMealHelper.newGoalSlider("Iron","iron",  Prefs.getInt("iron", 20),2,60));
        dataList.add( RowAndMealHelper.newGoalSlider("VitaminC","vitamin_c",  Prefs.getInt("vitamin_c", 90),2,150));
        dataList.add( RowAndMealHelper.newGoalSlider("VitaminA","vitamin_a",  Prefs.getInt("vitamin_a", 900),2,2000));
        dataList.add( RowAndMealHelper.newGoalSlider("Potassium","potassium",  Prefs.getInt("potassium", 3500),2,5000));
        dataList.add( RowAndMealHelper.newGoalSlider("Cholesterol","cholesterol",  Prefs.getInt("cholesterol", 300),2,400));
        // Trans fat, polyunsaturated fat and vitamin D all start at 0 when nothing is saved.
        dataList.add( RowAndMealHelper.newGoalSlider("Trans Tat","trans_fat",  Prefs.getInt("trans_fat", 0),2,400));
        dataList.add( RowAndMealHelper.newGoalSlider("Polyunsaturated Fat","poly_unsaturated",  Prefs.getInt("poly_unsaturated", 0),2,400));
        dataList.add( RowAndMealHelper.newGoalSlider("Vitamin D","vitamin_d",  Prefs.getInt("vitamin_d", 0),2,400));

        return dataList;
    }
}
