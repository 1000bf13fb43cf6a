/*
 * Lists body measurements by name, showing for each one the latest recorded value with its unit,
 * or "Not Added Yet" when there is none. Names come from mMeasurements in row order, and each name
 * keys a list of NewMeasurement records in mMap. The update button reports the row and its shown
 * value, or 0 when the row is empty, and the timeline button reports the row alone. Both go
 * through ClickListenerOfMeasurement, which must be set before any tap.
 */
package com.jalrorex.healthydiet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class NewMeasurementsRecyclerViewAdapter
        extends RecyclerView.Adapter<NewMeasurementViewHolder> {

    private List<String> mMeasurements;
    /**
     * Maps each measurement name to its recorded entries. A name with no key, or with an empty
     * list, is shown as not added.
     */
    private HashMap<String, List<NewMeasurement>> mMap;
    private Context mContext;
    public interface ClickListenerOfMeasurement{
        void itemClicked(int position, float value);
        void timeLineClicked(int position);

    }
    private final NumberFormat mNumberFormat;
    private ClickListenerOfMeasurement mClickListenerOfMeasurement;

    public void setClickListenerOfMeasurement(ClickListenerOfMeasurement clickListenerOfMeasurement) {
        mClickListenerOfMeasurement = clickListenerOfMeasurement;
    }

    public NewMeasurementsRecyclerViewAdapter(Context context,
                                              List<String> arrayMeasurements,
                                              HashMap<String, List<NewMeasurement>> nMap) {
        this.mMeasurements = arrayMeasurements;
        this.mMap = nMap;
        mContext = context;
        // A locale number format with grouping and up to three fraction digits, so 72.5 shows as
        // "72.5".
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
    }

    @NonNull
    @Override
    public NewMeasurementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_measurement_adapter,
                parent, false);
        return new NewMeasurementViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull NewMeasurementViewHolder holder, int position) {
        holder.mTitle.setText(mMeasurements.get(position));

        // The list is copied so that reversing it below does not reorder the list stored in the
        // map.
        final List<NewMeasurement> newMeasurementList = mMap.get(mMeasurements.get(position)) == null
                ? null : new ArrayList<>(mMap.get(mMeasurements.get(position)));
        if (newMeasurementList != null && newMeasurementList.size() > 0) {
            // Reverses a copy of the list stored in the map, then treats element 0 as the value to
            // show.
            Collections.reverse(newMeasurementList);
            // After the reverse this is the last entry of the stored list, so stored values 70,
            // 72, 71 show 71.
            NewMeasurement m = newMeasurementList.get(0);
            holder.mValue.setText(mNumberFormat.format(m.getValue()) + " " + m.getUnit());
            holder.mUpdateButton.setText("UPDATE");
        } else {
            holder.mValue.setText("Not Added Yet");
            holder.mUpdateButton.setText("ADD");
        }

        holder.mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same reversed copy as the bind, so the value sent matches the one on
                // screen. 0.0f is sent when there is no entry yet.
                if (newMeasurementList != null && newMeasurementList.size() > 0) {
                    NewMeasurement m = newMeasurementList.get(0);
                    mClickListenerOfMeasurement.itemClicked(position, m.getValue());
                } else {
                    mClickListenerOfMeasurement.itemClicked(position, 0.0f);
                }
            }
        });

        holder.mTimeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListenerOfMeasurement.timeLineClicked(position);
            }
        });
    }



    @Override
    public int getItemCount() {
        // The row count follows the name list, so names missing from the map still get a row.
        return mMeasurements.size();
    }



}
