/*
 * Turns a daily calorie target read from Prefs into gram goals for protein, carbs and fat, and
 * writes them back to Prefs. The static methods take a Context on each call. The instance methods
 * instead read mContext, which only calculateDailyMacros sets, so that call has to come first on
 * the same instance.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import com.jalrorex.healthydiet.prefs.Prefs;

public class MacroNutrients {

    private int mDailyCalorie;
    private String mDailyActivityLevel;
    private Context mContext;

    /**
     * Only stores the context; no values are computed here.
     */
    public void calculateDailyMacros(Context context) {
        mContext = context;
    }

    //1g Protein = 4 kcal
    //1g Fat = 9kcal

    public static void saveDailyProteinIntake(Context context) {
        // Splits calories 40% carbs, 30% protein and 30% fat, truncating at each integer division.
        // For 2000 kcal: carbs 800/4=200 g, protein 600/4=150 g, fat 600/9=66 g.
        int totalCalories = Prefs.getDailyCalorieValue(context);

        int totalCarbCal = ((totalCalories * 40) / 100);
        int totalCarbs = (totalCarbCal / 4);

        int totalProteinCal = ((totalCalories * 30) / 100);

        int totalProtein = (totalProteinCal / 4);

        int totalFatCal = ((totalCalories * 30) / 100);

        int totalFat = (totalFatCal / 9);

        Prefs.setDailyProtienGoalValue(context, totalProtein);
        Prefs.setDailyCarbsGoalValue(context, totalCarbs);
        Prefs.setDailyFatGoalValue(context, totalFat);
        //set Macros index for identify.
        Prefs.setMacrosIndex(context, 0);
    }

    /**
     * Writes fixed goals of 52 g protein, 70 g carbs and 26 g fat whatever the stored calorie
     * value is, and sets the same macros index 0 as saveDailyProteinIntake.
     */
    public static void saveDailyProteinIntakeForFasting(Context context) {
        Prefs.setDailyProtienGoalValue(context, 52);
        Prefs.setDailyCarbsGoalValue(context, 70);
        Prefs.setDailyFatGoalValue(context, 26);
        //set Macros index for identify.
        Prefs.setMacrosIndex(context, 0);
    }

    private void saveDailyCarbInTake() {
        int totalCalories = Prefs.getDailyCalorieValue(mContext);

        int totalProtienCal = Prefs.getDailyProteinValue(mContext) * 4;
        int totalFatCal = Prefs.getDailyFatValue(mContext) * 9;

        int totalNutrientsCal = totalProtienCal + totalFatCal;
        // Carbs get whatever calories protein and fat leave. At 2000 kcal with 150 g protein (600
        // kcal) and 66 g fat (594 kcal), 806 kcal remain, giving 201 g. If protein and fat
        // together exceed the total, the result is negative.
        int remainingCalForCarb = totalCalories - totalNutrientsCal;
        int carbInGram = remainingCalForCarb / 4;

        Prefs.setDailyCarbsGoalValue(mContext, carbInGram);
    }

    private void saveDailyFatIntake() {
        double totalCalories = Prefs.getDailyCalorieValue(mContext);
        // Fat gets 25% of calories at 9 kcal per gram: 2000 kcal gives 500/9 = 55.5, and the int
        // cast below truncates it to 55.
        double totalFatsNeeded = (totalCalories * 0.25) / 9.0;

        int dailyFatIntakeInGrm = (int) totalFatsNeeded;
        Prefs.setDailyFatGoalValue(mContext, dailyFatIntakeInGrm);
    }

}
