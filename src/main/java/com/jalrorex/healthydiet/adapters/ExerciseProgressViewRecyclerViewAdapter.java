/*
 * Supplies a RecyclerView with rows inflated from the exercise progress layout. Each row is
 * wrapped in a holder that finds a view and the date and weight text fields once, when the holder
 * is created. The constructor stores a context and a WeightLogger list, and setClickListener
 * stores a ClickListener. The row count is the constant 15, not the size of the list.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.WeightLogger;

import java.util.List;

public class ExerciseProgressViewRecyclerViewAdapter extends RecyclerView.Adapter<ExerciseProgressViewRecyclerViewAdapter.ExerciseViewProgressViewHolder> {

    private Context mContext;
    /**
     * Starts as null until setClickListener is called.
     */
    private ClickListener clicklistener = null;
    private List<WeightLogger> mWeightLoggers;

    public ExerciseProgressViewRecyclerViewAdapter(Context context, List<WeightLogger> weightLoggers) {
        mContext = context;
        mWeightLoggers = weightLoggers;
    }

    @NonNull
    @Override
    public ExerciseViewProgressViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.exercise_progress_view_item, viewGroup, false);

        return new ExerciseViewProgressViewHolder(itemView);
    }

    public void setClickListener(ClickListener clickListener) {
        clicklistener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ExerciseViewProgressViewHolder ExerciseViewProgressViewHolder, int i) {


    }

    /**
     * Caches the row's child views so binding does not search the layout again each time the row
     * is recycled.
     */
    public class ExerciseViewProgressViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView mWeightDate, mWeight;


        public ExerciseViewProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.view);
            mWeightDate = itemView.findViewById(R.id.weight_date);
            mWeight = itemView.findViewById(R.id.weight);
        }


    }

    @Override
    public int getItemCount() {
        return 15;
    }


}
