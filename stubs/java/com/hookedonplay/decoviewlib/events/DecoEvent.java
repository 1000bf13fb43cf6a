/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib.events.DecoEvent), written for this build:
 * something a DecoView does to one series after a delay: move its arc to a value over a duration
 * (optionally changing its colour), or play an effect that makes it visible. Listeners hear when
 * it starts and ends.
 */
package com.hookedonplay.decoviewlib.events;

import com.hookedonplay.decoviewlib.charts.DecoDrawEffect;

public class DecoEvent {

    public interface ExecuteEventListener {
        void onEventStart(DecoEvent decoEvent);

        void onEventEnd(DecoEvent decoEvent);
    }

    private final float endPosition;
    private final DecoDrawEffect.EffectType effectType;
    private final int index;
    private final long delay;
    private final long duration;
    private final int color;
    private final boolean colorSet;
    private final ExecuteEventListener listener;

    private DecoEvent(Builder b) {
        endPosition = b.endPosition;
        effectType = b.effectType;
        index = b.index;
        delay = b.delay;
        duration = b.duration;
        color = b.color;
        colorSet = b.colorSet;
        listener = b.listener;
    }

    /** Null for a move event. */
    public DecoDrawEffect.EffectType getEffectType() {
        return effectType;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public long getEffectDuration() {
        return duration;
    }

    public boolean isColorSet() {
        return colorSet;
    }

    public int getColor() {
        return color;
    }

    public void notifyStartListener() {
        if (listener != null) {
            listener.onEventStart(this);
        }
    }

    public void notifyEndListener() {
        if (listener != null) {
            listener.onEventEnd(this);
        }
    }

    public static class Builder {
        private float endPosition;
        private DecoDrawEffect.EffectType effectType;
        private int index = 0;
        private long delay = 0;
        private long duration = 1000;
        private int color;
        private boolean colorSet;
        private ExecuteEventListener listener;

        /** An event that moves the series' arc to this value. */
        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        /** An event that plays an effect on the series. */
        public Builder(DecoDrawEffect.EffectType effectType) {
            this.effectType = effectType;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            this.colorSet = true;
            return this;
        }

        public Builder setListener(ExecuteEventListener listener) {
            this.listener = listener;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
