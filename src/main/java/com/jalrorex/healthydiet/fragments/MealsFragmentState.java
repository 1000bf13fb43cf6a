package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.adapters.MealAdapter;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.List;

/**
 * The meals list and the fragment showing it, handed to the adapter so a row's edit button
 * (EditMealClickListener) can open the meal at its position.
 */
public class MealsFragmentState implements MealAdapter.OnMealSelectListener {
    public final MyMealsFragment fragment;
    public final List<Meal> meals;

    public MealsFragmentState(MyMealsFragment fragment, List<Meal> meals) {
        this.fragment = fragment;
        this.meals = meals;
    }

    @Override
    public void onSelect(int position) {
        // Row taps reach the adapter's mealClickListener; this holder only serves the edit button.
    }
}
