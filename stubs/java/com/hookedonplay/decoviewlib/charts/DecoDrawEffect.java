/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib.charts.DecoDrawEffect), written for this
 * build: the effects an event can play on a series; here each one shows the series.
 */
package com.hookedonplay.decoviewlib.charts;

public class DecoDrawEffect {

    public enum EffectType {
        EFFECT_SPIRAL_EXPLODE
    }
}
