/*
 * Reduces a list of custom foods to one per name, ignoring case, ordered by the lower-cased name.
 * The first pass collects the names into a sorted set. The second pass walks those names and keeps
 * the first food in input order that carries each one. Foods with no name are dropped.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.model.CustomFood;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class DistinctCustomFoodTask implements Callable<List<CustomFood>>
{
    public final MyCustomFoodsFragment owner;

    public final List<CustomFood> customFoods;

    public DistinctCustomFoodTask(final MyCustomFoodsFragment owner,
                                  final List<CustomFood> customFoods)
        {
            super();

            this.owner = owner;

            this.customFoods = customFoods;
        }

    @Override
    public List<CustomFood> call() throws Exception
    {
        // one food per case-insensitive name, ordered by name
        TreeSet<String> names = new TreeSet<>();

        List<CustomFood> distinctFoods = new ArrayList<CustomFood>();

        for (int i = 0; i < customFoods.size(); i++)
        {
            CustomFood food = customFoods.get(i);

            if (food.getCustomfood() != null)
            {
                names.add(food.getCustomfood().toLowerCase());
            }
        }

        List<String> sortedNames = new ArrayList<>(names);

        // Example: the input Rice, apple, rice gives the names apple and rice, so the result is
        // apple then Rice, the first of the two rice entries.
        for (int i = 0; i < sortedNames.size(); i++)
        {
            String name = sortedNames.get(i);

            // Each name rescans the whole input, so the work grows with names times foods.
            for (int j = 0; j < customFoods.size(); j++)
            {
                CustomFood food = customFoods.get(j);

                if (food.getCustomfood() != null && food.getCustomfood().toLowerCase().equals(name))
                {
                    distinctFoods.add(food);

                    break;
                }
            }
        }

        return distinctFoods;
    }
}
