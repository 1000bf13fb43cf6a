/*
 * Holds the date, value and delete-icon views of one measurement timeline row for
 * MeasurementTimeLineAdapter.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

class MeasurementViewHolder extends RecyclerView.ViewHolder {
    public TextView mValueTextView;
    public TextView mDateTextView;
    public ImageView mDeleteImage;

    public MeasurementViewHolder(View itemView) {
        super(itemView);
        mDateTextView = itemView.findViewById(R.id.date);
        mValueTextView = itemView.findViewById(R.id.value);
        mDeleteImage = itemView.findViewById(R.id.delete);
    }
}
