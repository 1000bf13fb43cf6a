/*
 * Replaces MPAndroidChart's bar drawing so that each bar, and each optional full-height shadow
 * behind it, has rounded corners. drawDataSet first draws the shadows by converting each entry's x
 * span to pixels in the reused bounds rectangle. It then fills the library's bar buffer from the
 * data set, converts it to pixels and turns each group of four values into a path built by
 * createRoundedPath. cornerRadius is shared by shadows, bars and borders and must be set by the
 * caller; it starts at 0. The shadow colour comes from the inherited mShadowPaint.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class RoundedBarRenderer extends com.github.mikephil.charting.renderer.BarChartRenderer
{
	
	public Paint shadowPaint;
	public RectF bounds = new RectF();
	/**
	 * Radius in pixels; the default 0 clamps both radii to 0 in createRoundedPath, so corners come
	 * out square.
	 */
	public int cornerRadius;
	
	public RoundedBarRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler)
	{
		super(chart, animator, viewPortHandler);
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.TRANSPARENT);
		shadowPaint.setAlpha(50);
		shadowPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public void drawDataSet(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
		
		com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
		
		mBarBorderPaint.setColor(dataSet.getBarBorderColor());
		mBarBorderPaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
		
		mShadowPaint.setColor(dataSet.getBarShadowColor());
		
		// Borders are drawn only when the data set's border width is positive.
		boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

		// draw bar shadows
		if (mChart.isDrawBarShadowEnabled())
		{
			mShadowPaint.setColor(dataSet.getBarShadowColor());
			float halfBarWidth = mChart.getBarData().getBarWidth() / 2f;
			// Because of the min, this always equals the entry count, so each entry gets a shadow
			// unless the viewport checks below stop it.
			double barsCount = Math.min(Math.ceil((int) (dataSet.getEntryCount() * 1f)), dataSet.getEntryCount());
			
			for (int j = 0; j < barsCount; j++) {
				com.github.mikephil.charting.data.BarEntry e = dataSet.getEntryForIndex(j);
				
				float left = e.getX() - halfBarWidth;
				float right = e.getX() + halfBarWidth;
				
				// Only the horizontal span comes from the entry, because top and bottom are
				// replaced by the content area once the span is in pixels.
				bounds.left = left;
				bounds.right = right;
				
				
				trans.rectValueToPixel(bounds);
				
				// Shadows wholly left of the content area are skipped. The first one starting past
				// its right edge ends the loop, so this relies on entries being ordered by x.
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
		// Both phases are fixed at 1, so the animator's progress never shrinks these bars.
		buffer.setPhases(1f, 1f);
		buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
		buffer.setBarWidth(mChart.getBarData().getBarWidth());
		
		
		// feed writes four floats per bar (left, top, right, bottom) in value space, and
		// pointValuesToPixel converts them to screen pixels in place.
		buffer.feed(dataSet);
		
		trans.pointValuesToPixel(buffer.buffer);
		
		boolean singleColor = dataSet.getColors().size() == 1;
		
		// one color for all bars
		if (singleColor)
		{
			mRenderPaint.setColor(dataSet.getColor());
		}
		
		// Each step of 4 is one bar, so j / 4 is its index; for example j = 8 is bar 2, which
		// takes the third colour.
		for (int j = 0; j < buffer.buffer.length; j += 4)
		{
			// A bar whose right edge lies left of the content area is skipped. The first bar whose
			// left edge lies past the right edge ends the loop.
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
			
			if (drawBorder) {
				// The border path has the same bounds as the fill, so its stroke is centred on the
				// bar's edge.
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
		
		// Negative radii become 0, which leaves square corners.
		if (radiusTopLeft < 0)
			radiusTopLeft = 0;
		if (radiusTopRight < 0)
			radiusTopRight = 0;
		
		float width = right - left;
		float height = bottom - top;
		
		// Each radius is capped at half the matching side so that opposite corners cannot overlap.
		// For example, width 20, height 100 and radii 16 give 10 across and 16 down, leaving
		// straight runs of 0 and 68.
		if (radiusTopLeft > width / 2)
			radiusTopLeft = width / 2;
		if (radiusTopRight > height / 2)
			radiusTopRight = height / 2;
		
		float widthMinusCorners = width - (2 * radiusTopLeft);
		float heightMinusCorners = height - (2 * radiusTopRight);
		
		// Drawing starts on the right edge, one vertical radius below the top. It then runs up
		// around the top-right corner, left along the top, down the left side, right along the
		// bottom and back up the right side.
		roundedPath.moveTo(right, top + radiusTopRight);
		
		// A rounded corner is a quadratic curve whose control point is the true corner, and a
		// square one is two straight moves through it. Both move by the same total offset, so the
		// relative moves that follow still line up.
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
		
		// This final climb returns to the start point, and close joins the outline.
		roundedPath.rLineTo(0, -heightMinusCorners);
		
		roundedPath.close();
		
		return roundedPath;
	}
}
