/*
 * Checks the plate's nutrient panels. NutriFragmentOne compares the grams on a FoodNutrientModal
 * plate with the daily protein, carb and fat goals and labels each gap as Extra or Less. After
 * updateFragment("%") it shows each macro's share of the calories against the custom macro
 * percentages instead. NutriFragmentFour shows vitamin C in milligrams against a limit.
 * Preferences are stored before the panel is attached, and the texts are read straight after
 * commitNow with no idling, so the panel fills them while it is attached.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plate's nutrient panel: grams against the daily targets, then the calorie shares against custom macros. */
@RunWith(RobolectricTestRunner.class)
public class NutriFragmentOneTest {

    @Test
    public void showsThePlateAgainstTheTargetsInGramsThenInPercent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Goals and custom percentages are written before the panel is attached, so it reads these
        // values when it fills its texts.
        Prefs.setDailyProtienGoalValue(host, 50);
        Prefs.setDailyCarbsGoalValue(host, 200);
        Prefs.setDailyFatGoalValue(host, 60);
        Prefs.setIsCustomMacrosEnabled(host, true);
        Prefs.setCustomCarbValue(host, 40);
        Prefs.setCustomProteinValue(host, 30);
        Prefs.setCustomFatValue(host, 30);
        FoodNutrientModal plate = new FoodNutrientModal();
        plate.setCalorie(800);
        plate.setProtein(70);
        plate.setCarb(100);
        plate.setFat(20);

        NutriFragmentOne panel = NutriFragmentOne.getInstance(plate);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();

        // Protein is 70 g against 50, so the label reads 20 g Extra.
        assertEquals("70/50 g", text(host, R.id.total_protien));
        assertEquals("20 g Extra", text(host, R.id.protein_less_extra_label));
        assertEquals("100/200 g", text(host, R.id.total_carbs));
        // Carbs are 100 g against 200, giving 100 g Less; fat is 20 g against 60, giving 40 g
        // Less.
        assertEquals("100 g Less", text(host, R.id.carb_less_extra_label));
        assertEquals("40 g Less", text(host, R.id.fat_less_extra_label));

        // 100 g carbs = 400 of 800 kcal = 50 %, 70 g protein = 35 %, fat gets the remaining 15 %.
        panel.updateFragment("%");
        assertEquals("50/40 %", text(host, R.id.total_carbs));
        // The carb share of 50 % against the custom 40 % gives 10 % Extra.
        assertEquals("10 % Extra", text(host, R.id.carb_less_extra_label));
        assertEquals("35/30 %", text(host, R.id.total_protien));
        assertEquals("15/30 %", text(host, R.id.total_fat));
        // The fat share of 15 % against the custom 30 % gives 15 % Less.
        assertEquals("15 % Less", text(host, R.id.fat_less_extra_label));
    }

    @Test
    public void theVitaminPageShowsVitaminCInMilligrams() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoodNutrientModal plate = new FoodNutrientModal();
        plate.setVitamin_c(45);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NutriFragmentFour.getInstance(plate)).commitNow();

        // The default limit is 90, the daily amount in milligrams.
        assertEquals("45/90 mg", text(host, R.id.value_two));
    }

    /**
     * Reads the shown text of a view looked up in the host activity.
     */
    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
