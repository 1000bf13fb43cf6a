/*
 * Shows saved steps and exercise entries, each with a name, a duration, and the calories burned in
 * the user's chosen unit. The name is cut at its first colon, and the unit word after the duration
 * depends on whether that name is exactly "Steps". Calories go through CalUtils for both the unit
 * label and the converted number. Tapping a row passes its position to the optional listener.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.utils.CalUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SavedWorkoutRecyclerViewAdapter extends RecyclerView.Adapter<SavedWorkoutRecyclerViewAdapter.WorkoutRecyclerViewHolder> {

	private List<StepsAndExerciseData> mStepsAndExerciseDataList;
	private WorkoutClickListener mClickListener;
	private Context mContext;

	public SavedWorkoutRecyclerViewAdapter(Context context, List<StepsAndExerciseData> stepsAndExerciseDataList){
		mContext = context;
		mStepsAndExerciseDataList = stepsAndExerciseDataList;
	}

	public void setClickListener (WorkoutClickListener clcikListener){
		mClickListener = clcikListener;
	}

	@Override
	public WorkoutRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.saved_workout_item, viewGroup, false);
		WorkoutRecyclerViewHolder viewHolder = new WorkoutRecyclerViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(WorkoutRecyclerViewHolder viewHolder, int i) {
		String exerciseName = mStepsAndExerciseDataList.get(i).getExercise();
		// Only the text before the first colon is kept, so a stored name like "Walk:fast" is shown
		// as "Walk".
		if (exerciseName.contains(":")) {
			String[] parts = exerciseName.split(":");
			exerciseName = parts[0];
		}
		viewHolder.recipeName.setText(exerciseName);

		// This is an exact, case-sensitive match on the shortened name, and it decides between the
		// steps and minutes string resources.
		if(exerciseName.equals("Steps")){
			viewHolder.time.setText(mStepsAndExerciseDataList.get(i).getDuration()+" "+mContext.getString
					(R.string.steps));
		}else{
			viewHolder.time.setText(mStepsAndExerciseDataList.get(i).getDuration()+" "+mContext.getString
					(R.string.minutes));
		}
		
		String calUnit = CalUtils.getCalUnit(mContext);
		viewHolder.mCalorieBurnedLabel.setText(calUnit + " burned");

		// The cast drops the fractional part before conversion, so a value of 120.9 is converted
		// as 120.
		int caloriePerServing = (int) mStepsAndExerciseDataList.get(i).getCalorie();
		int caloriePerServingConverted = CalUtils.getConvertedCalorie(mContext,caloriePerServing);
		viewHolder.calorieBurned.setText(String.valueOf(caloriePerServingConverted));
		
		// The lambda captures the bound position, and the null check lets the adapter be used
		// without a listener.
		viewHolder.itemView.setOnClickListener((View v) -> {	
				if(mClickListener!= null) {
					mClickListener.itemClicked(i);
				}
		});
	}

	@Override
	public int getItemCount() {
		return mStepsAndExerciseDataList.size();
	}

	public class WorkoutRecyclerViewHolder extends RecyclerView.ViewHolder {

		public TextView recipeName;
		public TextView time;
		public CircleImageView recipeImage;
		public TextView mCalorieBurnedLabel;
		public TextView calorieBurned;

		public WorkoutRecyclerViewHolder(View itemView) {
			super(itemView);
			recipeImage = (CircleImageView) itemView.findViewById(R.id.excercise_image);
			recipeName = (TextView) itemView.findViewById(R.id.workout_name);
			time = (TextView) itemView.findViewById(R.id.time);
			calorieBurned = (TextView) itemView.findViewById(R.id.calorie_burned);
			mCalorieBurnedLabel = (TextView) itemView.findViewById(R.id.kcl_burned);
		}
	}

	public interface WorkoutClickListener {
		public void itemClicked(int position);
	}
}
