/*
 * Reads and writes exercise records through the injected DAOs and reports the results to one
 * attached ExerciseView. Every method wraps a single DAO call in Single.fromCallable and runs it
 * on Schedulers.io(). Read results are delivered on the injected scheduler and write results on
 * the Android main thread. Writes report success through message codes: 1 for insert, 2 for update
 * and 3 for delete, each sent only when the DAO returns a positive row id or count.
 * setExerciseView must be called before any result arrives, because the callbacks use the stored
 * view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import android.content.Context;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.RandomUtils;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExercisePresenter {

    private StepsDao mStepsDao;
    private RecentExerciseDao mRecentExerciseDao;
    private AppDatabase mAppDatabase;
    /**
     * The one view that all callbacks report to; each setExerciseView call replaces it.
     */
    private ExerciseView mExerciseView;
    /**
     * Used only to deliver read results from getExerciseData, getSavedWorkout and getAllData; the
     * write methods deliver on the main thread instead.
     */
    private Scheduler mScheduler;
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;

    @Inject
    public ExercisePresenter(Scheduler scheduler, AppDatabase appDatabase, StepsDao stepsDao,
                             DietPlanAndExerciseDao dietPlanAndExerciseDao, RecentExerciseDao recentExerciseDao) {

        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mStepsDao = stepsDao;
        mRecentExerciseDao = recentExerciseDao;
        mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
    }

    public void setExerciseView(ExerciseView exerciseView) {
        this.mExerciseView = exerciseView;
    }

    /**
     * Loads the steps record for one date and hands it to getData. The date string goes to
     * StepsDao.steps unchanged.
     */
    public void getExerciseData(String date) {
        Single.fromCallable(new Callable<StepsAndExerciseData>() {
            @Override
            public StepsAndExerciseData call() throws Exception {
                return mStepsDao.steps(date);
            }
        }).observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Subscriber<StepsAndExerciseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(StepsAndExerciseData stepsAndExerciseData) {
                mExerciseView.getData(stepsAndExerciseData);
            }
        });
    }

    /**
     * Saves one workout twice: a bare-name copy into the recent list through insertIntoRecent, and
     * a tokenized copy into the steps table. The two inserts are separate subscriptions on the IO
     * pool, so neither waits for the other, and only the second one reports to the view.
     */
    public void addExercise(final int mins, final String selectedDate, final String exerciseName, float calorieOfWorkoutPerHour) {
        insertIntoRecent(mins, selectedDate, exerciseName, calorieOfWorkoutPerHour);
        final StepsAndExerciseData stepsAndExerciseData = new StepsAndExerciseData();
        String token = RandomUtils.randomString(10);
        stepsAndExerciseData.setExerciseType("Workout");
        stepsAndExerciseData.setDate(selectedDate);
        // The ":" and the token from randomString(10) make repeated saves of one exercise on one date
        // distinct. The bare name is the text before the ":".
        stepsAndExerciseData.setExercise(exerciseName + ":" + token);
        // A "Steps" entry divides the rate by 1000, and every other exercise divides it by 60. For
        // example, rate 300 with mins 45 gives 5.0 per unit and 225 calories, while "Steps" with
        // rate 500 and mins 2000 gives 0.5 times 2000, or 1000.
        float CalPerMin = exerciseName.equals("Steps") ? calorieOfWorkoutPerHour / 1000 : calorieOfWorkoutPerHour / 60;
        // The cast truncates toward zero, so rate 250 for 7 minutes gives 29.17 and stores 29.
        int calorie = (int) (CalPerMin * mins);
        stepsAndExerciseData.setCalorie(calorie);
        stepsAndExerciseData.setDuration(mins);
        // The rate is stored truncated as well, so 250.9 is kept as 250.
        stepsAndExerciseData.setCaloriePerHour((int) calorieOfWorkoutPerHour);
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mStepsDao.insert(stepsAndExerciseData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // message(1) needs a row id above zero; a zero or negative result sends nothing to
                // the view.
                if (aLong > 0)
                    mExerciseView.message(1);
            }
        });
    }

    /**
     * Writes the same calorie figures as addExercise into RecentExerciseDao, but keeps the bare
     * exercise name without the ":" token. The returned id is ignored.
     */
    private void insertIntoRecent(int mins, String selectedDate,
                                  String exerciseName, float calorieOfWorkoutPerHour) {
        final StepsAndExerciseData stepsAndExerciseData = new StepsAndExerciseData();
        stepsAndExerciseData.setExerciseType("Workout");
        stepsAndExerciseData.setDate(selectedDate);
        stepsAndExerciseData.setExercise(exerciseName);
        float CalPerMin = exerciseName.equals("Steps") ? calorieOfWorkoutPerHour / 1000 : calorieOfWorkoutPerHour / 60;
        int calorie = (int) (CalPerMin * mins);
        stepsAndExerciseData.setCalorie(calorie);
        stepsAndExerciseData.setDuration(mins);
        stepsAndExerciseData.setCaloriePerHour((int) calorieOfWorkoutPerHour);
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mRecentExerciseDao.insert(stepsAndExerciseData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
            }
        });
    }

    /**
     * Persists changes to an existing record through StepsDao.updateData. message(2) is sent only
     * when at least one row changed, so a record the DAO does not match leaves the view silent.
     */
    public void update(final StepsAndExerciseData stepsAndExerciseData) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mStepsDao.updateData(stepsAndExerciseData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer aLong) {
                if (aLong > 0)
                    mExerciseView.message(2);
            }
        });
    }

    /**
     * message(3) is sent only when StepsDao.deleteData reports at least one removed row.
     */
    public void delete(final StepsAndExerciseData stepsAndExerciseData) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mStepsDao.deleteData(stepsAndExerciseData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer aLong) {
                if (aLong > 0)
                    mExerciseView.message(3);
            }
        });
    }


    /**
     * Follows the same flow as update, but on a diet-plan entry. Success uses the same code 2, so
     * the view cannot tell which table changed.
     */
    public void updateDataForDiet(final DietAndExercisePlan stepsAndExerciseData) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.updateData(stepsAndExerciseData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer aLong) {
                if (aLong > 0)
                    mExerciseView.message(2);
            }
        });
    }

    /**
     * Follows the same flow as delete, but on a diet-plan entry, and success reports the same code
     * 3.
     */
    public void deleteDataForDiet(final DietAndExercisePlan stepsAndExerciseData) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.deleteData(stepsAndExerciseData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer aLong) {
                if (aLong > 0)
                    mExerciseView.message(3);
            }
        });
    }

    /**
     * Builds a workout record the way addExercise does, token included, and stores it inside a
     * DietAndExercisePlan with the day name and diet type. Nothing is written to the recent list
     * here, and there is no "Steps" case: the rate is always divided by 60, so rate 120 for 20
     * minutes gives 40 calories.
     */
    public void addDietPlanExercise(String day, String type, final int mins, final String selectedDate, final String exerciseName, float calorieOfWorkoutPerHour) {
        final StepsAndExerciseData data = new StepsAndExerciseData();
        String token = RandomUtils.randomString(10);
        data.setExerciseType("Workout");
        data.setDate(selectedDate);
        data.setExercise(exerciseName + ":" + token);
        float CalPerMin = calorieOfWorkoutPerHour / 60;
        int calorie = (int) (CalPerMin * mins);
        data.setCalorie(calorie);
        data.setDuration(mins);
        data.setCaloriePerHour((int) calorieOfWorkoutPerHour);


        // The workout data is nested inside the plan entry, so the single insert through
        // DietPlanAndExerciseDao is the only write. Success reports code 1, as in addExercise.
        final DietAndExercisePlan dietAndExercisePlan = new DietAndExercisePlan();
        dietAndExercisePlan.setDayName(day);
        dietAndExercisePlan.setStepsAndExerciseData(data);
        dietAndExercisePlan.setDietType(type);

        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanAndExerciseDao.insert(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long integer) {
                if (integer > 0)
                    mExerciseView.message(1);
            }
        });
    }

    /**
     * Lists the records of type "Workout" for the date, the same type string every save method
     * writes. Whatever list comes back, including an empty one, is passed to getSavedWorkoutData.
     */
    public void getSavedWorkout(final String date) {
        Single.fromCallable(new Callable<List<StepsAndExerciseData>>() {
            @Override
            public List<StepsAndExerciseData> call() throws Exception {
                return mStepsDao.getSavedWorkoutOnSelectedDay(date, "Workout");
            }
        }).observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<StepsAndExerciseData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<StepsAndExerciseData> stepsAndExerciseData) {
                mExerciseView.getSavedWorkoutData(stepsAndExerciseData);
            }
        });
    }

    /**
     * Queries only while the Prefs flag is unset. Once the flag is set, later calls return without
     * touching the database.
     */
    public void getAllData(final Context context) {
        if (!Prefs.isFirstExerciseAdded(context)) {
            Single.fromCallable(new Callable<List<StepsAndExerciseData>>() {
                @Override
                public List<StepsAndExerciseData> call() throws Exception {
                    return mStepsDao.getAllData();
                }
            }).observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<StepsAndExerciseData>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<StepsAndExerciseData> stepsAndExerciseDataList) {
                    // The flag is set only for a non-null, non-empty list. With no saved data,
                    // each call queries again and the view is not called.
                    if (stepsAndExerciseDataList != null && stepsAndExerciseDataList.size() > 0) {
                        Prefs.setIsFirstExerciseAddded(context, true);
                        mExerciseView.getSavedWorkoutData(stepsAndExerciseDataList);
                    }
                }
            });
        }
    }


    /**
     * getData receives the record for one date, message receives 1, 2 or 3 after a successful
     * insert, update or delete, and getSavedWorkoutData receives a list of records.
     */
    public interface ExerciseView {
        void getData(StepsAndExerciseData stepsAndExerciseData);

        void message(int i);

        void getSavedWorkoutData(List<StepsAndExerciseData> stepsAndExerciseData);
    }
}
