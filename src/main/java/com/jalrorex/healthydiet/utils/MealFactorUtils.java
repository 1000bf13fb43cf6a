package com.jalrorex.healthydiet.utils;

import com.jalrorex.healthydiet.model.CustomMealItem;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import app.nutrition.MealEntry;

/**
 * Turns a meal's percentage share of the day into a multiplier of 100 / pct, unrounded, so a
 * daily value divided by it gives the meal's exact share. A share of 0 returns 0 instead of
 * dividing by zero.
 */
public class MealFactorUtils {

    /**
     * Uses the stored "breakfast_pct", or 30 if it is unset. 100 / 30 = 3.33, so 2000 gives 600.
     */
    public static float getBreakfastFactor(){
        int breakfastPct = Prefs.getInt("breakfast_pct",30);
        if(breakfastPct != 0){
            return 100/(float)breakfastPct;
        }else{
            return 0;
        }
    }


    /**
     * Same rule as the per-meal getters, but the share comes from the item itself rather than from
     * a preference.
     */
    public static float getFactorNew(final CustomMealItem customMealItem) {
        int breakfastPct = customMealItem.getPct();
        if(breakfastPct != 0){
            return 100/(float)breakfastPct;
        }else{
            return 0;
        }
    }

    public static float getLunchFactor() {
        // Default 40, so 100 / 40 = 2.5. The four defaults (30, 40, 5, 25) add up to 100.
        int lunchpct = Prefs.getInt("lunch_pct",40);
        if(lunchpct != 0){
            return 100/(float)lunchpct;
        }else{
            return 0;
        }
    }

    public static float getSnackFactor() {
       // Default 5, so 100 / 5 = 20.
       int snackPct = Prefs.getInt("snack_pct",5);
       if(snackPct != 0){
           return 100/(float)snackPct;
       }else{
           return 0;
       }
    }

    public static float getDinnerFactor() {
        // Default 25, so 100 / 25 = 4.
        int dinnerPct = Prefs.getInt("dinner_pct",25);
        if(dinnerPct != 0){
            return 100/(float)dinnerPct;
        }else{
            return 0;
        }
    }

    /**
     * The meals used while no "meal_list" is stored, from early snacks to dinner. Only enabled
     * meals get a share: 30 + 40 + 5 + 25 = 100.
     */
    public static List<MealEntry> getDefaultMeals() {
        List<MealEntry> meals = new ArrayList<>();
        meals.add(meal("Early Snacks", "Early Snacks", false, 0));
        meals.add(meal("Breakfast", "Breakfast", true, 30));
        meals.add(meal("Morning Snacks", "Morning Snacks", false, 0));
        meals.add(meal("Lunch", "Lunch", true, 40));
        meals.add(meal("Afternoon Snacks", "Afternoon Snacks", false, 0));
        meals.add(meal("Snack", "Snacs", true, 5));
        meals.add(meal("Dinner", "Dinner", true, 25));
        return meals;
    }

    private static MealEntry meal(String title, String tag, boolean enabled, int pct) {
        MealEntry meal = new MealEntry();
        meal.setTitle(title);
        meal.setTag(tag);
        meal.setEnabled(enabled);
        if (enabled) {
            meal.setPct(pct);
        }
        return meal;
    }
}
