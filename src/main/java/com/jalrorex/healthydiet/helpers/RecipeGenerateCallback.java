/*
 * Callbacks that report a generated plan, a fetch error, or recipes loaded from Firebase.
 */
package com.jalrorex.healthydiet.helpers;

public interface RecipeGenerateCallback {

    void planGenerated();

    void errorInFetching();

    void recipesFetchedFromFirebase();

}
