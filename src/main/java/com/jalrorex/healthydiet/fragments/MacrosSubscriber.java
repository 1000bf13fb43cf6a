/*
 * Receives a DailyMacros from an Rx stream and fills MacrosGraphFragment's macros views. A blank
 * result hides the chart and shows the placeholder. Otherwise isPercentMode chooses between
 * showing percentages against the target split and grams against daily gram targets. Every view
 * update is skipped once the fragment is detached, so a late result leaves the views alone.
 */
package com.jalrorex.healthydiet.fragments;

import android.view.View;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import app.nutrition.DailyMacros;
import app.chart.MacrosPreset;
import rx.Subscriber;

public class MacrosSubscriber extends Subscriber {
    public final MacrosGraphFragment fragment;

    public MacrosSubscriber(MacrosGraphFragment macrosGraphFragment) {
        this.fragment = macrosGraphFragment;
    }

    /**
     * Nothing happens on completion; the loading indicator is hidden in onNext or onError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable th) {
        // Views are touched only while fragment.isAdded() is true and fragment.getActivity() is non-null;
        // otherwise the error is dropped and the chart keeps its previous state.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loadingIndicator.hide();
        }
    }

    @Override
    public void onNext(Object result) {
        // A non-DailyMacros item throws ClassCastException here, before the attach check runs.
        DailyMacros dailyMacros = (DailyMacros)result;

        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loadingIndicator.hide();

            // The chart is cleared and its zoom reset, then the chart area and macros row are
            // hidden in favour of the placeholder.
            if (dailyMacros.isBlankData()) {
                fragment.chart.clear();
                fragment.chart.fitScreen();
                fragment.rootView.findViewById(R.id.chart_layout).setVisibility(View.GONE);
                fragment.barChartPlaceholderLayout.setVisibility(View.VISIBLE);
                fragment.chart.setVisibility(View.GONE);
                fragment.macrosLayout.setVisibility(View.GONE);
            } else {

                // Inside this else branch isBlankData() is false, so isPercentMode alone picks the
                // percent or gram layout.
                if (!dailyMacros.isBlankData() && fragment.isPercentMode) {

                    fragment.macrosLayout.setVisibility(View.VISIBLE);
                    fragment.barChartPlaceholderLayout.setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.chart_layout).setVisibility(View.VISIBLE);
                    fragment.chart.setVisibility(View.VISIBLE);

                    int proteinPercentage = dailyMacros.getProteinPercentage();
                    int pr = dailyMacros.getCarbPercentage();
                    dailyMacros.getFatPercentage();

                    // Fat is recomputed as the remainder, so the three shown percentages total
                    // 100. Protein 30 and carbs 45 show fat 25.
                    int fatPercentage = 100 - (pr + proteinPercentage);

                    int defaultCarb, defaultProtein, defaultFat;
                    // Targets come from the custom split when it is enabled, otherwise from the
                    // preset at the saved index. An index with no preset falls back to preset 0.
                    if (Prefs.getIsCustomMacrosEnabled(fragment.requireContext())) {
                        defaultCarb = Prefs.getCustomCarbValue(fragment.requireContext());
                        defaultProtein = Prefs.getCustomProteinValue(fragment.requireContext());
                        defaultFat = Prefs.getCustomFatValue(fragment.requireContext());
                    } else {
                        int macrosIndex = Prefs.getMacrosIndex(fragment.requireContext());
                        MacrosPreset presetRation = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(macrosIndex);

                        if (presetRation == null) {
                            presetRation = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(0);
                        }
                        defaultCarb = presetRation.carbPercent;
                        defaultProtein = presetRation.proteinPercent;
                        defaultFat = presetRation.fatPercent;
                    }

                    // The ExtraLess views show the target and the PercentText views show the
                    // measured value, each with a % suffix.
                    fragment.proteinExtraLess.setText(defaultProtein + "%");
                    fragment.carbExtraLess.setText(defaultCarb + "%");
                    fragment.fatExtraLess.setText(defaultFat + "%");

                    fragment.proteinPercentText.setText(String.valueOf(proteinPercentage + "%"));
                    fragment.carbPercentText.setText(String.valueOf(pr + "%"));
                    fragment.fatPercentText.setText(String.valueOf(fatPercentage + "%"));

                } else if (!dailyMacros.isBlankData() && !fragment.isPercentMode) {
                    fragment.macrosLayout.setVisibility(View.VISIBLE);
                    fragment.barChartPlaceholderLayout.setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.chart_layout).setVisibility(View.VISIBLE);
                    fragment.chart.setVisibility(View.VISIBLE);
                    int proteinInGrams = dailyMacros.getProteinInGrams();
                    int carbInGrams = dailyMacros.getCarbInGrams();
                    int fatInGrams = dailyMacros.getFatInGrams();

                    // Gram mode compares average grams with the daily gram targets from Prefs,
                    // both shown with a g suffix.
                    int defaultDailyProteinValue = Prefs.getDailyProteinValue(fragment.requireContext());
                    int defaultDailyCarbsValue = Prefs.getDailyCarbsValue(fragment.requireContext());
                    int defaultDailyFatValue = Prefs.getDailyFatValue(fragment.requireContext());

                    fragment.proteinExtraLess.setText(defaultDailyProteinValue + "g");
                    fragment.carbExtraLess.setText(defaultDailyCarbsValue + "g");
                    fragment.fatExtraLess.setText(defaultDailyFatValue + "g");

                    fragment.proteinPercentText.setText(String.valueOf(proteinInGrams + "g"));
                    fragment.carbPercentText.setText(String.valueOf(carbInGrams + "g"));
                    fragment.fatPercentText.setText(String.valueOf(fatInGrams + "g"));

                }
            }
        }
    }

}
