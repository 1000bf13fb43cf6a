package app.chart;

/**
 * The geometry of a value slider: its value range, its height and paddings in pixels, and the
 * offset of the lowest value; stepCount is the number of marks along it.
 */
public class SliderBounds {
    public static int stepCount = 11;

    public int minValue;
    public int maxValue;
    public int height;
    public int topPadding;
    public int bottomPadding;
    public int baseOffset;
}
