/*
 * Start and end pixel coordinates of one chart line, read by ChartPainter.drawSegment.
 */
package app.chart;

public class LineSegment {
	public int startX;
	public int startY;
	public int endX;
	public int endY;
}
