/*
 * Backs a GridView of workout name labels for one challenge day. Each cell shows a
 * WorkoutModelForChallenge name in white on a rounded label background tinted with a randomly
 * picked color from colorsArray. getItem returns null and getItemId returns 0, so the data reaches
 * callers only through the views.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChallengeWorkoutsListRecyclerviewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Integer> mIndexArray = new ArrayList<>();

    private String[] mDietArray;

    private List<WorkoutModelForChallenge> mWorkoutModelForChallengeList;


    public ChallengeWorkoutsListRecyclerviewAdapter(final Context context, List<WorkoutModelForChallenge> workoutModelForChallengeList) {
        this.mContext = context;
        this.mWorkoutModelForChallengeList = workoutModelForChallengeList;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Hex strings are parsed with Color.parseColor on each getView call.
     */
    private String[] colorsArray = new String[]{"#EF4581", "#FCD837", "#2196F3", "#4CAF50"};

    @Override
    public int getCount() {
        // The cell count follows the given list, which the constructor keeps by reference.
        return mWorkoutModelForChallengeList.size();
    }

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
        View view = convertView;
        if (view == null) {
            // convertView is reused when the grid passes one. A fresh inflate has no parent, so
            // layout params from the XML root are not applied.
            view = mLayoutInflater.inflate(R.layout.challenge_item, null);
        }
        TextView item = (TextView) view.findViewById(R.id.item);
        item.setText(mWorkoutModelForChallengeList.get(position).getName());
        item.setBackgroundResource(R.drawable.item_label_bg);
        // mutate gives this view its own drawable state, so setting the color does not tint other
        // views that share the item_label_bg resource.
        GradientDrawable drawable = (GradientDrawable) item.getBackground().mutate();
        Random random = new Random();
        // A new Random on each call picks the color, so a cell's color can change every time the
        // grid redraws it.
        drawable.setColor(Color.parseColor(colorsArray[random.nextInt(4 - 1)]));
        item.setTextColor(Color.WHITE);

        return view;
    }


}
