/*
 * A ListView adapter that shows one editable row per Measurement. Each row's hint is built from
 * the measurement name and the length unit read from Prefs, and its label comes from getMeasure().
 * Rows are recycled through convertView, and the hint and label are set again on every call.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.Measurement;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class AddMeasurementListViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Measurement> mMeasurementList;

    public AddMeasurementListViewAdapter(Context context, List<Measurement> measurementList) {
        this.mContext = context;
        this.mMeasurementList = measurementList;

        mLayoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mMeasurementList.size();
    }

    /**
     * getItem always gives null and getItemId always 0, so callers must index mMeasurementList
     * directly rather than ask the adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is passed in. Because the parent is
        // null, the layout root's own layout parameters are not applied.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.add_measurement_item, null);
        }
        EditText mMeasureEditText = (EditText)convertView.findViewById(R.id.measure_edittext);
        TextView mMeasureLabel = (TextView) convertView.findViewById(R.id.measure_label);

            Measurement measurement = mMeasurementList.get(position);

            // Only an exact, case-sensitive match of "Inch" selects the inch word, and any other
            // stored value falls through to centimeter. The hint is the name, the in string and
            // the unit word joined by single spaces.
            if (Prefs.getSelectedLengthUnit(mContext).equals("Inch")){
                mMeasureEditText.setHint(measurement.getName()+" "+mContext.getString(R.string.in)+" "+mContext.getString(R.string.inch));
            }else {
                mMeasureEditText.setHint(measurement.getName()+" "+mContext.getString(R.string.in)+" "+mContext.getString(R.string.centimeter));

            }
            mMeasureLabel.setText(measurement.getMeasure());
        return convertView;
    }
}
