/*
 * Builds the default set of meal slots: seven items in a fixed order from early snacks to dinner,
 * each with a display title and a tag. Four are enabled and carry pct values that sum to 100. The
 * three disabled snack slots get no pct set here.
 */
package com.jalrorex.healthydiet.helpers;

import com.jalrorex.healthydiet.model.CustomMealItem;

import java.util.ArrayList;
import java.util.List;

public class CustomMealsHandler {

    /**
     * Builds a fresh list on every call, so a caller may edit the returned items without changing
     * later defaults. List order is the order in which the slots are added below.
     */
    public static List<CustomMealItem> getDefault() {
        List<CustomMealItem> listOfCustomMeal = new ArrayList<>();
        CustomMealItem earlySnacks = new CustomMealItem();
        earlySnacks.setTitle("Early Snacks");
        earlySnacks.setTag("Early Snacks");
        earlySnacks.setEnabled(false);
        listOfCustomMeal.add(earlySnacks);

        CustomMealItem breakfast = new CustomMealItem();
        breakfast.setTitle("Breakfast");
        breakfast.setTag("Breakfast");
        breakfast.setEnabled(true);
        // The enabled slots' pct values add up to 100: 30 breakfast + 40 lunch + 5 snack + 25
        // dinner.
        breakfast.setPct(30);
        listOfCustomMeal.add(breakfast);

        CustomMealItem morningsnacks = new CustomMealItem();
        morningsnacks.setTitle("Morning Snacks");
        morningsnacks.setTag("Morning Snacks");
        morningsnacks.setEnabled(false);
        listOfCustomMeal.add(morningsnacks);

        CustomMealItem lunch = new CustomMealItem();
        lunch.setTitle("Lunch");
        lunch.setTag("Lunch");
        lunch.setEnabled(true);
        lunch.setPct(40);
        listOfCustomMeal.add(lunch);

        CustomMealItem afternoonSnacks = new CustomMealItem();
        afternoonSnacks.setTitle("Afternoon Snacks");
        afternoonSnacks.setTag("Afternoon Snacks");
        afternoonSnacks.setEnabled(false);
        listOfCustomMeal.add(afternoonSnacks);

        CustomMealItem snacks = new CustomMealItem();
        snacks.setTitle("Snack");
        snacks.setTag("Snacs");
        snacks.setEnabled(true);
        snacks.setPct(5);
        listOfCustomMeal.add(snacks);

        CustomMealItem dinner = new CustomMealItem();
        dinner.setTitle("Dinner");
        dinner.setTag("Dinner");
        dinner.setEnabled(true);
        dinner.setPct(25);
        listOfCustomMeal.add(dinner);

        return listOfCustomMeal;
    }
}
