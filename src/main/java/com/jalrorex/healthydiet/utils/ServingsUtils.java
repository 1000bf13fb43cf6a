/*
 * Looks up and replaces serving entries of a food whose servings payload may be a JSON list or a
 * single object. Each method serializes food.getServings().getServing() back to JSON with Gson and
 * re-reads it as List<ServingItem>. A JsonSyntaxException, thrown when the payload is not an
 * array, sends it to single-object handling. findServing picks its matching rule by the stored
 * flag is_fresh_user_for_fat_secret. When nothing is returned, it records the measure and the
 * whole food as Crashlytics custom keys, reports a non-fatal and returns null.
 */
package com.jalrorex.healthydiet.utils;

import com.pixplicity.easyprefs.library.Prefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FatSecret.Servings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretServings;


import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServingsUtils {
    /**
     * Returns the {@link ServingItem} that matches the given measure string inside the
     * supplied {@link Food}'s servings list.
     */
    /**
     * The name most callers use for {@link #findServing}.
     */
    public static ServingItem getSelectedServing(String measure, Food food) {
        return findServing(measure, food);
    }

    public static ServingItem findServing(String measure, Food food) {

        // Round-trips through JSON so the same code handles either payload shape without knowing
        // its runtime type.
        String fatSecretApiResponse = (new Gson()).toJson(food.getServings().getServing());

        // With the flag set, an entry matches on measurement description or serving description;
        // with it unset, on serving description only.
        if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
            try {
                Type type = new TypeToken<List<ServingItem>>() {
                }.getType();
                List<ServingItem> servingItemList = (new Gson()).fromJson(fatSecretApiResponse, type);

                // Gson gives null for a JSON null payload, which here falls through to the report
                // below.
                if (servingItemList != null) {
                    for (int i = 0; i < servingItemList.size(); i++) {
                        if (servingItemList.get(i).getMeasurementDescription().equals(measure)
                                || servingItemList.get(i).getServingDescription().equals(measure)) {
                            return servingItemList.get(i);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {

                // Not a list: the payload is read as the wrapper type first. With no servings
                // inside, it is read as one item and returned without checking the measure.
                FatSecretServings fatSecretResponse = (FatSecretServings) RowAndMealHelper.fromJson(fatSecretApiResponse, FatSecretServings.class);
                List<ServingItem> servingItemList = fatSecretResponse.getServings();
                if (servingItemList == null) {
                    ServingItem servingItem = (ServingItem) RowAndMealHelper.fromJson(fatSecretApiResponse, ServingItem.class);
                    return servingItem;
                } else {
                    for (int i = 0; i < servingItemList.size(); i++) {
                        if (servingItemList.get(i).getMeasurementDescription().equals(measure)
                                || servingItemList.get(i).getServingDescription().equals(measure)) {
                            return servingItemList.get(i);
                        }
                    }
                }
            }

        } else {
            try {
                Type type = new TypeToken<List<ServingItem>>() {
                }.getType();
                List<ServingItem> servingItemList = (new Gson()).fromJson(fatSecretApiResponse, type);

                // A null list returns the payload read as a single item, which for a JSON null is
                // also null, and nothing is reported.
                if (servingItemList == null) {
                    return (new Gson()).fromJson(fatSecretApiResponse, ServingItem.class);
                } else {
                    for (int i = 0; i < servingItemList.size(); i++) {
                        if (servingItemList.get(i).getServingDescription().equals(measure)) {
                            return servingItemList.get(i);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                // The single item is returned whatever its descriptions are.
                ServingItem servingItem = (ServingItem) RowAndMealHelper.fromJson(fatSecretApiResponse, ServingItem.class);
                return servingItem;
            }
        }
        // Reached when no branch returned, for example a list with no matching entry.
        Map<String, String> customParams = new HashMap<String, String>();
        customParams.put("error", "Fat Secret Serving Exception");
        customParams.put("measure", measure);
        customParams.put("food", new Gson().toJson(food));
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        // Keys are set on the shared Crashlytics instance before reporting so they go with this
        // non-fatal.
        for (Map.Entry<String, String> key : customParams.entrySet()) {
            reporter.setCustomKey(key.getKey(), key.getValue());
        }
        NutrientViewHelper.reportNonFatal("Fat Secret Null ServingExcepption", reporter);
        return null;
    }

    /**
     * Replaces an existing serving (matched by description) with the supplied {@link ServingItem}.
     * The returned {@link Food} will have its servings list updated.
     */
    public static Food replaceServing(Food food, ServingItem selectedServingItem) {
        String fatSecretApiResponse = new Gson().toJson(food.getServings().getServing());
        try {
            Type type = new TypeToken<List<ServingItem>>() {
            }.getType();
            List<ServingItem> servingItemList = new Gson().fromJson(fatSecretApiResponse, type);
            if (servingItemList != null) {
                for (int i = 0; i < servingItemList.size(); i++) {
                    // The first entry matching either description is removed and the new item is
                    // appended, so the item moves to the end of the list. The method returns at
                    // once, so index shifts from remove never affect the loop.
                    if (servingItemList.get(i).getMeasurementDescription().equals(selectedServingItem.getMeasurementDescription())
                            || servingItemList.get(i).getServingDescription().equals(selectedServingItem.getServingDescription())) {

                        servingItemList.remove(i);
                        servingItemList.add(selectedServingItem);
                        Servings s = new Servings();
                        s.setServing(servingItemList);
                        food.setServings(s);
                        return food;
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // A single-object payload is replaced wholesale by the selected item.
            Servings s = new Servings();
            s.setServing(selectedServingItem);
            food.setServings(s);
        }

        // Reached with the servings unchanged when the list is null or no entry matches.
        return food;
    }
}
