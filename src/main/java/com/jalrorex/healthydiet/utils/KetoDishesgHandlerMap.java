/*
 * Returns a fixed list of thirty keto dish names for the key "United States", built into a new
 * HashMap and ArrayList on every call. Lookups use the exact, case-sensitive key, so any other
 * string, including "Canada" or null, yields null.
 */
package com.jalrorex.healthydiet.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KetoDishesgHandlerMap {

    /**
     * Callers get a fresh list each time, so changing it does not affect later calls; they must
     * handle null for every region other than United States.
     */
    public static List<String> getKetoDishes(String nation) {
        Map<String, List<String>> dishesMap = new HashMap<>();

        // United States
        List<String> unitedStates = new ArrayList<>();
        unitedStates.add("Low-Carb Keto Chicken Parmesan");
        unitedStates.add("Instant Pot Bolognese Sauce");
        unitedStates.add("Easy Pumpkin Soup");
        unitedStates.add("Loaded Cauliflower Breakfast Bake");
        unitedStates.add("Baked Jerk Chicken");
        unitedStates.add("Grilled Chicken and Peanut Sauce");
        unitedStates.add("Philly Cheesesteak Wraps");
        unitedStates.add("Low-Carb Breakfast Casserole with Sausage and Cheese");
        unitedStates.add("Coconut Avocado Pops");
        unitedStates.add("Keto Pancakes");
        unitedStates.add("Garlic Herb Grilled Chicken Breast");
        unitedStates.add("Chicken Zucchini Noodle Alfredo");
        unitedStates.add("Blackened Salmon with Avocado Salsa");
        unitedStates.add("Egg Roll in a Bowl");
        unitedStates.add("Keto Crack Chicken");
        unitedStates.add("Instant Pot Lemon Chicken With Garlic");
        unitedStates.add("Keto Low-Carb Chili");
        unitedStates.add("Almond Crusted Creole Salmon");
        unitedStates.add("Instant Pot Greek Chicken");
        unitedStates.add("Easy Broccoli Cheddar Soup");
        unitedStates.add("Easy Low-Carb Taco Soup");
        unitedStates.add("Easy Tomato Feta Soup");
        unitedStates.add("Loaded Cauliflower Soup");
        unitedStates.add("Garlic Parmesan Chicken Wings");
        unitedStates.add("Artichoke Spinach Dip");
        unitedStates.add("Garlicky Lemon Mahi-Mahi");
        unitedStates.add("Easy Crock Pot Chicken Stew");
        unitedStates.add("Keto Burrito Bowl");
        unitedStates.add("Cauliflower Mash");
        unitedStates.add("Supreme Green Bean Casserole");
        // Adding another region means putting another list under its exact key string before the
        // get below.
        dishesMap.put("United States", unitedStates);

        return dishesMap.get(nation);
    }




}
