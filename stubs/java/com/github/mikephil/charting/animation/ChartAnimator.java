/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.ChartAnimator), written for
 * this build: the phases (0..1) by which renderers scale what they draw. Nothing in the app
 * animates a chart, so both phases stay at 1 (data drawn in full).
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
