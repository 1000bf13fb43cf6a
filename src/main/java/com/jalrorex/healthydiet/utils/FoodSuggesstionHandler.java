/*
 * Builds a FoodSuggesstion with a fixed title, a fixed description and a list of twelve food
 * names. Every call produces a new instance with the same contents.
 */
package com.jalrorex.healthydiet.utils;

import com.jalrorex.healthydiet.model.FoodSuggesstion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodSuggesstionHandler {

    public static final String BALANCED_BREAKFAST = "BALANCED_BREAKFAST";

    public static FoodSuggesstion getFoodSuggesstion(String suggestion) {

        Map<String, List<String>> foodSuggesstionMap = new HashMap<>();

        FoodSuggesstion foodSuggesstion = new FoodSuggesstion();
        // The title is the constant's own text, BALANCED_BREAKFAST, rather than a display phrase.
        foodSuggesstion.setTitle(BALANCED_BREAKFAST);
        foodSuggesstion.setDesc("Here are the food suggestion matching with your meal and diet");

        List<String> items = new ArrayList<>();
        items.add("Eggs");
        items.add("Yogurt");
        items.add("Coffee");
        items.add("Oats");
        items.add("Fruits");
        items.add("Green Tea");
        items.add("Avocados");
        items.add("Spinach");
        items.add("Sweet Potatoes");
        items.add("Lentils");
        items.add("Quinoa");
        items.add("Tofu");

        foodSuggesstion.setFoodList(items);

        List<String> breakFastItems = new ArrayList<>();
        breakFastItems.add("Eggs");
        breakFastItems.add("Yogurt");
        breakFastItems.add("Coffee");
        breakFastItems.add("Oats");
        breakFastItems.add("Fruits");
        breakFastItems.add("Green Tea");
        breakFastItems.add("Avocados");
        breakFastItems.add("Spinach");
        breakFastItems.add("Sweet Potatoes");
        breakFastItems.add("Lentils");
        breakFastItems.add("Quinoa");
        breakFastItems.add("Tofu");

        // This second setFoodList call receives breakFastItems, which holds the same twelve names
        // in the same order as items.
        foodSuggesstion.setFoodList(breakFastItems);

         return foodSuggesstion;
    }
}
