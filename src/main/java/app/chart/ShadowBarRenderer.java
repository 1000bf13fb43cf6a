/*
 * MPAndroidChart bar renderer that draws bars, borders and optional full-height shadows as rounded
 * shapes, the same way RoundedBarRenderer does. drawDataSet draws the shadows first, reusing the
 * bounds rectangle for each entry. It then fills the library's bar buffer, converts it to pixels
 * and draws each four-value bar through createRoundedPath. cornerRadius applies to all three
 * shapes and stays 0 until the caller sets it. Shadow colour is taken from the inherited
 * mShadowPaint.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Bar renderer that draws bars with rounded corners.
 */
public class ShadowBarRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer
{
	public Paint shadowPaint;
	/**
	 * Pixel radius for every corner; while it is 0, createRoundedPath produces plain rectangles.
	 */
	public int cornerRadius;
	
	public ShadowBarRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator,
							 com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler)
	{
		super(chart, animator, viewPortHandler);
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.TRANSPARENT);
		shadowPaint.setAlpha(50);
		shadowPaint.setStyle(Paint.Style.FILL);
	}
	
	/**
	 * This rectangle is reused by each shadow iteration, so drawDataSet is not reentrant across
	 * threads.
	 */
	public RectF bounds = new RectF();
	
	@Override
	public void drawDataSet(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
		
		com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
		
		mBarBorderPaint.setColor(dataSet.getBarBorderColor());
		mBarBorderPaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
		
		mShadowPaint.setColor(dataSet.getBarShadowColor());
		
		// A zero or negative border width turns border drawing off.
		boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
		
		// draw bar shadows
		if (mChart.isDrawBarShadowEnabled())
		{
			mShadowPaint.setColor(dataSet.getBarShadowColor());
			float halfBarWidth = mChart.getBarData().getBarWidth() / 2f;
			// The min caps the value at the entry count, and the int-to-float round trip leaves it
			// there, so the result is the entry count.
			double barsCount = Math.min(Math.ceil((int) (dataSet.getEntryCount() * 1f)), dataSet.getEntryCount());
			
			for (int j = 0; j < barsCount; j++) {
				com.github.mikephil.charting.data.BarEntry e = dataSet.getEntryForIndex(j);
				
				float left = e.getX() - halfBarWidth;
				float right = e.getX() + halfBarWidth;
				
				// Only left and right come from the data, because the shadow always spans the full
				// content height set below.
				bounds.left = left;
				bounds.right = right;
				
				
				trans.rectValueToPixel(bounds);
				
				// Off-screen shadows on the left are skipped. Reaching one past the right edge
				// stops the loop, which assumes entries sorted by x.
				boolean isInbound = mViewPortHandler.isInBoundsLeft(bounds.right);
				
				if (!isInbound) {
					continue;
				}
				
				boolean isOutbound = !mViewPortHandler.isInBoundsRight(bounds.left);
				
				if (isOutbound) {
					break;
				}
				
				bounds.top = mViewPortHandler.contentTop();
				bounds.bottom = mViewPortHandler.contentBottom();
				
				canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mShadowPaint);
			}
		}
		
		// initialize the buffer
		com.github.mikephil.charting.buffer.BarBuffer buffer = mBarBuffers[index];
		// With both phases at 1, bar heights ignore any running chart animation.
		buffer.setPhases(1f, 1f);
		buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
		buffer.setBarWidth(mChart.getBarData().getBarWidth());
		
		
		// After feed, the buffer holds left, top, right and bottom for each bar in chart values;
		// the next call rewrites them as pixels.
		buffer.feed(dataSet);
		
		trans.pointValuesToPixel(buffer.buffer);
		
		boolean singleColor = dataSet.getColors().size() == 1;
		
		// one color for all bars
		if (singleColor)
		{
			mRenderPaint.setColor(dataSet.getColor());
		}
		
		// Four floats per bar; for example, j = 12 is the fourth bar, and j / 4 = 3 selects its
		// colour.
		for (int j = 0; j < buffer.buffer.length; j += 4)
		{
			// Bars ending before the left edge are skipped, and the first bar starting beyond the
			// right edge ends drawing.
			if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
				continue;
			
			
			if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
				break;
			
			if (!singleColor)
			{
				mRenderPaint.setColor(dataSet.getColor(j / 4));
			}
			
			RectF rect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
			
			Path roundedRect = createRoundedPath(rect, cornerRadius, cornerRadius, true, true, true, true);
			canvas.drawPath(roundedRect, mRenderPaint);
			
			if (drawBorder)
			{
				// The outline uses the fill's own bounds, so half the stroke falls outside the
				// bar.
				RectF smallerRect = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
				
				Path roundedOutlineRect = createRoundedPath(smallerRect, cornerRadius, cornerRadius, true, true, true, true);
				canvas.drawPath(roundedOutlineRect, mBarBorderPaint);
			}
		}
	}
	
	/**
	 * Creates a Path for a rectangle with rounded corners.
	 *
	 * @param rect               The RectF representing the rectangle.
	 * @param topLeftRadius      The horizontal radius of the corners.
	 * @param topRightRadius     The vertical radius of the corners.
	 * @param roundTopLeft       Whether the top-left corner is rounded.
	 * @param roundTopRight      Whether the top-right corner is rounded.
	 * @param roundBottomRight   Whether the bottom-right corner is rounded.
	 * @param roundBottomLeft    Whether the bottom-left corner is rounded.
	 * @return A Path representing the rectangle with rounded corners.
	 */
	public final Path createRoundedPath(RectF rect, float topLeftRadius, float topRightRadius, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
		float top = rect.top;
		float left = rect.left;
		float right = rect.right;
		float bottom = rect.bottom;
		
		Path roundedPath = new Path();
		
		float radiusTopLeft = topLeftRadius;
		float radiusTopRight = topRightRadius;
		
		// A negative radius is treated as 0.
		if (radiusTopLeft < 0)
			radiusTopLeft = 0;
		if (radiusTopRight < 0)
			radiusTopRight = 0;
		
		float width = right - left;
		float height = bottom - top;
		
		// Radii are limited to half the width and half the height. For example, a 12-pixel-wide
		// bar with radius 10 gets 6 across and 0 of straight top and bottom.
		if (radiusTopLeft > width / 2)
			radiusTopLeft = width / 2;
		if (radiusTopRight > height / 2)
			radiusTopRight = height / 2;
		
		float widthMinusCorners = width - (2 * radiusTopLeft);
		float heightMinusCorners = height - (2 * radiusTopRight);
		
		// The outline begins on the right side just below the top corner and moves by relative
		// steps around the top, left side, bottom and right side.
		roundedPath.moveTo(right, top + radiusTopRight);
		
		// A rounded corner curves with the real corner as control point, and a square one makes
		// two straight moves through it. The end point is the same either way.
		if (roundTopRight) {
			roundedPath.rQuadTo(0, -radiusTopRight, -radiusTopLeft, -radiusTopRight);
		} else {
			roundedPath.rLineTo(0, -radiusTopRight);
			roundedPath.rLineTo(-radiusTopLeft, 0);
		}
		
		roundedPath.rLineTo(-widthMinusCorners, 0);
		
		if (roundTopLeft) {
			roundedPath.rQuadTo(-radiusTopLeft, 0, -radiusTopLeft, radiusTopRight);
		} else {
			roundedPath.rLineTo(-radiusTopLeft, 0);
			roundedPath.rLineTo(0, radiusTopRight);
		}
		
		roundedPath.rLineTo(0, heightMinusCorners);
		
		if (roundBottomLeft) {
			roundedPath.rQuadTo(0, radiusTopRight, radiusTopLeft, radiusTopRight);
		} else {
			roundedPath.rLineTo(0, radiusTopRight);
			roundedPath.rLineTo(radiusTopLeft, 0);
		}
		
		roundedPath.rLineTo(widthMinusCorners, 0);
		
		if (roundBottomRight) {
			roundedPath.rQuadTo(radiusTopLeft, 0, radiusTopLeft, -radiusTopRight);
		} else {
			roundedPath.rLineTo(radiusTopLeft, 0);
			roundedPath.rLineTo(0, -radiusTopRight);
		}
		
		// This climb brings the pen back to the start before close.
		roundedPath.rLineTo(0, -heightMinusCorners);
		
		roundedPath.close();
		
		return roundedPath;
	}
	
}
