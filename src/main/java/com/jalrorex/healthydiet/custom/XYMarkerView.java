/*
 * Turns a selected bar into marker text: the entry's x goes through the axis formatter passed in
 * at construction, its y through a whole-number pattern, and the base class then fits the marker
 * to that text.
 */
package com.jalrorex.healthydiet.custom;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.jalrorex.healthydiet.R;

import java.text.DecimalFormat;

/**
 * Marker over a selected bar: its x label (from the axis formatter) and its value, e.g. "Day 3: 1,820".
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final IAxisValueFormatter xAxisValueFormatter;
    private final DecimalFormat format = new DecimalFormat("###,###,###,##0");

    /**
     * The layout is inflated by the super call, so the text view can only be looked up after it.
     */
    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view_layout);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The axis argument is passed as null, so the formatter given here must not need it; y is
        // rounded to a whole number, e.g. 1820.4 shows as 1,820.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + ": " + format.format(e.getY()));
        // Runs after the text is set, so the base class measures the marker with the new content.
        super.refreshContent(e, highlight);
    }
}
