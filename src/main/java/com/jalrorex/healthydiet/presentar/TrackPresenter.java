/*
 * Saves tracked activities and exercise entries through two DAOs and reports results to the view.
 * Each method passes a DAO call's result to Observable.just, so the database work runs on the
 * caller's thread while just() is built. The result is then delivered on the injected scheduler.
 * saveToDatabase and fetchOfAllActivities call the view set through setTrackActivityView, so it
 * must be set first.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.ActivityTrackDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.TrackActivityData;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class TrackPresenter {
    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private ActivityTrackDao mActivityTrackDao;
    private StepsDao mStepsDao;
    private TrackActivityView mTrackActivityView;

    @Inject
    public TrackPresenter(Scheduler scheduler, AppDatabase appDatabase, ActivityTrackDao activityTrackDao, StepsDao stepsDao) {
        mScheduler = scheduler;
        mAppDatabase = appDatabase;
        mActivityTrackDao = activityTrackDao;
        mStepsDao = stepsDao;
    }

    public void setTrackActivityView(TrackActivityView trackActivityView) {
        mTrackActivityView = trackActivityView;
    }

    public void saveToDatabase(TrackActivityData trackActivityData) {
        Observable.just(mActivityTrackDao.insert(trackActivityData))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> {
                    // Only a positive row id counts as saved; zero or a negative id leaves the
                    // view uncalled.
                    if (aLong > 0) {
                        mTrackActivityView.savedToDataBase();
                    }
                })
                .subscribe();
    }

    public void addExercise(int minute, String date, String exerciseName, int caloriePerHour) {
        StepsAndExerciseData exerciseData = new StepsAndExerciseData();
        exerciseData.setExerciseType("Workout");
        exerciseData.setDate(date);
        exerciseData.setExercise(exerciseName);
        // Integer arithmetic multiplies before dividing and drops the fraction: 400 per hour for
        // 10 minutes gives 4000 / 60 = 66.
        exerciseData.setCalorie(caloriePerHour * minute / 60);
        exerciseData.setDuration(minute);
        exerciseData.setCaloriePerHour(caloriePerHour);

        // The new row id is ignored, and unlike saveToDatabase no view callback follows.
        Observable.just(mStepsDao.insert(exerciseData))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> {

                })
                .subscribe();

    }

    public void update(StepsAndExerciseData stepsAndExerciseData) {
        // The updated row count is not used, so callers get no signal that the update happened.
        Observable.just(mStepsDao.updateData(stepsAndExerciseData))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(integer -> {

                })
                .subscribe();
    }

    public void fetchOfAllActivities(String date) {
        Observable.just(mActivityTrackDao.getTrackActivityData(date))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(trackActivityData -> {
                    // The view receives the list for the given date as the DAO returns it.
                    mTrackActivityView.fetchTrackedActivities(trackActivityData);
                })
                .subscribe();
    }

    public interface TrackActivityView {

        void savedToDataBase();

        void fetchTrackedActivities(List<TrackActivityData> list);
    }
}
