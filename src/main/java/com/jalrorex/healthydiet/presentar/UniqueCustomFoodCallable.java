/*
 * Removes foods whose custom food name was already seen, keeping the first item for each name in
 * input order. The input is a raw List whose elements are cast to CustomFood, so an element of
 * another type fails at the cast. Each item is compared with every kept one, so the work grows
 * with the square of the list size.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UniqueCustomFoodCallable implements Callable<List<CustomFood>> {

    public final FragmentListObserver presenter;
    public final List foods;

    public UniqueCustomFoodCallable(FragmentListObserver presenter, List foods) {
        this.presenter = presenter;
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
                // For names A, B, A, the third item matches the first kept entry and is skipped,
                // giving A, B. equals is called on the kept item's name, so a kept item with a
                // null name throws on the next comparison.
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
