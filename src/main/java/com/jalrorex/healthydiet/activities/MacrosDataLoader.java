/*
 * Builds, as a Callable, the preset macro goals for the macros screen. Each goal is a MacroGoal
 * with protein, carb and fat percentages, gram totals from MacrosActivity's carbGrams,
 * proteinGrams and fatGrams, a description and a fasting flag. Goals are filled one at a time and
 * stored in a LinkedHashMap under integer keys. Three goals go through
 * NutrientViewHelper.putMacroGoalAndStartNext, which returns the next goal to fill. The
 * percentages in every goal add to 100, for example 20 + 50 + 30 for the balanced goal.
 */
package com.jalrorex.healthydiet.activities;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.nutrition.MacroGoal;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;

public class MacrosDataLoader implements Callable
{
    public final MacrosActivity activity;

    public MacrosDataLoader(MacrosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception
    {
        MacrosActivity activity = this.activity;
        // Throws NullPointerException before any goal is built if the activity is null, because
        // every gram total below calls into it.
        Objects.requireNonNull(activity);
        // LinkedHashMap keeps insertion order, so cards iterate in the order they are put. Keys 1,
        // 2, 4, 5 and 7 are put here directly. The numbers 0, 3 and 6 are passed to NutrientViewHelper.putMacroGoalAndStartNext together
        // with the map.
        LinkedHashMap<Integer, MacroGoal> map = new LinkedHashMap<>();
        MacroGoal goal;
        // Labelled blocks here and below only group statements. Nothing breaks out of them, so
        // each block runs straight through in source order. This goal gets no setFastingCard call
        // here.
        balancedDiet:{
            goal = new MacroGoal();
            goal.setTitle("Balanced Diet");
            goal.setProteinPercentage(20);
            // Each gram call is given the same number as the percentage setter beside it, so
            // changing one value means changing both.
            goal.setTotalProteinNeeded(activity.carbGrams(20));
            goal.setCarbPercentage(50);
            goal.setTotalCarbNeeded(activity.proteinGrams(50));
            goal.setFatPercentage(30);
            goal.setTotalFatNeeded(activity.fatGrams(30));
            goal.setDesc("Eat healthy food and complete your calorie goal");
        }
        // The balanced goal goes to NutrientViewHelper.putMacroGoalAndStartNext with 0 and the map. The goal it returns is filled in as
        // High Protein (45 + 25 + 30) and put at key 1.
        MacroGoal macroGoal = NutrientViewHelper.putMacroGoalAndStartNext(goal, false, 0, map, goal, "High Protein Diet");
        macroGoal.setProteinPercentage(45);
        macroGoal.setTotalProteinNeeded(activity.carbGrams(45));
        macroGoal.setCarbPercentage(25);
        macroGoal.setTotalCarbNeeded(activity.proteinGrams(25));
        macroGoal.setFatPercentage(30);
        macroGoal.setTotalFatNeeded(activity.fatGrams(30));
        macroGoal.setDesc("Eat protein containing food and build muscle and lose weight.");
        macroGoal.setFastingCard(false);
        map.put(1, macroGoal);
        MacroGoal ketoEasy;
        // Keto Easy is 25 + 30 + 45 = 100. Its fasting flag is false, so MacrosItemClickListener
        // sends a tap on it to CustomMacrosActivity.
        ketoEasy:{
            ketoEasy = new MacroGoal();
            ketoEasy.setTitle("Keto Easy Diet");
            ketoEasy.setProteinPercentage(25);
            ketoEasy.setTotalProteinNeeded(activity.carbGrams(25));
            ketoEasy.setCarbPercentage(30);
            ketoEasy.setTotalCarbNeeded(activity.proteinGrams(30));
            ketoEasy.setFatPercentage(45);
            ketoEasy.setTotalFatNeeded(activity.fatGrams(45));
            ketoEasy.setDesc("Try low carb food to increase energy and reduce sugar levels. You can also track your Total Carbs vs NetCarbs");
            ketoEasy.setFastingCard(false);
        }
        map.put(2, ketoEasy);
        // Declared outside the label block so that the goal returned inside the block is still in
        // scope for map.put at key 4.
        MacroGoal ketoStrict;
        ketoMedium:{
            // This variable is local to the block. After the block, the object is reachable only
            // through what the helper call did with it.
            MacroGoal ketoMedium = new MacroGoal();
            ketoMedium.setTitle("Keto Medium Diet");
            ketoMedium.setProteinPercentage(30);
            ketoMedium.setTotalProteinNeeded(activity.carbGrams(30));
            ketoMedium.setCarbPercentage(15);
            ketoMedium.setTotalCarbNeeded(activity.proteinGrams(15));
            ketoMedium.setFatPercentage(55);
            ketoMedium.setTotalFatNeeded(activity.fatGrams(55));
            ketoMedium.setDesc("Try low carb food to increase energy and reduce sugar levels. You can also track your Total Carbs vs NetCarbs");
            // Keto Medium (30 + 15 + 55) goes to NutrientViewHelper.putMacroGoalAndStartNext with 3. The returned goal becomes Keto
            // Strict (15 + 5 + 80) and is put at key 4.
            ketoStrict = NutrientViewHelper.putMacroGoalAndStartNext(ketoMedium, false, 3, map, ketoMedium, "Keto Strict Diet");
            ketoStrict.setProteinPercentage(15);
            ketoStrict.setTotalProteinNeeded(activity.carbGrams(15));
            ketoStrict.setCarbPercentage(5);
            ketoStrict.setTotalCarbNeeded(activity.proteinGrams(5));
            ketoStrict.setFatPercentage(80);
            ketoStrict.setTotalFatNeeded(activity.fatGrams(80));
            ketoStrict.setDesc("Try low carb food to increase energy and reduce sugar levels. You can also track your Total Carbs vs NetCarbs");
            ketoStrict.setFastingCard(false);
        }
        map.put(4, ketoStrict);

        MacroGoal fastingCard;
        // All three fasting cards use the same 15 + 5 + 80 split and set the fasting flag to true.
        // They differ only in title and description.
        day601:{
            fastingCard = new MacroGoal();
            fastingCard.setTitle("06:01 Day Custom Target");
            fastingCard.setProteinPercentage(15);
            fastingCard.setTotalProteinNeeded(activity.carbGrams(15));
            fastingCard.setCarbPercentage(5);
            fastingCard.setTotalCarbNeeded(activity.proteinGrams(5));
            fastingCard.setFatPercentage(80);
            fastingCard.setTotalFatNeeded(activity.fatGrams(80));
            fastingCard.setDesc("Let's eats as per daily calorie goal in 6 days and eat according to 700 calories or custom calorie goals in selected 1 day");
            fastingCard.setFastingCard(true);
        }
        map.put(5, fastingCard);
        MacroGoal fastingCard1;
        day502:{
            fastingCard1 = new MacroGoal();
            fastingCard1.setTitle("05:02 Day Custom Target");
            fastingCard1.setProteinPercentage(15);
            fastingCard1.setTotalProteinNeeded(activity.carbGrams(15));
            fastingCard1.setCarbPercentage(5);
            fastingCard1.setTotalCarbNeeded(activity.proteinGrams(5));
            fastingCard1.setFatPercentage(80);
            fastingCard1.setTotalFatNeeded(activity.fatGrams(80));
            fastingCard1.setDesc("Let's eats as per daily calorie goal in 5 days and eat according to 700 calories or custom calorie goals in selected 2 days");
            // The 05:02 card goes to NutrientViewHelper.putMacroGoalAndStartNext with true and 6. The returned goal becomes the 04:03
            // card and is put at key 7.
            fastingCard = NutrientViewHelper.putMacroGoalAndStartNext(fastingCard1, true, 6, map, fastingCard1, "04:03 Day Custom Target");
            fastingCard.setProteinPercentage(15);
            fastingCard.setTotalProteinNeeded(activity.carbGrams(15));
            fastingCard.setCarbPercentage(5);
            fastingCard.setTotalCarbNeeded(activity.proteinGrams(5));
            fastingCard.setFatPercentage(80);
            fastingCard.setTotalFatNeeded(activity.fatGrams(80));
            fastingCard.setDesc("Let's eats as per daily calorie goal in 4 days and eat according to 700 calories or custom calorie goals in selected 3 days");
            fastingCard.setFastingCard(true);
        }
        map.put(7, fastingCard);
        // The map holds keys 1, 2, 4, 5 and 7 from the puts here, plus any entries the three
        // helper calls add.
        return map;
    }
}
