/*
 * Mutable holder for four current totals: calories, protein, carbohydrate and fat. All start at 0
 * and change only through the setters.
 */
package com.jalrorex.healthydiet.model.dummy;

public class MyMacroDummy {
    /**
     * The totals are ints, so fractional amounts must be rounded or truncated before they are set.
     * For example, 12.7 g cast with (int) becomes 12.
     */
    private int totalCalorieCurrent;
    private int totalProteinCurrent;
    private int totalCarbCurrent;
    private int totalFatCurrent;

    public int getTotalCalorieCurrent() {
        return totalCalorieCurrent;
    }

    public void setTotalCalorieCurrent(int totalCalorieCurrent) {
        this.totalCalorieCurrent = totalCalorieCurrent;
    }

    public int getTotalProteinCurrent() {
        return totalProteinCurrent;
    }

    public void setTotalProteinCurrent(int totalProteinCurrent) {
        this.totalProteinCurrent = totalProteinCurrent;
    }

    public int getTotalCarbCurrent() {
        return totalCarbCurrent;
    }

    public void setTotalCarbCurrent(int totalCarbCurrent) {
        this.totalCarbCurrent = totalCarbCurrent;
    }

    public int getTotalFatCurrent() {
        return totalFatCurrent;
    }

    public void setTotalFatCurrent(int totalFatCurrent) {
        this.totalFatCurrent = totalFatCurrent;
    }
}
