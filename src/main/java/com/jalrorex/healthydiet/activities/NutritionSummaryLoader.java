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

/**
 * Builds a NutrientMap for the selected serving. The key list follows the insertion order below,
 * which is the display order.
 */
public class NutritionSummaryLoader implements Callable {
    public final AddFoodIntoMealFatSeretAPIActivity activity;

    public NutritionSummaryLoader(AddFoodIntoMealFatSeretAPIActivity activity){
        this.activity = activity;
    }


    @Override
    public Object call() throws Exception {
        // Fails fast with NullPointerException if the loader was created without an activity.
        Objects.requireNonNull(this.activity);
        // Insertion order is kept, so the order of the blocks below is the order the keys are
        // listed in. Reusing a label would overwrite the earlier value but keep its original
        // position.
        LinkedHashMap linkedHashMap=new LinkedHashMap();



        AddFoodIntoMealFatSeretAPIActivity addFoodNewActivity=this.activity;

        // Each known nutrient is scaled by the serving ratio; missing ones are stored as 0
        if (addFoodNewActivity.selectedServingItem.getCalories() != null) {
            NutrientEntry nutrientEntry2 = TextAndDateHelper.newNutrientEntry("Calories");
            // parseFloat throws NumberFormatException on non-numeric text, and that exception
            // leaves call() unchanged. The same holds for every block below.
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCalories()), addFoodNewActivity.ratioFactor, nutrientEntry2, linkedHashMap, "Calories", nutrientEntry2);
        } else {
            NutrientViewHelper.putNutrient("Calories", 0.0f, linkedHashMap, "Calories");
        }
        if (addFoodNewActivity.selectedServingItem.getProtein() != null) {
            NutrientEntry nutrientEntry4 = TextAndDateHelper.newNutrientEntry("Protein");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getProtein()), addFoodNewActivity.ratioFactor, nutrientEntry4, linkedHashMap, "Protein", nutrientEntry4);
        } else {
            NutrientViewHelper.putNutrient("Protein", 0.0f, linkedHashMap, "Protein");
        }
        // The label "Total Carbs" differs from the getter name. Labels, not getter names, become
        // the map keys.
        if (addFoodNewActivity.selectedServingItem.getCarbohydrate() != null) {
            NutrientEntry nutrientEntry6 = TextAndDateHelper.newNutrientEntry("Total Carbs");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCarbohydrate()), addFoodNewActivity.ratioFactor, nutrientEntry6, linkedHashMap, "Total Carbs", nutrientEntry6);
        } else {
            NutrientViewHelper.putNutrient("Total Carbs", 0.0f, linkedHashMap, "Total Carbs");
        }
        if (addFoodNewActivity.selectedServingItem.getFiber() != null) {
            NutrientEntry nutrientEntry8 = TextAndDateHelper.newNutrientEntry("Fiber");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getFiber()), addFoodNewActivity.ratioFactor, nutrientEntry8, linkedHashMap, "Fiber", nutrientEntry8);
        } else {
            NutrientViewHelper.putNutrient("Fiber", 0.0f, linkedHashMap, "Fiber");
        }
        if (addFoodNewActivity.selectedServingItem.getSugar() != null) {
            NutrientEntry nutrientEntry10 = TextAndDateHelper.newNutrientEntry("Sugar");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getSugar()), addFoodNewActivity.ratioFactor, nutrientEntry10, linkedHashMap, "Sugar", nutrientEntry10);
        } else {
            NutrientViewHelper.putNutrient("Sugar", 0.0f, linkedHashMap, "Sugar");
        }
        if (addFoodNewActivity.selectedServingItem.getAdded_sugars() != null) {
            NutrientEntry nutrientEntry12 = TextAndDateHelper.newNutrientEntry("Added Sugars");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getAdded_sugars()), addFoodNewActivity.ratioFactor, nutrientEntry12, linkedHashMap, "Added Sugars", nutrientEntry12);
        } else {
            NutrientViewHelper.putNutrient("Added Sugars", 0.0f, linkedHashMap, "Added Sugars");
        }
        // The fat entries follow in a fixed sequence: total, saturated, trans, polyunsaturated,
        // monounsaturated.
        if (addFoodNewActivity.selectedServingItem.getFat() != null) {
            NutrientEntry nutrientEntry14 = TextAndDateHelper.newNutrientEntry("Total Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getFat()), addFoodNewActivity.ratioFactor, nutrientEntry14, linkedHashMap, "Total Fat", nutrientEntry14);
        } else {
            NutrientViewHelper.putNutrient("Total Fat", 0.0f, linkedHashMap, "Total Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getSaturatedFat() != null) {
            NutrientEntry nutrientEntry16 = TextAndDateHelper.newNutrientEntry("Saturated Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getSaturatedFat()), addFoodNewActivity.ratioFactor, nutrientEntry16, linkedHashMap, "Saturated Fat", nutrientEntry16);
        } else {
            NutrientViewHelper.putNutrient("Saturated Fat", 0.0f, linkedHashMap, "Saturated Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getTrans_fat() != null) {
            NutrientEntry nutrientEntry18 = TextAndDateHelper.newNutrientEntry("Trans Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getTrans_fat()), addFoodNewActivity.ratioFactor, nutrientEntry18, linkedHashMap, "Trans Fat", nutrientEntry18);
        } else {
            NutrientViewHelper.putNutrient("Trans Fat", 0.0f, linkedHashMap, "Trans Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getPolyunsaturatedFat() != null) {
            NutrientEntry nutrientEntry20 = TextAndDateHelper.newNutrientEntry("Polyunsaturated Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getPolyunsaturatedFat()), addFoodNewActivity.ratioFactor, nutrientEntry20, linkedHashMap, "Polyunsaturated Fat", nutrientEntry20);
        } else {
            NutrientViewHelper.putNutrient("Polyunsaturated Fat", 0.0f, linkedHashMap, "Polyunsaturated Fat");
        }
        if (addFoodNewActivity.selectedServingItem.getMonounsaturatedFat() != null) {
            NutrientEntry nutrientEntry22 = TextAndDateHelper.newNutrientEntry("Monounsaturated Fat");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getMonounsaturatedFat()), addFoodNewActivity.ratioFactor, nutrientEntry22, linkedHashMap, "Monounsaturated Fat", nutrientEntry22);
        } else {
            NutrientViewHelper.putNutrient("Monounsaturated Fat", 0.0f, linkedHashMap, "Monounsaturated Fat");
        }
        // Minerals and vitamins come last. A new nutrient shows where its block is placed.
        if (addFoodNewActivity.selectedServingItem.getCholesterol() != null) {
            NutrientEntry nutrientEntry24 = TextAndDateHelper.newNutrientEntry("Cholesterol");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCholesterol()), addFoodNewActivity.ratioFactor, nutrientEntry24, linkedHashMap, "Cholesterol", nutrientEntry24);
        } else {
            NutrientViewHelper.putNutrient("Cholesterol", 0.0f, linkedHashMap, "Cholesterol");
        }
        if (addFoodNewActivity.selectedServingItem.getSodium() != null) {
            NutrientEntry nutrientEntry26 = TextAndDateHelper.newNutrientEntry("Sodium");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getSodium()), addFoodNewActivity.ratioFactor, nutrientEntry26, linkedHashMap, "Sodium", nutrientEntry26);
        } else {
            NutrientViewHelper.putNutrient("Sodium", 0.0f, linkedHashMap, "Sodium");
        }
        if (addFoodNewActivity.selectedServingItem.getCalcium() != null) {
            NutrientEntry nutrientEntry28 = TextAndDateHelper.newNutrientEntry("Calcium");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getCalcium()), addFoodNewActivity.ratioFactor, nutrientEntry28, linkedHashMap, "Calcium", nutrientEntry28);
        } else {
            NutrientViewHelper.putNutrient("Calcium", 0.0f, linkedHashMap, "Calcium");
        }
        if (addFoodNewActivity.selectedServingItem.getIron() != null) {
            NutrientEntry nutrientEntry30 = TextAndDateHelper.newNutrientEntry("Iron");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getIron()), addFoodNewActivity.ratioFactor, nutrientEntry30, linkedHashMap, "Iron", nutrientEntry30);
        } else {
            NutrientViewHelper.putNutrient("Iron", 0.0f, linkedHashMap, "Iron");
        }
        if (addFoodNewActivity.selectedServingItem.getPotassium() != null) {
            NutrientEntry nutrientEntry32 = TextAndDateHelper.newNutrientEntry("Potassium");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getPotassium()), addFoodNewActivity.ratioFactor, nutrientEntry32, linkedHashMap, "Potassium", nutrientEntry32);
        } else {
            NutrientViewHelper.putNutrient("Potassium", 0.0f, linkedHashMap, "Potassium");
        }
        if (addFoodNewActivity.selectedServingItem.getVitaminA() != null) {
            NutrientEntry nutrientEntry34 = TextAndDateHelper.newNutrientEntry("Vitamin A");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getVitaminA()), addFoodNewActivity.ratioFactor, nutrientEntry34, linkedHashMap, "Vitamin A", nutrientEntry34);
        } else {
            NutrientViewHelper.putNutrient("Vitamin A", 0.0f, linkedHashMap, "Vitamin A");
        }
        if (addFoodNewActivity.selectedServingItem.getVitaminC() != null) {
            NutrientEntry nutrientEntry36 = TextAndDateHelper.newNutrientEntry("Vitamin C");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getVitaminC()), addFoodNewActivity.ratioFactor, nutrientEntry36, linkedHashMap, "Vitamin C", nutrientEntry36);
        } else {
            NutrientViewHelper.putNutrient("Vitamin C", 0.0f, linkedHashMap, "Vitamin C");
        }

        if (addFoodNewActivity.selectedServingItem.getVitaminD() != null) {
            NutrientEntry nutrientEntry38 = TextAndDateHelper.newNutrientEntry("Vitamin D");
            RowAndMealHelper.putScaledNutrient(Float.parseFloat(addFoodNewActivity.selectedServingItem.getVitaminD()), addFoodNewActivity.ratioFactor, nutrientEntry38, linkedHashMap, "Vitamin D", nutrientEntry38);
        } else {
            NutrientViewHelper.putNutrient("Vitamin D", 0.0f, linkedHashMap, "Vitamin D");
        }

        NutrientMap nutri = new NutrientMap();
        nutri.setmMap(linkedHashMap);
        // The key list is a separate copy taken now, in insertion order, so later changes to the
        // map do not reach it.
        ArrayList<String> list=new ArrayList(linkedHashMap.keySet());
        nutri.setMapKeys(list);
        return nutri;
    }
}
