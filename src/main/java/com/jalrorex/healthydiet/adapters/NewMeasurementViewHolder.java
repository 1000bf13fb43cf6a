/*
 * Row holder for the measurement list: it looks up the title and value text views and the update
 * and timeline buttons once, so NewMeasurementsRecyclerViewAdapter can fill them on each bind.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

class NewMeasurementViewHolder extends RecyclerView.ViewHolder {
    public TextView mTitle;
    public Button mTimeLine;
    public Button mUpdateButton;
    public TextView mValue;

    public NewMeasurementViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.title);
        mUpdateButton = itemView.findViewById(R.id.update_btn);
        mValue = itemView.findViewById(R.id.value);
        mTimeLine = itemView.findViewById(R.id.timeline_weight);
    }
}
