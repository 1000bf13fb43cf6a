package com.jalrorex.healthydiet.helpers;

/** Asks the plan screen to swap the recipe of the given meal. */
public interface RecipeReplaceInterface {
    void replaceRecipe(String mealType);
}
