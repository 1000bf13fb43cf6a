/*
 * Holds the injected database, StepsDao and scheduler along with an attached view. The view
 * contract expects a full list of records through getAllData.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.repositry.ExerciseRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class ExerciseProgressViewPresenter {
    private ExerciseRepository mExerciseRepository;
    private ExerciseView mExerciseView;
    private StepsDao mStepsDao;
    private AppDatabase mAppDatabase;
    private Scheduler mScheduler;

    @Inject
    public ExerciseProgressViewPresenter(AppDatabase appDatabase, Scheduler scheduler, StepsDao stepsDao) {
        mStepsDao = stepsDao;
        mAppDatabase = appDatabase;
        mScheduler = scheduler;
    }

    public void setExerciseView(ExerciseView exerciseView) {
        this.mExerciseView = exerciseView;
    }

    public void getData() {
    }


    /**
     * This is a separate type from ExercisePresenter.ExerciseView despite the same simple name, so
     * a class implementing both must qualify them.
     */
    public interface ExerciseView {
        void getAllData(List<StepsAndExerciseData> stepsAndExerciseData);
    }
}
