/*
 * Shows one food item's protein, carbs and fat against the daily goals from Prefs, using a
 * ProgressBar, an "eaten/goal g" text and an extra-or-less label for each macro. The
 * FoodNutrientModal comes from the "nutri_obj" serializable argument, and requireArguments()
 * throws when no arguments were set. onCreate only installs the ErrorReporter uncaught handler,
 * and all view setup happens in onCreateView.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.jalrorex.healthydiet.prefs.Prefs;

public class NutritionSummaryFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;
    public FoodNutrientModal nutrient;
    public ProgressBar fatBar;
    public ProgressBar carbsBar;
    public ProgressBar proteinBar;
    public TextView fatText;
    public TextView carbsText;
    public TextView proteinText;
    public TextView fatExtraLabel;
    public TextView carbsExtraLabel;
    public TextView proteinExtraLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied here.
        View view = inflater.inflate(R.layout.nutri_fragment_one, null);
        nutrient = (FoodNutrientModal) requireArguments().getSerializable("nutri_obj");
        proteinText = (TextView) view.findViewById(R.id.total_protien);
        carbsText = (TextView) view.findViewById(R.id.total_carbs);
        fatText = (TextView) view.findViewById(R.id.total_fat);
        proteinBar = (ProgressBar) view.findViewById(R.id.progress_bar_protien);
        carbsBar = (ProgressBar) view.findViewById(R.id.progress_bar_carb);
        fatBar = (ProgressBar) view.findViewById(R.id.progress_bar_fat);

        proteinExtraLabel = (TextView) view.findViewById(R.id.protein_less_extra_label);
        carbsExtraLabel = (TextView) view.findViewById(R.id.carb_less_extra_label);
        fatExtraLabel = (TextView) view.findViewById(R.id.fat_less_extra_label);

        // If this guard fails, the bars and labels keep their layout defaults.
        if (isAdded() && getContext() != null) {
            //Daily Nutrition Bar Setter
            int totalProtien = Prefs.getDailyProteinValue(getContext());
            // Each of these setMax calls is overwritten by the branch that follows for the same
            // macro.
            proteinBar.setMax(totalProtien);
            int totalCarbs = Prefs.getDailyCarbsValue(getContext());
            carbsBar.setMax(totalCarbs);
            int totalFat = Prefs.getDailyFatValue(getContext());
            fatBar.setMax(totalFat);

            // In the over-goal case the bar's max becomes the eaten amount and its progress the
            // goal. For example, a goal of 100 g with 130 g eaten gives max 130, progress 100 and
            // a red "30 g Extra".
            if (nutrient.getProtein() > totalProtien) {
                proteinBar.setMax(nutrient.getProtein());
                proteinBar.setProgress(totalProtien);
                proteinBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                proteinExtraLabel.setText((nutrient.getProtein() - totalProtien) + " g Extra");
                proteinExtraLabel.setTextColor(Color.RED);
            } else {
                // In the within-goal case, a goal of 100 g with 60 g eaten gives max 100, progress
                // 60 and a black "40 g Less". Eating exactly the goal lands here and shows "0 g
                // Less".
                proteinBar.setMax(totalProtien);
                proteinBar.setProgress(nutrient.getProtein());
                proteinBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                proteinExtraLabel.setText((totalProtien - nutrient.getProtein()) + " g Less");
                proteinExtraLabel.setTextColor(getResources().getColor(R.color.black));
            }
            // Carbs use the same two cases as protein, with the carb goal.
            if (nutrient.getCarb() > totalCarbs) {
                carbsBar.setMax(nutrient.getCarb());
                carbsBar.setProgress(totalCarbs);
                carbsBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                carbsExtraLabel.setText((nutrient.getCarb() - totalCarbs) + " g Extra");
                carbsExtraLabel.setTextColor(Color.RED);
            } else {
                carbsBar.setMax(totalCarbs);
                carbsBar.setProgress(nutrient.getCarb());
                carbsBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                carbsExtraLabel.setText((totalCarbs - nutrient.getCarb()) + " g Less");
                carbsExtraLabel.setTextColor(getResources().getColor(R.color.black));
            }
            // Fat uses the same two cases, with the fat goal.
            if (nutrient.getFat() > totalFat) {
                fatBar.setMax(nutrient.getFat());
                fatBar.setProgress(totalFat);
                fatBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                fatExtraLabel.setText((nutrient.getFat() - totalFat) + " g Extra");
                fatExtraLabel.setTextColor(Color.RED);
            } else {
                fatBar.setMax(totalFat);
                fatBar.setProgress(nutrient.getFat());
                fatBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                fatExtraLabel.setText((totalFat - nutrient.getFat()) + " g Less");
                fatExtraLabel.setTextColor(getResources().getColor(R.color.black));
            }

            // Each text shows the eaten amount over the goal, e.g. "130/100 g", whichever branch
            // ran.
            proteinText.setText(nutrient.getProtein() + "/" + totalProtien + " g");
            carbsText.setText(nutrient.getCarb() + "/" + totalCarbs + " g");
            fatText.setText(nutrient.getFat() + "/" + totalFat + " g");
            // A zero-calorie item blanks all three difference labels, while the bars and totals
            // set above stay as they are.
            if (nutrient.getCalorie() == 0) {
                fatExtraLabel.setText("");
                carbsExtraLabel.setText("");
                proteinExtraLabel.setText("");
            }

        }

        return view;
    }
}
