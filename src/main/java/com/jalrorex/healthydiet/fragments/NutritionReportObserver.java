/*
 * Receives the list of date strings, the type ReportDataCallable returns. While the fragment is
 * attached, it writes two HTML-formatted headline labels, stores the keys on the fragment, styles
 * the chart and loads the chart data and macro averages. An error only hides the loading
 * indicator, and completion does nothing.
 */
package com.jalrorex.healthydiet.fragments;


import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import java.util.List;

import rx.Subscriber;

public class NutritionReportObserver extends Subscriber {

    public final MacrosGraphFragment fragment;

    public NutritionReportObserver(MacrosGraphFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Both callbacks do nothing unless isAdded() holds and getActivity() is non-null.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            // Hiding the indicator on error means the spinner does not stay up when building the
            // keys fails.
            fragment.loadingIndicator.hide();
        }
    }

    @Override
    public void onNext(Object o) {
        List<String> dates = (List<String>) o;
        if (fragment.isAdded() && fragment.getActivity() != null) {
            // Each call passes a builder that already holds daysCount, together with
            // dateRangeLabel, a closing fragment and a target view. For example, daysCount 7 makes
            // the builder read "...last selected<b> 7 days from </b><b>".
            RowAndMealHelper.setHtmlText(RowAndMealHelper.newStringBuilder("<b>Note:</b> Below report showing <b>average data</b> of last selected<b> ")
                    .append(fragment.daysCount).append(" days from </b><b>"), fragment.dateRangeLabel,
                    "</b>, please <b>select days</b> to change <b>date range</b>", fragment.belowReportLabel);
            RowAndMealHelper.setHtmlText(RowAndMealHelper.newStringBuilder("<b>Average Data vs Goal</b> of  last selected <b>")
                    .append(fragment.daysCount).append(" days from</b> <b>"), fragment.dateRangeLabel,
                    "</b>", fragment.lastDaysReportLabel);
            // dateKeys is set before styleChart, loadChart and loadMacroAverages are called with
            // the fragment, so they see the new keys. Keep this order.
            fragment.dateKeys = dates;
            fragment.dateRangeText.setText(fragment.dateRangeLabel);
            fragment.styleChart(fragment.chart);
            MacrosGraphFragment.loadChart(fragment);
            MacrosGraphFragment.loadMacroAverages(fragment);
        }
    }

}
