/*
 * A day-level workout card that inflates a layout holding two WorkoutPlanItemCustomView sections
 * and three macro totals with progress bars. The constructor types the sections as morning and
 * evening workouts and caps each bar with the daily protein, carbs and fat targets from Prefs.
 * Callers then push the selected day, per-section calories and plan lists, routed by type string.
 * They also push the macro totals, which show as whole grams and fill the bars.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class WorkoutPlanCustomView extends FrameLayout {

    private String mDaySelected = "";
    /**
     * This section is found under the breakfast id but typed morning_workout; it receives
     * everything keyed "breakfast_diet".
     */
    private final WorkoutPlanItemCustomView dividerItemCustomViewMorning;
    /**
     * Found under the lunch id and typed evening_workout; it receives everything keyed
     * "lunch_diet".
     */
    private final WorkoutPlanItemCustomView dividerItemCustomViewEvening;
    private TextView mTotalCarbs;
    private TextView mTotalProtien;
    private TextView mTotalFat;
    private ProgressBar mProgressBarProtien;
    private ProgressBar mProgressBarCarb;
    private ProgressBar mProgressBarFat;
    private String mTag;

    public WorkoutPlanCustomView(Context context) {
        this(context, null);
    }

    public WorkoutPlanCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutPlanCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.workout_plans_custom_item_layout, this, true);
        dividerItemCustomViewMorning = (WorkoutPlanItemCustomView) view.findViewById(R.id.breakfast);
        dividerItemCustomViewMorning.setType("morning_workout");

        dividerItemCustomViewEvening = (WorkoutPlanItemCustomView) view.findViewById(R.id.lunch);
        dividerItemCustomViewEvening.setType("evening_workout");

        mTotalProtien = (TextView) findViewById(R.id.total_protien_diet);
        mTotalCarbs = (TextView) findViewById(R.id.total_carbs_diet);
        mTotalFat = (TextView) findViewById(R.id.total_fat_diet);

        mProgressBarProtien = (ProgressBar) findViewById(R.id.progressbar_protien);
        mProgressBarCarb = (ProgressBar) findViewById(R.id.progressbar_carb);
        mProgressBarFat = (ProgressBar) findViewById(R.id.progressbar_fat);

        // The maximums are read only once, here, so later changes to the daily targets in Prefs
        // show only in views built afterwards.
        mProgressBarProtien.setMax(Prefs.getDailyProteinValue(getContext()));
        mProgressBarCarb.setMax(Prefs.getDailyCarbsValue(getContext()));
        mProgressBarFat.setMax(Prefs.getDailyFatValue(getContext()));
    }

    public String getDaySelected() {
        return mDaySelected;
    }

    /**
     * Keeps the day and forwards it to both sections, which put it into the intent their add
     * button starts.
     */
    public void setDaySelected(String dayName) {
        mDaySelected = dayName;
        dividerItemCustomViewMorning.setSelectedDay(dayName);
        dividerItemCustomViewEvening.setSelectedDay(mDaySelected);
    }

    public void setCalorieOfDiet(String type, int calories) {
        // Only "breakfast_diet" and "lunch_diet" are routed, and any other type is ignored; type
        // must not be null, since equals is called on it.
        if (type.equals("breakfast_diet")) {
            dividerItemCustomViewMorning.setCalorieValue(calories);
        } else if (type.equals("lunch_diet")) {
            dividerItemCustomViewEvening.setCalorieValue(calories);
        }
    }

    public void updateData(String dietType, List<DietAndExercisePlan> dietAndExercisePlanList) {
        // Same routing as setCalorieOfDiet, so a section's calories and its list arrive under the
        // same key.
        if (dietType.equals("breakfast_diet")) {
            dividerItemCustomViewMorning.updateData(dietType, dietAndExercisePlanList);
        } else if (dietType.equals("lunch_diet")) {
            dividerItemCustomViewEvening.updateData(dietType, dietAndExercisePlanList);
        }
    }

    public void setTotalProtien(double diet) {
        // The cast truncates toward zero: 45.9 shows as "45" plus the grams string and sets
        // progress 45, which ProgressBar clamps to the daily maximum.
        mTotalProtien.setText(String.valueOf((int) diet) + getContext().getString(R.string.grams));
        mProgressBarProtien.setProgress((int) diet);
    }

    public void setTotalCarbs(double diet) {
        mTotalCarbs.setText(String.valueOf((int) diet) + getContext().getString(R.string.grams));
        mProgressBarCarb.setProgress((int) diet);
    }

    public void setmTotalFat(double diet) {
        mTotalFat.setText(String.valueOf((int) diet) + getContext().getString(R.string.grams));
        mProgressBarFat.setProgress((int) diet);
    }

    /**
     * Overrides View.getTag() and returns a String tag set through View.setTag(Object).
     */
    @Override
    public String getTag() {
        Object tag = super.getTag();
        // Any non-String tag, including no tag at all, falls back to mTag, which this class does
        // not assign.
        return tag instanceof String ? (String) tag : mTag;
    }
}
