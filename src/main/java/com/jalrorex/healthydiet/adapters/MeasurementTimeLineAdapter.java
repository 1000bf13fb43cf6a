/*
 * Lists dated measurement entries as a timeline. Each row shows the value with its unit and the
 * date reformatted for display. Each row's delete icon reports its position to a DeleteListener,
 * which must be set through setmDeleteListener before any delete icon is tapped.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeasurementTimeLineAdapter extends RecyclerView.Adapter<MeasurementViewHolder> {

    private List<NewMeasurement> mNewMeasurementList;
    private Context mContext;
    private DeleteListener mDeleteListener;

    /**
     * Callback that receives the adapter position of a row whose delete icon was tapped.
     */
    public interface DeleteListener {
        void itemDeleted(int pos);
    }

    public MeasurementTimeLineAdapter(Context context,  List<NewMeasurement> listOfMeasurements) {
        mContext = context;
        mNewMeasurementList = listOfMeasurements;
    }

    /**
     * Must be called before any delete tap, because the click handler invokes this listener
     * without a check.
     */
    public void setmDeleteListener(DeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    @Override
    public MeasurementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.measurement_timeline_item, parent, false);
        return new MeasurementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MeasurementViewHolder holder, final int position) {

        NewMeasurement newMeasurement = mNewMeasurementList.get(position);

            // The value is rounded to two decimals in the default locale and followed by the unit,
            // so 72.5 with "kg" shows "72.50 kg", or "72,50 kg" in comma-decimal locales.
            String value = String.valueOf(String.format(Locale.getDefault(),"%.2f",newMeasurement.getValue())) + " " + newMeasurement.getUnit();
            holder.mValueTextView.setText(value);

        String date = newMeasurement.getDate();
        // The stored date is read as day-month-year separated by dashes, then rewritten as day,
        // abbreviated month name and year separated by spaces.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
            sdf = new SimpleDateFormat("dd MMM yyyy");
            if(date1 != null){
                String dateInString = sdf.format(date1);
                holder.mDateTextView.setText(dateInString);
            }
        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed, and the date view keeps whatever
            // text it already had.
            e.printStackTrace();
        }

        holder.mDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mDeleteListener.itemDeleted(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mNewMeasurementList.size();
    }

}
