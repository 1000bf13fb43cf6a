/*
 * Holds one period's average macro split as three int percentages plus a date-range label.
 */
package com.jalrorex.healthydiet.model;

public class PieChartMacroRatioAvg {
    /**
     * The values are whole numbers, so rounded shares need not add up to 100; for example, thirds
     * round to 33 + 33 + 33 = 99. No sum check is done here.
     */
    private int proteinPt;
    private int carbPt;
    private int fatPt;
    /**
     * Free-text label; no date format is enforced.
     */
    private String dateRange;

    public int getProteinPt() {
        return proteinPt;
    }

    public void setProteinPt(int proteinPt) {
        this.proteinPt = proteinPt;
    }

    public int getCarbPt() {
        return carbPt;
    }

    public void setCarbPt(int carbPt) {
        this.carbPt = carbPt;
    }

    public int getFatPt() {
        return fatPt;
    }

    public void setFatPt(int fatPt) {
        this.fatPt = fatPt;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }
}
