/*
 * Holds the injected scheduler and database and a view reference set through setmWorkoutPlanView.
 * The view contract delivers a plan's title, description and list of plan entries in a single
 * call.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WorkoutPlanModel;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class WorkoutPlanPresenter {
    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private WorkoutPlanView mWorkoutPlanView;

    @Inject
    public WorkoutPlanPresenter(Scheduler scheduler, AppDatabase appDatabase) {
        mScheduler = scheduler;
        mAppDatabase = appDatabase;

    }

    public void setmWorkoutPlanView(WorkoutPlanView workoutPlanView) {
        mWorkoutPlanView = workoutPlanView;
    }

    public interface WorkoutPlanView {
        void dataFetched(String title, String desc, List<WorkoutPlanModel> workoutPlanModelList);
    }
}
