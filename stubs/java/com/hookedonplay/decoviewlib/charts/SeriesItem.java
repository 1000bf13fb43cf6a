/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib.charts.SeriesItem), written for this build:
 * one arc track of a DecoView: its colour, value range, starting value, line width, rounded caps
 * and whether it shows before the first event moves it.
 */
package com.hookedonplay.decoviewlib.charts;

public class SeriesItem {

    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private final float lineWidth;
    private final boolean capRounded;
    private final boolean initialVisibility;
    private final boolean showPointWhenEmpty;

    private SeriesItem(Builder b) {
        color = b.color;
        minValue = b.minValue;
        maxValue = b.maxValue;
        initialValue = b.initialValue;
        lineWidth = b.lineWidth;
        capRounded = b.capRounded;
        initialVisibility = b.initialVisibility;
        showPointWhenEmpty = b.showPointWhenEmpty;
    }

    public int getColor() {
        return color;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean getRoundCap() {
        return capRounded;
    }

    public boolean getInitialVisibility() {
        return initialVisibility;
    }

    public boolean showPointWhenEmpty() {
        return showPointWhenEmpty;
    }

    public static class Builder {
        private final int color;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private float lineWidth = 30f;
        private boolean capRounded = true;
        private boolean initialVisibility = true;
        private boolean showPointWhenEmpty = true;

        public Builder(int color) {
            this.color = color;
        }

        /** The value range and where the arc starts. */
        public Builder setRange(float minValue, float maxValue, float initialValue) {
            if (minValue >= maxValue) {
                throw new IllegalArgumentException("minValue must be less than maxValue");
            }
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        /** Width of the arc in pixels. */
        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setCapRounded(boolean capRounded) {
            this.capRounded = capRounded;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        /** Draw a dot where the arc starts while its value is at the minimum. */
        public Builder setShowPointWhenEmpty(boolean show) {
            this.showPointWhenEmpty = show;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
