/*
 * Stand-in for Scatter (com.intrusoft.scatter.ChartData), written for this build: one slice of a
 * Scatter PieChart: its label, its share in percent, and its text and slice colours.
 */
package com.intrusoft.scatter;

public class ChartData {

    private final String displayText;
    private final float partInPercent;
    private final int textColor;
    private final int backgroundColor;

    public ChartData(String displayText, float partInPercent, int textColor, int backgroundColor) {
        this.displayText = displayText;
        this.partInPercent = partInPercent;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public String getDisplayText() {
        return displayText;
    }

    public float getPartInPercent() {
        return partInPercent;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
