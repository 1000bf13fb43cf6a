package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the first CustomFood for each custom food name in input order and drops later repeats. The
 * raw input List is cast element by element, so a non-CustomFood element fails at the cast. Each
 * item is checked against every kept one, so the work grows with the square of the list size.
 */
public class UniqueFoodCallable implements Callable<List<CustomFood>> {
    public final FoodListPresenter owner;
    public final List foods;

    public UniqueFoodCallable(FoodListPresenter owner, List foods) {
        this.owner = owner;
        this.foods = foods;
    }

    @Override
    public List<CustomFood> call() throws Exception {
        // keeps only the first food for each custom food name
        List<CustomFood> uniqueFoods = new ArrayList<>();
        for (int i = 0; i < foods.size(); i++) {
            String name = ((CustomFood) foods.get(i)).getCustomfood();
            boolean found = false;
            for (int j = 0; j < uniqueFoods.size(); j++) {
                // For names X, Y, Y, X, only the first X and the first Y are kept, in that order.
                // A null name on an incoming item simply never matches.
                if (uniqueFoods.get(j).getCustomfood().equals(name)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                uniqueFoods.add((CustomFood) foods.get(i));
            }
        }
        return uniqueFoods;
    }
}
