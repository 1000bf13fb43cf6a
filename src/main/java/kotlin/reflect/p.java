package kotlin.reflect;

import android.content.Context;

import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.MealFactorUtils;
import com.jalrorex.healthydiet.widget.MacrosData;
import com.jalrorex.healthydiet.widget.MacrosHandler;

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
     * The macro split of the diet at the macros index (MacrosHandler's table), or null for an
     * index without one.
     */
    public static MacrosPreset w(int index) {
        MacrosData data = MacrosHandler.setMacrosAccordingToDiet(index);
        return data == null ? null : new MacrosPreset(data.carbRatio, data.proteinRatio, data.fatRatio);
    }
}
