package kotlin.reflect;

import android.content.Context;

import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.MealFactorUtils;

import java.util.ArrayList;
import java.util.List;

import app.chart.MacrosPreset;
import app.nutrition.MealEntry;

/**
 * Own helpers that the app's files call under this name (no Kotlin class): the energy unit, the
 * default meal list, a meal's share of the day and the macro presets.
 */
public final class p {

    private p() {
    }

    /** The label of the energy unit the user chose. */
    public static String n(Context context) {
        return CalUtils.getCalUnit(context);
    }

    /** Calories in the unit the user chose. */
    public static int o(Context context, int calories) {
        return CalUtils.getConvertedCalorie(context, calories);
    }

    public static float p(Context context, float calories) {
        return CalUtils.getConvertedCalorieInFloat(context, calories);
    }

    /**
     * The meals used while no "meal_list" is stored, from early snacks to dinner. Only enabled
     * meals get a share: 30 + 40 + 5 + 25 = 100.
     */
    public static List<MealEntry> q() {
        List<MealEntry> meals = new ArrayList<>();
        meals.add(meal("Early Snacks", "Early Snacks", false, 0));
        meals.add(meal("Breakfast", "Breakfast", true, 30));
        meals.add(meal("Morning Snacks", "Morning Snacks", false, 0));
        meals.add(meal("Lunch", "Lunch", true, 40));
        meals.add(meal("Afternoon Snacks", "Afternoon Snacks", false, 0));
        meals.add(meal("Snack", "Snacs", true, 5));
        meals.add(meal("Dinner", "Dinner", true, 25));
        return meals;
    }

    private static MealEntry meal(String title, String tag, boolean enabled, int pct) {
        MealEntry meal = new MealEntry();
        meal.setTitle(title);
        meal.setTag(tag);
        meal.setEnabled(enabled);
        if (enabled) {
            meal.setPct(pct);
        }
        return meal;
    }

    /** The meal's divisor of the daily value, 100 / share (0 for a share of 0). */
    public static float r(MealEntry meal) {
        return MealFactorUtils.getFactorNew(meal);
    }

    /**
     * The macro split of the preset at the index (the order of the macros screen's cards), or
     * null for an index without a preset.
     */
    public static MacrosPreset w(int index) {
        switch (index) {
            case 0: return new MacrosPreset(50, 20, 30);   // Balanced Diet
            case 1: return new MacrosPreset(25, 45, 30);   // High Protein Diet
            case 2: return new MacrosPreset(30, 25, 45);   // Keto Easy Diet
            case 3: return new MacrosPreset(15, 30, 55);   // Keto Medium Diet
            case 4:                                         // Keto Strict Diet
            case 5:                                         // 06:01 Day Custom Target
            case 6:                                         // 05:02 Day Custom Target
            case 7: return new MacrosPreset(5, 15, 80);    // 04:03 Day Custom Target
            default: return null;
        }
    }
}
