/*
 * Runnable that, when run, hands the MacrosGraphFragment held by its ChartDataSubscriber, and that
 * fragment's chart, to MacrosGraphFragment.highlightBar.
 */
package com.jalrorex.healthydiet.fragments;

public class MacrosChartHighlightTask implements Runnable {
    public final ChartDataSubscriber owner;

    public MacrosChartHighlightTask(ChartDataSubscriber chartDataSubscriber) {
        this.owner = chartDataSubscriber;
    }

    @Override
    public void run() {
        MacrosGraphFragment fragment = owner.fragment;
        MacrosGraphFragment.highlightBar(fragment, fragment.chart);
    }
}
