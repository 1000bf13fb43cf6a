package com.jalrorex.healthydiet.activities;

/**
 * Recipes matching the filters FilterActivity collects ("is_filter" with "calorie_from",
 * "calorie_to", "nutriets", "health_array", "diet_array", "allergies_array"): AllRecipeActivity
 * builds that query and lists the results.
 */
public class FilterResultsRecipeActivity extends AllRecipeActivity {
}
