/*
 * Draws a line chart one segment at a time, with a ring and a filled dot at each joint after the
 * first. The constructor reads pixel sizes from dimension resources into the shared SliderBounds
 * config and builds the paints once. drawSegment then reads config.segments and the radii back
 * from that config. When drawSegment is called with animate true it reads highlight, so highlight
 * must be set before such a call.
 */
package app.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class ChartPainter {
	public SliderBounds config;
	public Context context;

	public Paint framePaint;

	public Paint circleStrokePaint;
	public Paint linePaint;
	public Paint circleFillPaint;
	public Paint textPaint;
	public Paint gridPaint;

	public animation.AnimatedPoint highlight;

	/**
	 * The sizes are written into the passed config object, so every holder of that SliderBounds
	 * sees them once this constructor returns.
	 */
	public ChartPainter(Context context, SliderBounds config) {
		this.context = context;
		this.config = config;

		Resources r = context.getResources();

		// outerRadius adds the stroke width to the ring radius; for example a radius of 8px and a
		// line width of 2px give 10.
		this.config.outerRadius = (int) (r.getDimension(R.dimen.radius) + r.getDimension(R.dimen.line_width));
		this.config .framePadding = (int) r.getDimension(R.dimen.frame_padding);
		this.config.frameTextSize = (int) r.getDimension(R.dimen.frame_text_size);
		this.config.radius = (int) r.getDimension(R.dimen.radius);
		this.config.innerRadius = (int) r.getDimension(R.dimen.iner_radius);

		framePaint = new Paint();
		framePaint.setAntiAlias(true);
		framePaint.setStrokeWidth(r.getDimension(R.dimen.frame_line_width));
		framePaint.setColor(r.getColor(R.color.gray_400));

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(r.getDimension(R.dimen.frame_line_width));
		gridPaint.setColor(r.getColor(R.color.gray_200));

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(this.config.frameTextSize);
		textPaint.setColor(r.getColor(R.color.gray_400));

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(r.getDimension(R.dimen.line_width));
		linePaint.setColor(r.getColor(R.color.orange_dark));

		circleStrokePaint = new Paint();
		circleStrokePaint.setStyle(Paint.Style.STROKE);
		circleStrokePaint.setAntiAlias(true);
		circleStrokePaint.setStrokeWidth(r.getDimension(R.dimen.line_width));
		circleStrokePaint.setColor(r.getColor(R.color.orange_dark));

		circleFillPaint = new Paint();
		circleFillPaint.setStyle(Paint.Style.FILL);
		circleFillPaint.setAntiAlias(true);
		circleFillPaint.setStrokeWidth(0.1F);
		circleFillPaint.setColor(r.getColor(R.color.gray));
	}

	// draws one segment; when animating it ends at the highlight point
	public final void drawSegment(Canvas canvas, int pointId, boolean animate) {
		List<LineSegment> lines = config.segments;
		// A null list or a pointId past the end draws nothing; pointId equal to the list size is
		// rejected because the last valid index is size - 1.
		if (lines == null || pointId > lines.size() - 1)
			return;

		final LineSegment line = lines.get(pointId);

		int startX = (line.startX);
		int startY = (line.startY);
		int endX;
		int endY;
		int alpha;
		// While animating, the line stops at the moving highlight point and the ring fades with
		// its alpha; otherwise the line runs to the stored end and the ring is opaque at 255.
		if (animate) {
			endX = (highlight.x);
			endY = (highlight.y);
			alpha = (int) (highlight.alpha);
		} else {
			endX = (line.endX);
			endY = (line.endY);
			alpha = (int) (255);
		}

		int radius = config.radius;
		int innerRadius = config.innerRadius;
		canvas.drawLine(startX, startY, endX, endY, linePaint);
		// Segment 0 starts the chart, so it gets no joint marker; each later segment marks its
		// start point, which is where the previous segment ends.
		if (pointId > 0) {
			// The alpha stays set on the shared stroke paint after this call; a later non-animated
			// call for a pointId above 0 sets it back to 255.
			circleStrokePaint.setAlpha(alpha);
			canvas.drawCircle(startX, startY, radius, circleStrokePaint);

			// The filled inner disc is drawn after the ring so it covers the ring's centre.
			canvas.drawCircle(startX, startY, innerRadius, circleFillPaint);
		}
	}

}
