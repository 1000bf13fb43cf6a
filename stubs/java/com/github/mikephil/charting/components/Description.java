/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description), written for
 * this build: a short text drawn in the chart's lower right corner (nothing when empty).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
