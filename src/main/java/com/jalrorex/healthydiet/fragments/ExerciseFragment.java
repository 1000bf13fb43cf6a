package com.jalrorex.healthydiet.fragments;

import java.util.Date;

/**
 * The "my exercises" page of WorkoutDashboardActivity: the workout history of the last 31 days,
 * loaded again each time the page is shown.
 */
public class ExerciseFragment extends WorkoutHistoryFragment {

    @Override
    public void onResume() {
        super.onResume();
        mWorkoutHistoryPresenter.clearList();
        mWorkoutHistoryPresenter.fetchData(new Date());
    }
}
