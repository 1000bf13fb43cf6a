/*
 * Fills a ListView with one body measurement per row, showing its label and value in the user's
 * selected length unit. Values are stored in the unit given to the constructor. When the selected
 * unit differs, they are converted between centimetres and inches before being formatted with the
 * default locale's number format.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.Measurement;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class MeasurementListviewAdapter extends BaseAdapter {

    private List<Measurement> mMeasurementList;
    private List<Measurement> mPreviosMeasurementList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private NumberFormat mNumberFormat;
    /**
     * The unit the stored values are in, compared against the user's selected unit on every row.
     */
    private final String mUnit;

    public MeasurementListviewAdapter(Context context, List<Measurement> result,List<Measurement> previousResult, String unit) {
        mContext = context;
        mUnit = unit;
        mMeasurementList = result;
        mPreviosMeasurementList = previousResult;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the default locale's grouping and decimal separator, with up to three fraction
        // digits.
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());

    }

    @Override
    public int getCount() {
        return mMeasurementList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A recycled row view is reused, so only the first use of each view inflates the layout.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.measurement_item, null);
        }

        final TextView mLabel = view.findViewById(R.id.label);
        final TextView mValue = view.findViewById(R.id.value);
        final TextView mLengthUnit = view.findViewById(R.id.length_unit);
        // The unit label always shows the selected unit, which is why the value below is converted
        // into it.
        mLengthUnit.setText(Prefs.getSelectedLengthUnit(mContext));
        final TextView mIncrementDecrement = view.findViewById(R.id.increment_decrement_values);

        Measurement measurement = mMeasurementList.get(position);
        // The previous-measurement list must be at least as long as the current one, since it is
        // indexed by the same position.
        Measurement previousMeasurement = mPreviosMeasurementList.get(position);

        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());

        mLabel.setText(measurement.getMeasure());
        // The stored value is a string: a non-numeric one throws NumberFormatException, and
        // parsing as float limits the precision kept after widening to double.
        float valueInFloat = Float.parseFloat(measurement.getValue());
        double value = (double)valueInFloat;

        String selectedMeasurement = Prefs.getSelectedLengthUnit(mContext);

        if(selectedMeasurement.equals(mUnit)){
            mValue.setText(mNumberFormat.format(value));
        }else{

            // Convert between inches and centimetres for display in the selected unit
            if(selectedMeasurement.equals("Inch") && mUnit.equals("Cm")){
                // For example, 100 cm becomes 39.370078…, which the formatter shows as "39.37".
                value = value/2.54;
            } else {
                // A stored unit of "" is treated as inches, so 10 becomes 25.4. Any other
                // mismatched pair is shown unconverted.
                if(selectedMeasurement.equals("Cm") && (mUnit.equals("Inch") || mUnit.equals(""))){
                    value = value * 2.54;
                }
            }

            mValue.setText(mNumberFormat.format(value));

        }

        return view;
    }
}
