/*
 * Builds a per-day workout history that walks back from today, one inner list per day, and hands
 * the growing list to a registered view. fetchData starts the shared calendar cursor at today and
 * reads 31 days. loadNextFive continues five days further back from where that cursor stopped, so
 * it only works after fetchData. Every DAO read runs synchronously on the calling thread. The
 * outer list keeps growing across calls until clearList empties it.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Scheduler;

public class WorkoutHistoryPresenter {

    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private StepsDao mStepsDao;
    /**
     * Cursor for the next day to read. It is null until fetchData runs, and afterwards it holds
     * the oldest day already read.
     */
    private Calendar calendar;
    private WorkoutHistoryPresenterView mWorkoutHistoryPresenterView;
    /**
     * Holds one entry per day, newest first, and adds an empty list for a day with no workouts.
     * That keeps position n meaning n days before the first day read.
     */
    private List<List<StepsAndExerciseData>> mStepsAndExerciseDataList;

    @Inject
    public WorkoutHistoryPresenter(Scheduler scheduler, AppDatabase appDatabase, StepsDao stepsDao) {
        mScheduler = scheduler;
        mAppDatabase = appDatabase;
        mStepsDao = stepsDao;
        mStepsAndExerciseDataList = new ArrayList<>();
    }

    public void setWorkoutHistoryPresenterView(WorkoutHistoryPresenterView workoutHistoryPresenterView) {
        mWorkoutHistoryPresenterView = workoutHistoryPresenterView;
    }

    public void clearList() {
        mStepsAndExerciseDataList.clear();
    }


    /**
     * Adding one day and then subtracting one before each read makes today the first day. After 31
     * iterations the cursor sits 30 days back, so if today is the 31st of a month, the 1st is the
     * last day read.
     */
    public void fetchData(Date fromDate) {
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Locale locale = Locale.getDefault();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 1; i <= 31; i++) {
            calendar.add(Calendar.DATE, -1);
            String selectedDate = sdf.format(calendar.getTime());
            getWorkoutData(selectedDate);
        }
        // The view must be set first. This method does not clear the list, so call clearList
        // before a fresh load or the new days are appended after the old ones.
        mWorkoutHistoryPresenterView.workoutHistory(mStepsAndExerciseDataList);
    }

    /**
     * Right after fetchData this reads the days 31 to 35 before today and appends them to the same
     * list.
     */
    public void loadNextFive() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 1; i <= 5; i++) {
            calendar.add(Calendar.DATE, -1);
            String selectedDate = sdf.format(calendar.getTime());
            getWorkoutData(selectedDate);
        }
        mWorkoutHistoryPresenterView.workoutHistory(mStepsAndExerciseDataList);
    }

    public void getWorkoutData(String date) {
        // The date string must use the "yyyy-MM-dd" pattern and the "Workout" type that
        // WorkoutDetailPresenter stores.
        List<StepsAndExerciseData> stepsAndExerciseDataList = mStepsDao.getSavedWorkoutOnSelectedDay(date, "Workout");
        mStepsAndExerciseDataList.add(stepsAndExerciseDataList);
    }

    public interface WorkoutHistoryPresenterView {
        void workoutHistory(List<List<StepsAndExerciseData>> stepsAndExerciseData);
    }
}
