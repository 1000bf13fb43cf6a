/*
 * Chart marker that shows the highlighted entry's y value in white with one decimal, in a font
 * loaded from the app's assets. The constructor finds the text view in the inflated layout.
 * refreshContent sets the text before the superclass call. getOffset computes its placement once
 * and caches it.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class ValueMarkerView extends com.github.mikephil.charting.components.MarkerView
{
	public TextView valueText;
	public com.github.mikephil.charting.utils.MPPointF offset;
	
	public ValueMarkerView(Context context, int layoutResource)
	{
		super(context, layoutResource);
		
		
		valueText = (TextView)  findViewById(R.id.tvContent);
		
		Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Rubik-Light.ttf");
		valueText.setTypeface(customFont);
	}
	
	// shows the entry's value with one decimal
	@Override
	public void refreshContent(Entry e, Highlight highlight)
	{
		float value = e.getY();
		// Formatting rounds to one decimal, so 12.34 shows as 12.3; it uses the default locale, so
		// the separator may be a comma.
		String dataStr = String.format("%.1f", value);
		
		valueText.setText(dataStr);

		valueText.setTextColor(Color.WHITE);
		
		super.refreshContent(e, highlight);
	}
	
	@Override
	public com.github.mikephil.charting.utils.MPPointF getOffset()
	{
		
		// The offset is computed on the first call and then cached. A width of 80 and height of 40
		// give (-40, -40), and later size changes are not picked up.
		if (offset == null)
		{
			// center horizontally, place above the point
			offset = new com.github.mikephil.charting.utils.MPPointF(-(getWidth() / 2), -getHeight());
		}
		
		return offset;
	}
}
