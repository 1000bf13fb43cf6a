package com.jalrorex.healthydiet.utils;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import app.nutrition.DietGoal;
import app.nutrition.GoalProgress;
import app.nutrition.GoalSlider;
import app.nutrition.MacroEntry;
import app.nutrition.NutrientEntry;

/**
 * Own helpers: row inflation, text building, macro entries, meal totals and nutrient maps.
 */
public final class RowAndMealHelper {

    private RowAndMealHelper() {
    }

    /** Shows sb + label + suffix, read as HTML, on the view. */
    public static void setHtmlText(StringBuilder sb, String label, String suffix, TextView view) {
        view.setText(Html.fromHtml(sb.append(label).append(suffix).toString()));
    }

    public static boolean isCustomFibersEmpty(FoodDetail detail) {
        return detail.getCustomFood().getFibers().isEmpty();
    }

    public static boolean isCustomSugarsEmpty(FoodDetail detail) {
        return detail.getCustomFood().getSugars().isEmpty();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** A nutrient goal row with its percentage of the goal. */
    public static GoalProgress newGoalProgress(int progressPercentage) {
        GoalProgress progress = new GoalProgress();
        progress.setProgressPercentage(progressPercentage);
        return progress;
    }

    public static MacroEntry newMacroEntry(String title, int progress) {
        return new MacroEntry(title, progress);
    }

    /** A nutrient goal slider: its name, preference key, current value, step and maximum. */
    public static GoalSlider newGoalSlider(String name, String label, int progress, int stepSize, int goal) {
        GoalSlider slider = new GoalSlider();
        slider.setName(name);
        slider.setLabel(label);
        slider.setProgress(progress);
        slider.setStepSize(stepSize);
        slider.setGoal(goal);
        return slider;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** The calories in the unit the user chose, as text. */
    public static String convertedCalorieText(Fragment fragment, int calories) {
        return String.valueOf(CalUtils.getConvertedCalorie(fragment.requireContext(), calories));
    }

    /** The text with its first letter in upper case. */
    public static String capitalizeFirstLetter(String text, int start, int end, StringBuilder sb, int restFrom) {
        return sb.append(text.substring(start, end).toUpperCase()).append(text.substring(restFrom)).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String gramsText(NumberFormat format, double value, StringBuilder sb, String suffix) {
        return sb.append(format.format(value)).append(suffix).toString();
    }

    public static String weeklyRateText(NumberFormat format, double value, StringBuilder sb, String suffix) {
        return sb.append(format.format(value)).append(suffix).toString();
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Sets value x ratio on the entry and puts it under the name. */
    public static void putScaledNutrient(float value, float ratio, NutrientEntry entry, Map<String, NutrientEntry> map, String name, NutrientEntry toPut) {
        entry.setNutrientValue(value * ratio);
        map.put(name, toPut);
    }

    /** Appends the food's name in lower case and the separator. */
    public static StringBuilder appendLowerCaseFoodName(Food food, StringBuilder sb, String separator) {
        return sb.append(food.getFoodName().toLowerCase()).append(separator);
    }

    /** Titles the row after the goal, sets the amount eaten and adds the row to the list. */
    public static void addGoalProgress(DietGoal goal, GoalProgress progress, int value, List<GoalProgress> list, GoalProgress toAdd) {
        progress.setTitle(goal.getTitle());
        progress.setValue(value);
        list.add(toAdd);
    }

    public static void setMealMacros(Meal meal, float calories, float carbs, float protein, float fat) {
        meal.setCalorie(calories);
        meal.setCarb(carbs);
        meal.setProtein(protein);
        meal.setFat(fat);
    }
}
