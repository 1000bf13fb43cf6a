package com.jalrorex.healthydiet.fragments;

public class ChartRefreshTask implements Runnable {
    public final ChartDataSubscriber owner;

    public ChartRefreshTask(ChartDataSubscriber chartDataSubscriber) {
        this.owner = chartDataSubscriber;
    }

    /**
     * fragment.chart is read when this runs, not when the task is created.
     */
    @Override
    public void run() {
        MacrosGraphFragment fragment = owner.fragment;
        MacrosGraphFragment.highlightBar(fragment, fragment.chart);
    }
}
