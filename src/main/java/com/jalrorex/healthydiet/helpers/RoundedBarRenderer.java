/*
 * Bar chart renderer that draws bars with rounded top corners and square bottoms; shadows are
 * drawn as full-height rounded rectangles behind them when the chart enables bar shadows.
 * drawDataSet first draws the shadows, then fills the data set's bar buffer, moves it to pixels
 * and builds one path per visible bar with createRoundedBarPath, drawing the same path again with
 * the border paint when the border width is positive. Corner radii come from the radius field,
 * which must be set in pixels and is 0 until assigned, giving square bars.
 */
package com.jalrorex.healthydiet.helpers;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundedBarRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer {
    public RoundedBarRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider animator, com.github.mikephil.charting.animation.ChartAnimator dataProvider, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(animator, dataProvider, viewPortHandler);
    }

    /**
     * Reused for each shadow rectangle, so no shadow allocates a RectF; only left and right are
     * set from values, and top and bottom are filled in pixels after the transform.
     */
    public RectF scratchRect = new RectF();
    /**
     * Corner radius in pixels for both bars and shadows; createRoundedBarPath clamps it to half
     * the bar's width and height.
     */
    public int radius;
    @Override
    public void drawDataSet(Canvas c, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
        com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        mShadowPaint.setColor(dataSet.getBarShadowColor());
        boolean drawBorder = dataSet.getBarBorderWidth() > 0f;

        // Shadows are drawn only when the chart has bar shadows enabled.
        boolean isHorizontal = mChart.isDrawBarShadowEnabled();
        RectF roundedBar;
        if (isHorizontal) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            // Half the bar width in x-value units, so each shadow covers x - space to x + space
            // before it is turned into pixels.
            float space = mChart.getBarData().getBarWidth() / 2f;
            // Works out to the entry count: for 5 entries, ceil(5) = 5 and min(5, 5) = 5, so each
            // entry is visited once.
            double posMax = Math.min(Math.ceil((int) (dataSet.getEntryCount() * 1f)), dataSet.getEntryCount());
            for (int i = 0; i < posMax; i++) {
                com.github.mikephil.charting.data.BarEntry e = dataSet.getEntryForIndex(i);
                float left = e.getX() - space;
                float right = e.getX() + space;
                scratchRect.left = left;
                scratchRect.right = right;
                trans.rectValueToPixel(scratchRect);
                if(!mViewPortHandler.isInBoundsLeft(scratchRect.right)) continue; // Skip this entry
                // Stopping at the first shadow past the right edge is correct only while entries
                // run in increasing x.
                if(!mViewPortHandler.isInBoundsRight(scratchRect.left)) break; // Stop drawing
                // Shadows use the full content height, not the value, so they fill the column
                // behind each bar.
                scratchRect.top = mViewPortHandler.contentTop();
                scratchRect.bottom = mViewPortHandler.contentBottom();
                c.drawRoundRect(scratchRect, radius, radius, mShadowPaint);
            }
        }
        // Create the bars
        com.github.mikephil.charting.buffer.BarBuffer buffer = mBarBuffers[index];
        // Configure the buffer before feed(dataSet) fills it, then transform it in place before any
        // bounds check reads it.
        buffer.setPhases(1, 1);
        // Setting inversion and width before feed matters because feed reads them to lay out the
        // rectangles; phases of 1 give every entry at full height.
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        // With a single color, the paint is set once; otherwise it is set per bar from getColor(int).
        boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        // The buffer holds four floats per bar, left, top, right and bottom, so the loop steps by
        // 4; with 3 bars it has 12 floats, visits 0, 4 and 8, and posMax / 4 gives color indexes
        // 0, 1 and 2.
        for(int posMax = 0;posMax<buffer.buffer.length;posMax+=4){
            // Index posMax + 2 is the bar's right edge and index posMax its left edge, so bars
            // wholly left of the view are skipped and the first bar past the right edge ends the
            // loop.
            boolean isInYRange = mViewPortHandler.isInBoundsLeft(buffer.buffer[posMax + 2]);
            if (!isInYRange) { // Skip this bar
                continue;
            }
            boolean isInXRange = mViewPortHandler.isInBoundsRight(buffer.buffer[posMax]);
            if (!isInXRange) { // Stop drawing
                break;
            }
            if (!isSingleColor) {
                // Set the color for the currently drawn value
                mRenderPaint.setColor(dataSet.getColor(posMax / 4));
            }
            roundedBar = new RectF(buffer.buffer[posMax], buffer.buffer[posMax + 1], buffer.buffer[posMax + 2], buffer.buffer[posMax + 3]);
            // The flags round the top-left and top-right corners only; bottom-right and
            // bottom-left stay square.
            c.drawPath(createRoundedBarPath(roundedBar, radius, radius, true, true, false, false), mRenderPaint);
            if (drawBorder) {
                // The border follows the same rounded outline as the fill, drawn with the border
                // paint.
                roundedBar = new RectF(buffer.buffer[posMax], buffer.buffer[posMax + 1], buffer.buffer[posMax + 2], buffer.buffer[posMax + 3]);
                c.drawPath(createRoundedBarPath(roundedBar, radius, radius, true, true, false, false), mBarBorderPaint);
            }
        }

    }
    /**
     * Creates a rounded rectangular bar.
     */
    public final Path createRoundedBarPath(RectF rect, float radiusX, float radiusY,
                                      boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float x1 = rect.left;
        float x2 = rect.right;
        float y1 = rect.top;
        float y2 = rect.bottom;

        Path path = new Path();

        // Don't allow further rounded corners than is possible
        if (radiusX < 0) {
            radiusX = 0;
        }
        if (radiusY < 0) {
            radiusY = 0;
        }
        float barWidth = x2 - x1;
        float barHeight = y2 - y1;
        // Clamping to half the size keeps two corners from overlapping: a bar 10 px wide with
        // radius 8 gets radiusX 5, leaving xWithoutRoundness at 0.
        if (radiusX > barWidth / 2f) {
            radiusX = barWidth / 2f;
        }
        if (radiusY > barHeight / 2f) {
            radiusY = barHeight / 2f;
        }

        float xWithoutRoundness = barWidth - radiusX * 2f; // Straight part of the top and bottom edges
        float yWithoutRoundness = barHeight - radiusY * 2f; // Straight part of the left and right edges

        // Go counter-clockwise, starting at the right edge below the upper-right corner
        path.moveTo(x2, y1 + radiusY);
        // Draw upper-right corner
        if (topRight) {
            // The control point sits on the bar's actual corner, giving a curve that ends radiusX
            // to the left on the top edge.
            path.rQuadTo(0f, -radiusY, -radiusX, -radiusY);
        } else {
            path.rLineTo(0f, -radiusY);
            path.rLineTo(-radiusX, 0f);
        }
        // Draw top edge
        path.rLineTo(-xWithoutRoundness, 0f);
        // Draw upper-left corner
        if (topLeft) {
            path.rQuadTo(-radiusX, 0f, -radiusX, radiusY);
        } else {
            path.rLineTo(-radiusX, 0f);
            path.rLineTo(0f, radiusY);
        }
        // Draw left edge
        path.rLineTo(0f, yWithoutRoundness);
        // Draw bottom-left corner
        if (bottomLeft) {
            path.rQuadTo(0f, radiusY, radiusX, radiusY);
        } else {
            path.rLineTo(0f, radiusY);
            path.rLineTo(radiusX, 0f);
        }
        // Draw bottom edge
        path.rLineTo(xWithoutRoundness, 0f);
        // Draw bottom-right corner
        if (bottomRight) {
            path.rQuadTo(radiusX, 0f, radiusX, -radiusY);
        } else {
            path.rLineTo(radiusX, 0f);
            path.rLineTo(0f, -radiusY);
        }
        // Draw right edge
        path.rLineTo(0f, -yWithoutRoundness);

        // Closing joins the final right-edge segment back to the start point, making a shape that
        // can be filled.
        path.close();

        return path;
    }
}
