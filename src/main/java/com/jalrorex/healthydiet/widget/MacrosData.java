package com.jalrorex.healthydiet.widget;

/**
 * A diet's macro split in percent of the day's calories: carbs, protein and fat.
 */
public class MacrosData {
    public int carbRatio;
    public int proteinRatio;
    public int fatRatio;

    public MacrosData(int carbRatio, int proteinRatio, int fatRatio) {
        this.carbRatio = carbRatio;
        this.proteinRatio = proteinRatio;
        this.fatRatio = fatRatio;
    }
}
