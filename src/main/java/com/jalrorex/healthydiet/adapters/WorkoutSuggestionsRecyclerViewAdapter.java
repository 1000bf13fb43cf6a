/*
 * Shows suggested workouts from WorkoutModelForChallenge entries, one row per model with its name,
 * calories per hour and workout time in minutes. Each row's how-to button URL-encodes the workout
 * name into a video search query and opens it in a Custom Tab whose toolbar uses the app's dark
 * orange colour resource. The model list is kept by reference, and the row count follows its size.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WorkoutSuggestionsRecyclerViewAdapter extends RecyclerView.Adapter<WorkoutSuggestionsRecyclerViewAdapter.WorkoutRecyclerViewHolder> {
    private Context mContext;
    private ClickListener mClickListener;
    private List<WorkoutModelForChallenge> mWorkoutModelForChallengeList;
    private String mSelectedDate;

    public WorkoutSuggestionsRecyclerViewAdapter(Context context, List<WorkoutModelForChallenge> workoutModelForChallengeList) {
        mContext = context;
        mWorkoutModelForChallengeList = workoutModelForChallengeList;
    }

    public void setClickListener(ClickListener cl) {
        mClickListener = cl;
    }

    @Override
    public WorkoutRecyclerViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.suggestions_reps_item, viewgroup, false);
        return new WorkoutRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutRecyclerViewHolder familyViewHolder, int i) {
        WorkoutModelForChallenge model = mWorkoutModelForChallengeList.get(i);
        familyViewHolder.mWorkoutName.setText(model.getName());
        String calorie = String.valueOf(model.getCaloriePerHour());
        String workoutTime = String.valueOf(model.getWorkoutTime());
        // The calorie view is filled with the calorie value, while mTime gets the workout time
        // with the minutes suffix.
        familyViewHolder.mCalorieTextView.setText(calorie);
        familyViewHolder.mTime.setText(workoutTime + mContext.getString(R.string.minutes));
        familyViewHolder.mHowToDo.setOnClickListener((view) -> {
            // Encoding makes the name safe inside a query string; "Jumping Jacks" becomes
            // "Jumping+Jacks". UTF-8 is a charset every Java platform must support, so the catch
            // branch is not expected to run.
            String search_query = model.getName();
            String encode_error = null;
            try {
                // encode the input query into UTF-8
                encode_error = URLEncoder.encode(search_query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // open the YouTube search results in a custom tab
            Uri uri = Uri.parse("https://www.youtube.com/results?search_query=" + encode_error);
            String url = uri.toString();
            openChromeCustomTab(mContext, url);
        });


    }

    /**
     * Builds a CustomTabsIntent with the toolbar colour taken from resources and launches the URL
     * through the given context; rows pass the adapter's mContext.
     */
    public void openChromeCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(context.getResources().getColor(R.color.orange_dark));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    @Override
    public int getItemCount() {
        return mWorkoutModelForChallengeList.size();
    }

    /**
     * Holds the row's views; the add button is looked up under the expand_icon id, and only
     * mHowToDo gets a listener in this adapter.
     */
    public class WorkoutRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView mWorkoutName, mTime;
        public TextView mCalorieTextView;
        public Button mAdd, mHowToDo;

        public WorkoutRecyclerViewHolder(View itemView) {
            super(itemView);
            mWorkoutName = itemView.findViewById(R.id.workout_name);
            mCalorieTextView =  itemView.findViewById(R.id.calorie);
            mAdd = itemView.findViewById(R.id.expand_icon);
            mTime = itemView.findViewById(R.id.time);
            mHowToDo = itemView.findViewById(R.id.how_to_do);
        }

    }
}
