package com.jalrorex.healthydiet.utils;

import android.graphics.Typeface;
import android.text.Html;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.utils.StringCons;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.nutrition.NutrientEntry;

/**
 * Own helpers: text building, dates, meal factors, custom-food checks and the pie chart's centre
 * text.
 */
public final class TextAndDateHelper {

    private TextAndDateHelper() {
    }

    /** Shows sb + the list's value at the index + suffix, read as HTML, on the view. */
    public static void setHtmlTextFromList(List<Integer> values, int index, StringBuilder sb, String suffix, TextView view) {
        view.setText(Html.fromHtml(sb.append(values.get(index)).append(suffix).toString()));
    }

    /** True when the field is empty. */
    public static boolean isTextEmpty(TextView field) {
        return field.getText().toString().isEmpty();
    }

    public static boolean isCustomSaturatedFatEmpty(FoodDetail detail) {
        return detail.getCustomFood().getSaturatedfat().isEmpty();
    }

    /** The total plus the custom food's sugars. */
    public static double addCustomSugars(FoodDetail detail, double total) {
        return Double.parseDouble(detail.getCustomFood().getSugars()) + total;
    }

    /** The value rounded by the format and read back as a number (a comma becomes a dot). */
    public static float roundWithFormat(DecimalFormat format, float value) {
        return Float.parseFloat(StringCons.getValueInFormat(format.format(value)));
    }

    /** One step of a hash: (value's hash + result) x multiplier. */
    public static int hashStep(Object value, int result, int multiplier) {
        return (value.hashCode() + result) * multiplier;
    }

    /** Sets the chart's centre text, its size and typeface, and returns the chart's legend. */
    public static Legend setCenterTextAndGetLegend(PieChart chart, String centerText, float centerTextSize, Typeface typeface) {
        chart.setCenterText(centerText);
        chart.setCenterTextSize(centerTextSize);
        chart.setCenterTextTypeface(typeface);
        return chart.getLegend();
    }

    public static NutrientEntry newNutrientEntry(String name) {
        NutrientEntry entry = new NutrientEntry();
        entry.setNutrientName(name);
        return entry;
    }

    public static String labelWithValue(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinThree(StringBuilder sb, String first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    /** Today in the given format. */
    public static String formatToday(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static StringBuilder newStringBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Moves the calendar by the amount and returns a format of the pattern. */
    public static SimpleDateFormat moveCalendarAndNewFormat(Calendar calendar, int field, int amount, String pattern) {
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern);
    }

    public static StringBuilder appendValueAndSeparator(int value, StringBuilder sb, String separator) {
        return sb.append(value).append(separator);
    }

    public static void setTextWithValueAndUnit(int value, StringBuilder sb, String separator, String unit, TextView view) {
        view.setText(sb.append(value).append(separator).append(unit).toString());
    }

    /** Sets the plan's diet type to the meal type in lower case with the suffix, e.g. "snacs_diet". */
    public static void setDietTypeForMeal(String mealType, StringBuilder sb, String suffix, DietAndExercisePlan plan) {
        plan.setDietType(sb.append(mealType.toLowerCase()).append(suffix).toString());
    }
}
