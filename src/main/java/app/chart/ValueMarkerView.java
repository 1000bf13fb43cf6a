package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;

import v4.ChartItem;
import x4.ChartPoint;

public class ValueMarkerView extends u4.MarkerView
{
	public TextView valueText;
	public d5.FloatPoint offset;
	
	public ValueMarkerView(Context context, int layoutResource)
	{
		super(context, layoutResource);
		
		
		valueText = (TextView)  findViewById(R.id.tvContent);
		
		// The font asset must exist; createFromAsset fails when it cannot be found.
		Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Rubik-Light.ttf");
		valueText.setTypeface(customFont);
	}
	
	// shows the entry's value with one decimal
	@Override
	public void refreshContent(ChartItem e, ChartPoint highlight)
	{
		float str = e.getY();
		// Uses the default locale, so the separator may be a comma. For example, 72.46 becomes
		// "72.5".
		String dataStr = String.format("%.1f", str);
		
		valueText.setText(dataStr);

		valueText.setTextColor(Color.WHITE);
		
		super.refreshContent(e, highlight);
	}
	
	@Override
	public d5.FloatPoint getOffset()
	{
		
		// Computed once and cached. A size read before layout stays 0 and is never recomputed.
		// Integer halving means a width of 101 gives -50.
		if (offset == null)
		{
			// center horizontally, place above the point
			offset = new d5.FloatPoint(-(getWidth() / 2), -getHeight());
		}
		
		return offset;
	}
}
