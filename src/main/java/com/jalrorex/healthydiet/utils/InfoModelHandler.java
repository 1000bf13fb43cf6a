/*
 * Looks up a feature card (a title, a description and a drawable resource) by its title string, in
 * a map rebuilt on each call.
 */
package com.jalrorex.healthydiet.utils;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.InfoModel;

import java.util.HashMap;
import java.util.Map;

public class InfoModelHandler {

    /**
     * These fields are public and not final, and getInfoModel reads them at call time, so
     * reassigning one changes both the key and the title stored under it.
     */
    public static String FITBIT = "Fitbit Sync";
    public static String INTERMITTENT_FASTING = "intermittent_fasting";
    public static String RECIPES = "Recipes";
    public static String DIETING = "Dieting";
    /**
     * Only DIETING, RECIPES and FITBIT are used as keys. INTERMITTENT_FASTING and
     * MEAL_PLANS_DIETING therefore find nothing, and MEAL_PLANS_DIETING differs from DIETING only
     * by case, which the lookup treats as a different key.
     */
    public static String MEAL_PLANS_DIETING = "dieting";

    public static InfoModel getInfoModel(String title){
        Map<String, InfoModel> featuresData = new HashMap<>();

        featuresData.put(DIETING, new InfoModel(DIETING,
                "Unlock different dieting like Keto medium, Keto Easy Vegan, High protein, Mediterranean, Scandinavian with macros ratio",
                R.drawable.diet_icon));

        featuresData.put(RECIPES, new InfoModel(RECIPES,
                "Unlock thousands rich nutrition recipes with different diets and category",
                R.drawable.recipes));

        featuresData.put(FITBIT, new InfoModel(FITBIT,
                "Sync your fitbit watch steps into healthy diet app.",
                R.drawable.fitbit_app_icon));

        // Returns null for any title that is not one of the three keys, and for null.
        return featuresData.get(title);
    }
}
