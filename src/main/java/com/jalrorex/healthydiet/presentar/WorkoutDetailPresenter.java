/*
 * Turns a list of chosen workouts into tracker rows stamped with today's date and inserts them
 * through the steps DAO on an IO thread. Each row gets the exercise type "Workout" and a
 * "yyyy-MM-dd" date, the same pair WorkoutHistoryPresenter uses when it reads rows back one day at
 * a time.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class WorkoutDetailPresenter {
    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private StepsDao mStepsDao;

    @Inject
    public WorkoutDetailPresenter(Scheduler scheduler, AppDatabase appDatabase, StepsDao stepsDao) {
        mScheduler = scheduler;
        mAppDatabase = appDatabase;
        mStepsDao = stepsDao;
    }

    /**
     * Formats the date once, before the loop, so every row in one call gets the same day even if
     * the loop runs past midnight. An empty list still goes through the insert, as an empty batch.
     */
    public void addWorkoutToDailyTracker(List<WorkoutModelForChallenge> dataList) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<StepsAndExerciseData> stepsAndExerciseDataList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            WorkoutModelForChallenge workoutModelForChallenge = dataList.get(i);
            StepsAndExerciseData stepsAndExerciseData = new StepsAndExerciseData();
            stepsAndExerciseData.setExerciseType("Workout");
            stepsAndExerciseData.setDate(date);
            stepsAndExerciseData.setExercise(workoutModelForChallenge.getName());
            int calPerHr = workoutModelForChallenge.getCaloriePerHour();
            int minutes = workoutModelForChallenge.getWorkoutTime();
            stepsAndExerciseData.setCaloriePerHour(calPerHr);
            stepsAndExerciseData.setDuration(minutes);
            // Integer arithmetic, so the result truncates: 300 cal/hr for 20 minutes is 6000 / 60
            // = 100, and 250 cal/hr for 10 minutes is 2500 / 60 = 41. Multiplying before dividing
            // keeps short workouts from dropping straight to zero.
            stepsAndExerciseData.setCalorie(calPerHr * minutes / 60);
            stepsAndExerciseDataList.add(stepsAndExerciseData);
        }
        // fromCallable defers the insert until subscription, so subscribeOn(Schedulers.io())
        // really moves the database write off the calling thread. The returned row ids are then
        // delivered on the injected scheduler.
        Observable.fromCallable(() -> mStepsDao.insertAll(stepsAndExerciseDataList))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<long[]>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(long[] longs) {

                    }
                });
    }

    public interface WorkoutDetailView {
        void workoutSaved();
    }
}
