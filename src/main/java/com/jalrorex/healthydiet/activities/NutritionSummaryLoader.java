/*
 * Builds, for the activity's selected serving, a NutrientMap of nineteen nutrients from calories
 * through vitamin D and returns it from call(). Each nutrient string on selectedServingItem is
 * checked for null: a present value is parsed with Float.parseFloat and handed with ratioFactor
 * and a fresh NutrientEntry to RowAndMealHelper.putScaledNutrient, while a null one goes to
 * NutrientViewHelper.putNutrient with 0. The finished LinkedHashMap and a copy of its key set
 * become the result's map and key list, the same two accessors MacrosChartUpdater hands to
 * NutrientDetailAdapter.
 */
package com.jalrorex.healthydiet.activities;

import app.nutrition.NutrientEntry;
import app.nutrition.NutrientMap;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

public class NutritionSummaryLoader implements Callable {
    public final AddFoodIntoMealFatSeretAPIActivity activity;

    public NutritionSummaryLoader(AddFoodIntoMealFatSeretAPIActivity activity){
        this.activity = activity;
    }


    @Override
    public Object call() throws Exception {
        // Throws NullPointerException at once if the loader was built with a null activity, before
        // any map work.
        Objects.requireNonNull(this.activity);
        // Insertion-ordered, so the key list copied at the end follows insertion order rather than
        // hash order.
        LinkedHashMap linkedHashMap=new LinkedHashMap();



        // Every value below is read from this activity at call time, so selectedServingItem must
        // be non-null and ratioFactor set before the loader runs.
        AddFoodIntoMealFatSeretAPIActivity addFoodNewActivity=this.activity;

        // Each known nutrient is scaled by the serving ratio; missing ones are stored as 0
        if (addFoodNewActivity.selectedServingItem.getCalories() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Calories");
            // The parsed value and ratioFactor reach the helper separately; this loader does no
            // arithmetic of its own.
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCalories()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Calories", entry);
        } else {
            // The fixed 0 is passed without ratioFactor.
            NutrientViewHelper.putNutrient("Calories", 0.0f, linkedHashMap, "Calories");
        }
        // The macro chart does not take protein from this map; it reads the activity's
        // proteinGrams field.
        if (addFoodNewActivity.selectedServingItem.getProtein() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Protein");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getProtein()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Protein", entry);
        } else {
            NutrientViewHelper.putNutrient("Protein", 0.0f, linkedHashMap, "Protein");
        }
        // MacrosChartUpdater parses this same carbohydrate string again and multiplies it by
        // ratioFactor, so both places accept or reject the same number formats.
        if (addFoodNewActivity.selectedServingItem.getCarbohydrate() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Total Carbs");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCarbohydrate()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Total Carbs", entry);
        } else {
            NutrientViewHelper.putNutrient("Total Carbs", 0.0f, linkedHashMap, "Total Carbs");
        }
        // Float.parseFloat trims surrounding whitespace, so " 2.5 " parses to 2.5, but a comma
        // decimal such as "2,5" throws.
        if (addFoodNewActivity.selectedServingItem.getFiber() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Fiber");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getFiber()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Fiber", entry);
        } else {
            NutrientViewHelper.putNutrient("Fiber", 0.0f, linkedHashMap, "Fiber");
        }
        // Strings such as NaN or Infinity are accepted by parseFloat and passed on as those float
        // values.
        if (addFoodNewActivity.selectedServingItem.getSugar() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Sugar");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getSugar()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Sugar", entry);
        } else {
            NutrientViewHelper.putNutrient("Sugar", 0.0f, linkedHashMap, "Sugar");
        }
        if (addFoodNewActivity.selectedServingItem.getAdded_sugars() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Added Sugars");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getAdded_sugars()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Added Sugars", entry);
        } else {
            NutrientViewHelper.putNutrient("Added Sugars", 0.0f, linkedHashMap, "Added Sugars");
        }
        if (addFoodNewActivity.selectedServingItem.getFat() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Total Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getFat()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Total Fat", entry);
        } else {
            NutrientViewHelper.putNutrient("Total Fat", 0.0f, linkedHashMap, "Total Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getSaturatedFat() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Saturated Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getSaturatedFat()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Saturated Fat", entry);
        } else {
            NutrientViewHelper.putNutrient("Saturated Fat", 0.0f, linkedHashMap, "Saturated Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getTrans_fat() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Trans Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getTrans_fat()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Trans Fat", entry);
        } else {
            NutrientViewHelper.putNutrient("Trans Fat", 0.0f, linkedHashMap, "Trans Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getPolyunsaturatedFat() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Polyunsaturated Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getPolyunsaturatedFat()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Polyunsaturated Fat", entry);
        } else {
            NutrientViewHelper.putNutrient("Polyunsaturated Fat", 0.0f, linkedHashMap, "Polyunsaturated Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getMonounsaturatedFat() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Monounsaturated Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getMonounsaturatedFat()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Monounsaturated Fat", entry);
        } else {
            NutrientViewHelper.putNutrient("Monounsaturated Fat", 0.0f, linkedHashMap, "Monounsaturated Fat");
        }
        // No unit conversion happens here: cholesterol, sodium and the minerals and vitamins that
        // follow are passed in whatever unit the serving string holds.
        if (addFoodNewActivity.selectedServingItem.getCholesterol() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Cholesterol");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCholesterol()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Cholesterol", entry);
        } else {
            NutrientViewHelper.putNutrient("Cholesterol", 0.0f, linkedHashMap, "Cholesterol");
        }
        if (addFoodNewActivity.selectedServingItem.getSodium() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Sodium");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getSodium()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Sodium", entry);
        } else {
            NutrientViewHelper.putNutrient("Sodium", 0.0f, linkedHashMap, "Sodium");
        }
        if (addFoodNewActivity.selectedServingItem.getCalcium() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Calcium");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCalcium()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Calcium", entry);
        } else {
            NutrientViewHelper.putNutrient("Calcium", 0.0f, linkedHashMap, "Calcium");
        }
        if (addFoodNewActivity.selectedServingItem.getIron() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Iron");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getIron()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Iron", entry);
        } else {
            NutrientViewHelper.putNutrient("Iron", 0.0f, linkedHashMap, "Iron");
        }
        if (addFoodNewActivity.selectedServingItem.getPotassium() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Potassium");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getPotassium()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Potassium", entry);
        } else {
            NutrientViewHelper.putNutrient("Potassium", 0.0f, linkedHashMap, "Potassium");
        }
        if (addFoodNewActivity.selectedServingItem.getVitaminA() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Vitamin A");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getVitaminA()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Vitamin A", entry);
        } else {
            NutrientViewHelper.putNutrient("Vitamin A", 0.0f, linkedHashMap, "Vitamin A");
        }
        if (addFoodNewActivity.selectedServingItem.getVitaminC() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Vitamin C");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getVitaminC()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Vitamin C", entry);
        } else {
            NutrientViewHelper.putNutrient("Vitamin C", 0.0f, linkedHashMap, "Vitamin C");
        }

        if (addFoodNewActivity.selectedServingItem.getVitaminD() != null) {
            NutrientEntry entry = TextAndDateHelper.newNutrientEntry("Vitamin D");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getVitaminD()), addFoodNewActivity.ratioFactor, entry, linkedHashMap, "Vitamin D", entry);
        } else {
            NutrientViewHelper.putNutrient("Vitamin D", 0.0f, linkedHashMap, "Vitamin D");
        }

        NutrientMap nutri = new NutrientMap();
        nutri.setmMap(linkedHashMap);
        // Copied after all nineteen puts; the raw LinkedHashMap makes this an unchecked
        // conversion, so every key must be a String.
        ArrayList<String> list=new ArrayList(linkedHashMap.keySet());
        nutri.setMapKeys(list);
        // The result carries both the values and their insertion order.
        return nutri;
    }
}
