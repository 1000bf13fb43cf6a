/*
 * Takes the list of date keys for the selected period and, while the fragment is attached, fills
 * the two HTML note labels with the day count and date range. It then stores the keys on the
 * fragment and loads the chart and the macro averages. On error it only hides the loading
 * indicator.
 */
package com.jalrorex.healthydiet.fragments;

import android.widget.TextView;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

import rx.Subscriber;

/**
 * Subscriber for fetching macro intake data for the last N days.
 */
public class ReportSubscriber extends Subscriber {

    public final MacrosGraphFragment fragment;

    public ReportSubscriber(MacrosGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // The only error handling: the indicator is hidden only when the fragment is attached, and
        // onCompleted does nothing.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.loadingIndicator.hide();
        }
    }

    @Override
    public void onNext(Object o) {
        // The item is cast to a raw List before the attachment check, so a wrong type throws even
        // when the fragment is detached.
        List dateKeys = (List) o;
        if (fragment.isAdded() && fragment.getActivity() != null) {
            TextView noteLabel = fragment.belowReportLabel;
            RowAndMealHelper.setHtmlText(RowAndMealHelper.newStringBuilder(
                    "<b>Note:</b> Below report showing <b>average data</b> of last selected<b> ")
                            .append(fragment.daysCount).append(" days from </b><b>"), fragment.dateRangeLabel,
                    "</b>, please <b>select days</b> to change <b>date range</b>", noteLabel);
            //  data vs goal
            TextView averageLabel = fragment.lastDaysReportLabel;
            RowAndMealHelper.setHtmlText(RowAndMealHelper.newStringBuilder(
                    "<b>Average Data vs Goal</b> of  last selected <b>")
                            .append(fragment.daysCount).append(" days from</b> <b>"), fragment.dateRangeLabel,
                    "</b>", averageLabel);
            // Assigned before the two load calls, so the fragment already holds the new keys when
            // they run.
            fragment.dateKeys = dateKeys;
            fragment.dateRangeText.setText(fragment.dateRangeLabel);
            MacrosGraphFragment.loadChart(fragment);
            MacrosGraphFragment.loadMacroAverages(fragment);
        }
    }
}
