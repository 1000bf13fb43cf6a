/*
 * Builds an ordered map of eight preset macro plans, keyed 0 through 7. Each plan gets a title,
 * description, fasting-card flag and protein, carb and fat percentages that sum to 100. Each
 * percentage is converted to grams with the fragment's proteinGramsForPercent, carbGramsForPercent
 * and fatGramsForPercent, so the grams follow the fragment's state at the moment call runs. A
 * LinkedHashMap keeps iteration in insertion order, 0 to 7, and the map comes back as a raw Object
 * that callers must cast.
 */
package com.jalrorex.healthydiet.fragments;

import app.nutrition.MacroGoal;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

/**
 * Callable that builds the map of available preset goals as a function
 * of current total calorie goal.
 */
public class DietPlansCallable implements Callable {

    /**
     * The source of every gram conversion; it is only read when call runs, never at construction.
     */
    public final SelectMacrosFragment fragment;

    public DietPlansCallable(SelectMacrosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        // Keys are the positions 0 to 7, each used once; reusing a key in put would silently
        // replace an earlier plan.
        LinkedHashMap<Integer, MacroGoal> goalMap = new LinkedHashMap<>();

        SelectMacrosFragment fragment = this.fragment;

        //Default Diet
        MacroGoal defaultDiet = new MacroGoal();
        defaultDiet.setTitle("Balanced Diet");
        defaultDiet.setProteinPercentage(20);
        // Each macro's grams are computed from the same percentage set just above, so a percentage
        // and its grams must be changed together.
        defaultDiet.setTotalProteinNeeded(fragment.proteinGramsForPercent(20));

        defaultDiet.setCarbPercentage(50);
        defaultDiet.setTotalCarbNeeded(fragment.carbGramsForPercent(50));

        defaultDiet.setFatPercentage(30);
        defaultDiet.setTotalFatNeeded(fragment.fatGramsForPercent(30));
        defaultDiet.setDesc("Eat healthy food and complete your calorie goal");
        // Plans 0 to 4 leave the fasting-card flag false; only plans 5 to 7 set it true.
        defaultDiet.setFastingCard(false);

        goalMap.put(0, defaultDiet);

        //HighProtein Diet
        MacroGoal highProteinDiet = new MacroGoal();
        // Split 45 / 25 / 30 protein, carb, fat.
        highProteinDiet.setTitle("High Protein Diet");
        highProteinDiet.setProteinPercentage(45);
        highProteinDiet.setTotalProteinNeeded(fragment.proteinGramsForPercent(45));

        highProteinDiet.setCarbPercentage(25);
        highProteinDiet.setTotalCarbNeeded(fragment.carbGramsForPercent(25));

        highProteinDiet.setFatPercentage(30);
        highProteinDiet.setTotalFatNeeded(fragment.fatGramsForPercent(30));
        highProteinDiet.setDesc("Eat protein containing food and build muscle and lose weight.");
        highProteinDiet.setFastingCard(false);

        goalMap.put(1, highProteinDiet);

        //KetoDietEasy Diet
        MacroGoal ketoDietEasy = new MacroGoal();
        // Split 25 / 30 / 45 protein, carb, fat.
        ketoDietEasy.setTitle("Keto Easy Diet");

        ketoDietEasy.setProteinPercentage(25);
        ketoDietEasy.setTotalProteinNeeded(fragment.proteinGramsForPercent(25));

        ketoDietEasy.setCarbPercentage(30);
        ketoDietEasy.setTotalCarbNeeded(fragment.carbGramsForPercent(30));

        ketoDietEasy.setFatPercentage(45);
        ketoDietEasy.setTotalFatNeeded(fragment.fatGramsForPercent(45));
        ketoDietEasy.setDesc("Try low carb food to increase energy and reduce sugar levels. You can also track your Total Carbs vs NetCarbs");
        ketoDietEasy.setFastingCard(false);

        goalMap.put(2, ketoDietEasy);

        //KetoDietMedium Diet
        MacroGoal ketoDietMedium = new MacroGoal();
        // Split 30 / 15 / 55 protein, carb, fat.
        ketoDietMedium.setTitle("Keto Medium Diet");

        ketoDietMedium.setProteinPercentage(30);
        ketoDietMedium.setTotalProteinNeeded(fragment.proteinGramsForPercent(30));

        ketoDietMedium.setCarbPercentage(15);
        ketoDietMedium.setTotalCarbNeeded(fragment.carbGramsForPercent(15));

        ketoDietMedium.setFatPercentage(55);
        ketoDietMedium.setTotalFatNeeded(fragment.fatGramsForPercent(55));
        ketoDietMedium.setDesc("Try low carb food to increase energy and reduce sugar levels. You can also track your Total Carbs vs NetCarbs");
        ketoDietMedium.setFastingCard(false);

        goalMap.put(3, ketoDietMedium);

        //KetoDietStrict Diet
        MacroGoal ketoDietStrict = new MacroGoal();
        // Split 15 / 5 / 80 protein, carb, fat.
        ketoDietStrict.setTitle("Keto Strict Diet");

        ketoDietStrict.setProteinPercentage(15);
        ketoDietStrict.setTotalProteinNeeded(fragment.proteinGramsForPercent(15));

        ketoDietStrict.setCarbPercentage(5);
        ketoDietStrict.setTotalCarbNeeded(fragment.carbGramsForPercent(5));

        ketoDietStrict.setFatPercentage(80);
        ketoDietStrict.setTotalFatNeeded(fragment.fatGramsForPercent(80));
        ketoDietStrict.setDesc("Try low carb food to increase energy and reduce sugar levels. You can also track your Total Carbs vs NetCarbs");
        ketoDietStrict.setFastingCard(false);

        goalMap.put(4, ketoDietStrict);

        //06:01Day Diet
        MacroGoal dayDiet = new MacroGoal();
        // Keys 5, 6 and 7 reuse the 15 / 5 / 80 split of key 4 and differ from each other only in
        // title, description and key.
        dayDiet.setTitle("06:01 Day Custom Target");

        dayDiet.setProteinPercentage(15);
        dayDiet.setTotalProteinNeeded(fragment.proteinGramsForPercent(15));

        dayDiet.setCarbPercentage(5);
        dayDiet.setTotalCarbNeeded(fragment.carbGramsForPercent(5));

        dayDiet.setFatPercentage(80);
        dayDiet.setTotalFatNeeded(fragment.fatGramsForPercent(80));
        dayDiet.setDesc("Let's eats as per daily calorie goal in 6 days and eat according to 700 calories or " +
                "custom calorie goals in selected 1 day");
        // This and the two plans after it are the only ones marked as fasting cards.
        dayDiet.setFastingCard(true);

        goalMap.put(5, dayDiet);

        //05:02Day Diet
        MacroGoal dayTwoDiet = new MacroGoal();
        dayTwoDiet.setTitle("05:02 Day Custom Target");

        dayTwoDiet.setProteinPercentage(15);
        dayTwoDiet.setTotalProteinNeeded(fragment.proteinGramsForPercent(15));

        dayTwoDiet.setCarbPercentage(5);
        dayTwoDiet.setTotalCarbNeeded(fragment.carbGramsForPercent(5));

        dayTwoDiet.setFatPercentage(80);
        dayTwoDiet.setTotalFatNeeded(fragment.fatGramsForPercent(80));
        dayTwoDiet.setDesc("Let's eats as per daily calorie goal in 5 days and eat according to 700 calories or " +
                "custom calorie goals in selected 2 days");
        dayTwoDiet.setFastingCard(true);

        goalMap.put(6, dayTwoDiet);

        //04:03Day Diet
        MacroGoal dayThreeDiet = new MacroGoal();
        dayThreeDiet.setTitle("04:03 Day Custom Target");

        dayThreeDiet.setProteinPercentage(15);
        dayThreeDiet.setTotalProteinNeeded(fragment.proteinGramsForPercent(15));

        dayThreeDiet.setCarbPercentage(5);
        dayThreeDiet.setTotalCarbNeeded(fragment.carbGramsForPercent(5));

        dayThreeDiet.setFatPercentage(80);
        dayThreeDiet.setTotalFatNeeded(fragment.fatGramsForPercent(80));
        dayThreeDiet.setDesc("Let's eats as per daily calorie goal in 4 days and eat according to 700 calories or " +
                "custom calorie goals in selected 3 days");
        dayThreeDiet.setFastingCard(true);

        goalMap.put(7, dayThreeDiet);

        // All eight plans are returned together; none depends on another.
        return goalMap;
    }
}
