package com.jalrorex.healthydiet.model;

import app.nutrition.RecipeServing;

import java.util.List;

/**
 * The request body of the food detail (nutrients) lookup: the yield and the ingredients
 * (IngrediantItem: quantity, measure URI, food id, qualifiers) whose nutrients are asked for.
 */
public class FoodJsonBody extends RecipeServing {

    @SuppressWarnings("unchecked")
    public FoodJsonBody(int yield, List<? extends Object> ingredients) {
        super(yield, (List<Object>) ingredients);
    }
}
