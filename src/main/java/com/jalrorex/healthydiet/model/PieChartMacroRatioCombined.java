/*
 * Pairs two PieChartMacroRatioAvg values, stored as current and previous, so both periods' macro
 * splits travel together.
 */
package com.jalrorex.healthydiet.model;

public class PieChartMacroRatioCombined {
    /**
     * Both slots start null and are filled only through their setters.
     */
    private PieChartMacroRatioAvg pieChartMacroRatioAvgCurrent;
    private PieChartMacroRatioAvg pieChartMacroRatioAvgPrevious;

    public PieChartMacroRatioAvg getPieChartMacroRatioAvgCurrent() {
        return pieChartMacroRatioAvgCurrent;
    }

    public void setPieChartMacroRatioAvgCurrent(PieChartMacroRatioAvg pieChartMacroRatioAvgCurrent) {
        this.pieChartMacroRatioAvgCurrent = pieChartMacroRatioAvgCurrent;
    }

    public PieChartMacroRatioAvg getPieChartMacroRatioAvgPrevious() {
        return pieChartMacroRatioAvgPrevious;
    }

    public void setPieChartMacroRatioAvgPrevious(PieChartMacroRatioAvg pieChartMacroRatioAvgPrevious) {
        // Stores the given reference, so later changes to that object are visible here.
        this.pieChartMacroRatioAvgPrevious = pieChartMacroRatioAvgPrevious;
    }
}
