package com.jalrorex.healthydiet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.activities.DismissDialogClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.nutrition.MacroEntry;
import app.nutrition.MacroGoal;
import app.nutrition.NutrientEntry;

/**
 * Own helpers: short steps shared by many screens (text building, nutrient maps, macro cards,
 * pie chart labels).
 */
public final class NutrientViewHelper {

    private NutrientViewHelper() {
    }

    /** Shows sb + the formatted args + suffix on the view. */
    public static void setFormattedText(Locale locale, String format, Object[] args, StringBuilder sb, String suffix, TextView view) {
        view.setText(sb.append(String.format(locale, format, args)).append(suffix).toString());
    }

    /** True when the field's text equals the given text. */
    public static boolean textEquals(TextView field, String text) {
        return field.getText().toString().equals(text);
    }

    public static boolean isCustomSodiumEmpty(FoodDetail detail) {
        return detail.getCustomFood().getSodium().isEmpty();
    }

    /** Puts the entry at the key and starts the next entry. */
    public static MacroEntry putMacroEntryAndStartNext(int key, Map<Integer, MacroEntry> map, MacroEntry entry, String nextTitle, int nextProgress) {
        map.put(key, entry);
        return new MacroEntry(nextTitle, nextProgress);
    }

    /** Sets the goal's fasting flag, puts it at the key and starts the next goal with its title. */
    public static MacroGoal putMacroGoalAndStartNext(MacroGoal goal, boolean fastingCard, int key, Map<Integer, MacroGoal> map, MacroGoal toPut, String nextTitle) {
        goal.setFastingCard(fastingCard);
        map.put(key, toPut);
        MacroGoal next = new MacroGoal();
        next.setTitle(nextTitle);
        return next;
    }

    /** Sets value x ratio on the entry, puts it under the name and starts the entry of the next name. */
    public static NutrientEntry putScaledNutrientAndStartNext(float value, float ratio, NutrientEntry entry, Map<String, NutrientEntry> map, String name, NutrientEntry toPut, String nextName) {
        entry.setNutrientValue(value * ratio);
        map.put(name, toPut);
        NutrientEntry next = new NutrientEntry();
        next.setNutrientName(nextName);
        return next;
    }

    public static String joinWithSeparator(String first, String separator, String last) {
        return first + separator + last;
    }

    public static String appendMinuteAndSuffix(StringBuilder sb, int minute, String suffix) {
        return sb.append(minute).append(suffix).toString();
    }

    /** Puts the value under the key and returns a new colour list. */
    public static ArrayList<Integer> putLabelAndStartColorList(int value, Map<String, Integer> map, String key) {
        map.put(key, value);
        return new ArrayList<>();
    }

    /** The no-button closes the dialog; the dialog is then shown. */
    public static void dismissOnClickAndShow(AlertDialog dialog, int type, Button button) {
        button.setOnClickListener(new DismissDialogClickListener(dialog, type));
        dialog.show();
    }

    public static void setTextWithStringRes(Context context, int stringRes, StringBuilder sb, TextView view) {
        view.setText(sb.append(context.getString(stringRes)).toString());
    }

    public static void setEntryLabelStyle(PieChart chart, boolean drawEntryLabels, int entryLabelColor, float entryLabelTextSize) {
        chart.setDrawEntryLabels(drawEntryLabels);
        chart.setEntryLabelColor(entryLabelColor);
        chart.setEntryLabelTextSize(entryLabelTextSize);
    }

    /** Logs the event with the payload "name:ratio:measure" (sb holds "name:ratio:"). */
    public static void logFoodEvent(Food food, StringBuilder sb, Context context, String event) {
        FireBaseAnalyticsHandler.logEvent(event, sb.append(food.getSelectedMeasure()).toString());
    }

    public static void showProgressAndPercent(CircularProgressBar bar, int progress, int percent, String suffix, TextView view) {
        bar.setProgress(progress);
        view.setText(percent + suffix);
    }

    public static void putNutrient(String name, float value, Map<String, NutrientEntry> map, String key) {
        NutrientEntry entry = new NutrientEntry();
        entry.setNutrientName(name);
        entry.setNutrientValue(value);
        map.put(key, entry);
    }

    /** Sends a non-fatal report with the given tag. */
    public static void reportNonFatal(String tag, FirebaseCrashlytics crashlytics) {
        crashlytics.recordException(new Exception(tag));
    }

    public static void addColors(String first, List<Integer> colors, String second, String third) {
        colors.add(Color.parseColor(first));
        colors.add(Color.parseColor(second));
        colors.add(Color.parseColor(third));
    }

    public static StringBuilder appendFormatted(NumberFormat format, double value, StringBuilder sb, String suffix) {
        return sb.append(format.format(value)).append(suffix);
    }
}
