/*
 * Action1 callback that receives a NutrientMap for the selected serving, installs it as the
 * nutrient list adapter and, once, draws the macro split pie chart. Carb grams are recomputed from
 * the serving's carbohydrate string times ratioFactor, while protein, fat and total calories are
 * read from activity fields. The chart step needs a non-null carbohydrate and a false
 * isFetchPending, and it sets the flag to true afterward, so later emissions only refresh the list
 * and the carbs label. A split that does not add up to a valid 100 percent hides the chart instead
 * of drawing it.
 */
package com.jalrorex.healthydiet.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;

import app.nutrition.MacroEntry;
import app.nutrition.NutrientMap;
import rx.functions.Action1;
import app.ui.UiUtils;
import com.jalrorex.healthydiet.utils.PieChartHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MacrosChartUpdater implements Action1 {
    public final AddFoodIntoMealFatSeretAPIActivity activity;

    public MacrosChartUpdater(AddFoodIntoMealFatSeretAPIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        NutrientMap nutrientMap = (NutrientMap) obj;
        // Rebuilt on every emission before the carbohydrate check, so the nutrient list refreshes
        // even when the chart is skipped.
        NutrientDetailAdapter nutrientDetailAdapter = new NutrientDetailAdapter(activity, nutrientMap.getMapKeys(), nutrientMap.getmMap());
        activity.nutrientRecyclerView.setAdapter(nutrientDetailAdapter);
        // A null carbohydrate leaves the carbs label and the chart untouched.
        if (activity.selectedServingItem.getCarbohydrate() != null) {
            // carbsGrams holds the carb grams scaled by ratioFactor. Text
            // that is not a number makes parseFloat throw NumberFormatException.
            activity.carbsGrams = Float.parseFloat(activity.selectedServingItem.getCarbohydrate()) * activity.ratioFactor;
            activity.carbsView.setText(activity.numberFormat.format(activity.carbsGrams) + " " + activity.getString(R.string.grams));
            // One-shot latch: the split is computed only on the first emission with carbs, and the
            // flag is set at the end whether the chart was shown or hidden.
            if (!activity.isFetchPending) {
                float totalCalories = activity.caloriesPerUnit;
                float carbGrams = activity.carbsGrams;
                float proteinGrams = activity.proteinGrams;
                float fatGrams = activity.fatGrams;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Share of total calories, counting 4 kcal per gram of carbs and of protein
                float carbCalories = carbGrams * 4.0f;
                // Truncated twice, since the scaled calories are cast to int before dividing and
                // the quotient is cast again. Example: 10 g carbs, 5 g protein, 3 g fat and 200
                // kcal total give 4000/200 = 20% carbs, 2000/200 = 10% protein and 70% fat.
                int carbPercent = (int) ((int) (carbCalories * 100.0f) / totalCalories);
                float proteinCalories = proteinGrams * 4.0f;
                // A totalCalories of 0 divides to Infinity, which casts to Integer.MAX_VALUE, or
                // to NaN, which casts to 0; in every such case the check below fails and the chart
                // is hidden.
                int proteinPercent = (int) ((int) (100.0f * proteinCalories) / totalCalories);
                // Fat is the remainder, not derived from fat grams; with no fat it is 0, so carbs
                // and protein alone must make 100, and a truncated 33% plus 66% sums to 99 and
                // hides the chart.
                int fatPercent = (fatGrams > 0.0f ? 100 - (carbPercent + proteinPercent) : 0);
                linkedHashMap.put(0, new MacroEntry("Protein", proteinPercent));
                linkedHashMap.put(1, new MacroEntry("Carb", carbPercent));
                linkedHashMap.put(2, new MacroEntry("Fat", fatPercent));
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.macros_ratio_layout);
                // Also hidden when carb and protein calories already reach the total while fat
                // remains, since fat would then get 0% or less.
                if (!(((int) (carbCalories + proteinCalories) >= totalCalories && fatGrams > 0.0f) || carbPercent > 100 || proteinPercent + carbPercent > 100 || fatPercent < 0 || proteinPercent + carbPercent + fatPercent != 100)) {
                    linearLayout.setVisibility(View.VISIBLE);
                    activity.macroPieChart.setHoleRadius(0.0f);
                    ArrayList<PieEntry> pieEntries = PieChartHelper.setRotationAndNewEntries(activity.macroPieChart, 0.0f);

                    // Insertion order Protein, Carb, Fat sets slice order and so which of the
                    // three colors each slice gets; the labels embed the percentage, so the three
                    // keys never collide.
                    activity.macroColors = new LinkedHashMap<>();
                    StringBuilder proteinLabel = new StringBuilder();
                    proteinLabel.append("Protein : ");
                    proteinLabel.append(proteinPercent);
                    proteinLabel.append("%");
                    activity.macroColors.put(proteinLabel.toString(), proteinPercent);
                    activity.macroColors.put("Carb : " + carbPercent + "%", carbPercent);
                    ArrayList<Integer> colors = new ArrayList<>();
                    StringBuilder fatLabel = new StringBuilder();
                    fatLabel.append("Fat : ");
                    fatLabel.append(fatPercent);
                    fatLabel.append("%");
                    activity.macroColors.put(fatLabel.toString(), fatPercent);

                    colors.add(Color.parseColor("#17e9bf"));
                    colors.add(Color.parseColor("#ffd123"));
                    colors.add(Color.parseColor("#ff1e31"));
                    for (String label : activity.macroColors.keySet()) {
                        if (activity.macroColors.get(label) != null) {
                            pieEntries.add(new PieEntry(activity.macroColors.get(label).floatValue(),label));
                        }
                    }
                    PieDataSet pieDataSet = PieChartHelper.newPieDataSet(pieEntries, "", 0.0f);
                    activity.macroPieChart.setEntryLabelTextSize(0);
                    // Loaded from the app assets on every chart build; a missing font file makes
                    // createFromAsset throw.
                    Typeface createFromAsset = Typeface.createFromAsset(activity.getAssets(), "fonts/Rubik-Light.ttf");
                    activity.macroPieChart.getDescription().setEnabled(false);
                    UiUtils.setupPieChart(activity.macroPieChart, createFromAsset,"Loading chart..",Color.BLACK,createFromAsset);
                    Legend legend = TextAndDateHelper.setCenterTextAndGetLegend(activity.macroPieChart, "", 10.0f, createFromAsset);
                    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
                    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
                    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
                    legend.setDrawInside(false);
                    legend.setForm(Legend.LegendForm.CIRCLE);
                    legend.setFormSize(10.0f);
                    legend.setTypeface(createFromAsset);
                    legend.setTextSize(17.0f);
                    legend.setFormToTextSpace(10.0f);
                    legend.setTextColor(activity.getResources().getColor(R.color.black));
                    UiUtils.configurePieChart(activity.macroPieChart, true, false, false, 0.95f);
                    PieChartHelper.setHoleColors(activity.macroPieChart, true, -1, -1, 110);
                    PieChartHelper.setHoleAndCenterText(activity.macroPieChart, 61.0f, 0.0f, true);

                    legend.setEnabled(true);
                    PieChartHelper.setInteractionAndGetLegend(activity.macroPieChart, true, 80.0f, false, 80.0f).setEnabled(true);
                    // Slice labels are switched off, leaving the legend as the text for each
                    // share.
                    activity.macroPieChart.setDrawEntryLabels(false);
                    activity.macroPieChart.setEntryLabelColor(-1);
                    activity.macroPieChart.setEntryLabelTextSize(14.0f);
                    // Colors apply by slice index: teal for protein, yellow for carbs, red for
                    // fat.
                    pieDataSet.setColors(colors);
                    PieData pieData = new PieData(pieDataSet);
                    activity.macroPieChart.setData(pieData);

                    activity.macroPieChart.invalidate();


                } else {
                    // The ratio layout and the chart view are both hidden.
                    linearLayout.setVisibility(View.GONE);
                    activity.macroPieChart.setVisibility(View.GONE);
                }
                activity.isFetchPending = true;
            }
        }
    }
}
