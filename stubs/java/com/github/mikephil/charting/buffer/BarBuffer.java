/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.buffer.BarBuffer), written for this
 * build: the rectangles (left, top, right, bottom in values; four floats each) of the bars of one
 * data set; a stacked bar gives one rectangle per stack part. Fill it with feed(), then turn it
 * into pixels with Transformer.pointValuesToPixel(buffer).
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected float mBarWidth = 1f;
    protected boolean mInverted = false;
    protected final boolean mContainsStacks;

    /**
     * dataSetCount is ignored in this stub, whereas MPAndroidChart keeps it in a field.
     */
    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public int size() {
        return buffer.length;
    }

    private void addBar(float left, float top, float right, float bottom) {
        // When the buffer is full, this stub drops the bar without a word. MPAndroidChart's addBar
        // writes with no check, so an overflow there throws ArrayIndexOutOfBoundsException.
        if (index + 4 > buffer.length) {
            return;
        }
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        float count = data.getEntryCount() * phaseX;
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            if (e == null) {
                continue;
            }
            float x = e.getX();
            float left = x - half;
            float right = x + half;
            float[] vals = e.getYVals();
            if (!mContainsStacks || vals == null) {
                float y = e.getY();
                float top = y >= 0 ? y : 0;
                float bottom = y <= 0 ? y : 0;
                if (mInverted) {
                    float t = top;
                    top = bottom;
                    bottom = t;
                }
                addBar(left, top * phaseY, right, bottom * phaseY);
            } else {
                float posY = 0f;
                float negY = 0f;
                for (float value : vals) {
                    float from;
                    float to;
                    if (value >= 0f) {
                        from = posY;
                        to = posY + value;
                        posY = to;
                    } else {
                        from = negY;
                        to = negY + value;
                        negY = to;
                    }
                    float top = Math.max(from, to);
                    float bottom = Math.min(from, to);
                    if (mInverted) {
                        float t = top;
                        top = bottom;
                        bottom = t;
                    }
                    addBar(left, top * phaseY, right, bottom * phaseY);
                }
            }
        }
        // Zeroing the unused tail is a step of this stub alone; MPAndroidChart's feed does not
        // clear it.
        while (index < buffer.length) {
            buffer[index++] = 0f;
        }
        index = 0;
    }
}
