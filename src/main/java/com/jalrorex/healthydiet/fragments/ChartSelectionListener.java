package com.jalrorex.healthydiet.fragments;

import chartdata.ChartItem;
import charthighlight.ChartPoint;
import chartlistener.ChartListener;

public class ChartSelectionListener implements ChartListener {
    public final HistoryFragment fragment;

    public ChartSelectionListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(ChartItem chartItem, ChartPoint chartPoint) {
        chartItem.getY();
        chartItem.getX();
        // Places the arrow 60 px left of the selected point's drawn x, then shows that entry.
        this.fragment.upArrow.setX(chartPoint.drawX - 60.0f);
        this.fragment.showEntry(chartItem);
    }
}
