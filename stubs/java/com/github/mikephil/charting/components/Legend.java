/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend), written for this
 * build: the colour keys of a chart (one per data set, one per stack label or pie slice). It lays
 * its entries out in rows or a column and draws each as a small square, circle or line followed by
 * the label, at the alignment asked for; outside the data area unless drawInside is set.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = Utils.convertDpToPixel(8f);
    private float formToTextSpace = Utils.convertDpToPixel(5f);
    private float xEntrySpace = Utils.convertDpToPixel(6f);
    private float yEntrySpace = 0f;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside = false;
    private boolean wordWrap = false;

    private final List<String> labels = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    /** Size the legend needs, worked out by calculateDimensions. */
    public float mNeededWidth;
    public float mNeededHeight;
    private final List<List<Integer>> rows = new ArrayList<>();

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setForm(LegendForm shape) {
        form = shape;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Size in dp. */
    public void setFormSize(float size) {
        formSize = Utils.convertDpToPixel(size);
    }

    public float getFormSize() {
        return formSize;
    }

    /** Space in dp. */
    public void setFormToTextSpace(float space) {
        formToTextSpace = Utils.convertDpToPixel(space);
    }

    /** Space in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = Utils.convertDpToPixel(space);
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** Space in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = Utils.convertDpToPixel(space);
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setOrientation(LegendOrientation value) {
        orientation = value;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }

    /** The entries the chart derived from its data: labels and their colours. */
    public void setComputedEntries(List<String> entryLabels, List<Integer> entryColors) {
        // This stub takes parallel label and colour lists, while the Legend in MPAndroidChart
        // holds LegendEntry objects that carry label, colour and form together.
        labels.clear();
        colors.clear();
        labels.addAll(entryLabels);
        colors.addAll(entryColors);
    }

    private float entryWidth(Paint p, int i) {
        String label = labels.get(i);
        float w = form == LegendForm.NONE ? 0 : formSize + formToTextSpace;
        return w + (label == null ? 0 : p.measureText(label));
    }

    /** Lays the entries out within the given width and stores the needed size. */
    public void calculateDimensions(Paint labelPaint, float maxWidth) {
        labelPaint.setTextSize(mTextSize);
        if (mTypeface != null) {
            labelPaint.setTypeface(mTypeface);
        }
        rows.clear();
        float lineHeight = lineHeight(labelPaint);
        if (labels.isEmpty() || !mEnabled) {
            mNeededWidth = 0;
            mNeededHeight = 0;
            return;
        }
        if (orientation == LegendOrientation.VERTICAL) {
            float w = 0;
            for (int i = 0; i < labels.size(); i++) {
                List<Integer> row = new ArrayList<>();
                row.add(i);
                rows.add(row);
                w = Math.max(w, entryWidth(labelPaint, i));
            }
            mNeededWidth = w;
        } else {
            List<Integer> row = new ArrayList<>();
            float x = 0;
            float widest = 0;
            for (int i = 0; i < labels.size(); i++) {
                float w = entryWidth(labelPaint, i);
                // This stub breaks a horizontal legend into rows at maxWidth whether or not word
                // wrap is on, while MPAndroidChart breaks rows only when word wrap is enabled and
                // otherwise keeps every entry on one line.
                if (!row.isEmpty() && x + xEntrySpace + w > maxWidth) {
                    rows.add(row);
                    widest = Math.max(widest, x);
                    row = new ArrayList<>();
                    x = 0;
                }
                x += (row.isEmpty() ? 0 : xEntrySpace) + w;
                row.add(i);
            }
            rows.add(row);
            mNeededWidth = Math.max(widest, x);
        }
        mNeededHeight = rows.size() * lineHeight + (rows.size() - 1) * yEntrySpace;
    }

    private float lineHeight(Paint p) {
        return Math.max(formSize, Utils.calcTextHeight(p, "Ag")) * 1.4f;
    }

    private float rowWidth(Paint p, List<Integer> row) {
        float w = 0;
        for (int k = 0; k < row.size(); k++) {
            w += (k == 0 ? 0 : xEntrySpace) + entryWidth(p, row.get(k));
        }
        return w;
    }

    /** Draws the legend into the area (the whole chart, or the data area when drawn inside). */
    public void render(Canvas c, RectF area, Paint labelPaint, Paint formPaint) {
        // In MPAndroidChart the legend is drawn by its legend renderer, not by Legend itself. Here
        // the rows used below come from the last calculateDimensions call, so that call must run
        // first or nothing is drawn.
        if (!mEnabled || labels.isEmpty()) {
            return;
        }
        labelPaint.setTextSize(mTextSize);
        labelPaint.setColor(mTextColor);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        if (mTypeface != null) {
            labelPaint.setTypeface(mTypeface);
        }
        float lineHeight = lineHeight(labelPaint);
        float top;
        switch (verticalAlignment) {
            case TOP:
                top = area.top + mYOffset;
                break;
            case CENTER:
                top = area.centerY() - mNeededHeight / 2f;
                break;
            default:
                top = area.bottom - mYOffset - mNeededHeight;
                break;
        }
        for (int r = 0; r < rows.size(); r++) {
            List<Integer> row = rows.get(r);
            float width = orientation == LegendOrientation.VERTICAL ? mNeededWidth : rowWidth(labelPaint, row);
            float x;
            switch (horizontalAlignment) {
                case CENTER:
                    x = area.centerX() - width / 2f;
                    break;
                case RIGHT:
                    x = area.right - mXOffset - width;
                    break;
                default:
                    x = area.left + mXOffset;
                    break;
            }
            float centerY = top + r * (lineHeight + yEntrySpace) + lineHeight / 2f;
            for (int k = 0; k < row.size(); k++) {
                int i = row.get(k);
                if (k > 0) {
                    x += xEntrySpace;
                }
                formPaint.setColor(colors.get(i));
                formPaint.setStyle(Paint.Style.FILL);
                float half = formSize / 2f;
                switch (form) {
                    case NONE:
                    case EMPTY:
                        break;
                    case CIRCLE:
                        c.drawCircle(x + half, centerY, half, formPaint);
                        break;
                    case LINE:
                        formPaint.setStrokeWidth(Utils.convertDpToPixel(3f));
                        c.drawLine(x, centerY, x + formSize, centerY, formPaint);
                        break;
                    default:
                        c.drawRect(x, centerY - half, x + formSize, centerY + half, formPaint);
                        break;
                }
                if (form != LegendForm.NONE) {
                    x += formSize + formToTextSpace;
                }
                String label = labels.get(i);
                if (label != null) {
                    c.drawText(label, x, centerY + Utils.calcTextHeight(labelPaint, "A") / 2f, labelPaint);
                    x += labelPaint.measureText(label);
                }
            }
        }
    }
}
