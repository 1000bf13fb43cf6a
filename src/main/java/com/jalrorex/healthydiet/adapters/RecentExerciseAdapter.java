/*
 * Lists recent steps and exercise entries, each with a name, a duration, a burned calorie figure
 * and the user's calorie unit. Names are cut at the first colon before display, and a row named
 * "Steps" counts steps instead of minutes. Calories go through CalUtils for the chosen unit. Each
 * row click goes to a MultiTypeClickListener built with this adapter, the holder, the position and
 * the value 2.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecentExerciseAdapter extends RecyclerView.Adapter<RecentExerciseAdapter.RecentExerciseViewHolder> {

    public RecipeClickListener exerciseClickListener;
    public List<StepsAndExerciseData> exercises;
    public Context context;
    public RecentExerciseAdapter(Context context, List<StepsAndExerciseData> exercises){
        this.context = context;
        this.exercises = exercises;
    }
    @NonNull
    @Override
    public RecentExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.recent_exercise_adapter, parent, false);
        return new RecentExerciseViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecentExerciseViewHolder holder, int position) {
        String name = exercises.get(position).getExercise();
        // Keeps only the text before the first colon, so "Running:30 min" shows as "Running".
        if (name.contains(":")) {
            String[] arr = name.split(":");
            name = arr[0];
        }
        holder.nameView.setText(name);
        // The check uses the shortened name, so an entry named "Steps:" followed by more text also
        // gets the steps unit.
        if (name.equals("Steps")) {
            holder.durationView.setText(exercises.get(position).getDuration()+" "+ context.getString(R.string.steps));

        } else
                holder.durationView.setText(exercises.get(position).getDuration()+" "+ context.getString(R.string.minutes));
        String kcl = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
        holder.kclView.setText(kcl);
        // The calorie is cast to int before conversion, dropping any fraction: 120.8 is passed as
        // 120.
        int cals = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int)exercises.get(position).getCalorie());
        holder.calorieView.setText(String.valueOf(cals));
        // The listener is created on every bind, so it carries the position of the row's current
        // data.
        holder.itemView.setOnClickListener(new MultiTypeClickListener(this, holder, position,2));
    }

    public class RecentExerciseViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView durationView;
        public TextView calorieView;
        public TextView kclView;
        public RecentExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            CircleImageView circleImageView = itemView.findViewById(R.id.excercise_image);
            nameView = itemView.findViewById(R.id.workout_name);
            durationView = itemView.findViewById(R.id.time);
            calorieView = itemView.findViewById(R.id.calorie_burned);
            kclView = itemView.findViewById(R.id.kcl_burned);
        }
    }
}
