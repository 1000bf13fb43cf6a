/*
 * Loads diet-and-exercise plans for a day and a diet type from `DietPlanAndExerciseDao` on an
 * `AsyncTask` background thread. The result is returned through a `DietPlanCallback` on the main
 * thread. The two public methods differ only in the DAO query they run, and both report through
 * the same callback method. A caller therefore cannot tell from the callback which query produced
 * the list. Arguments pass to the tasks through `mSelectedDay` and `mDietType`, which each task
 * copies in its field initializers.
 */
package com.jalrorex.healthydiet.repositry;

import android.os.AsyncTask;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.helpers.DietPlanCallback;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import java.util.List;

public class DietAndExerciseDataRepository {

    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    private String mSelectedDay;
    private String mDietType;


    public DietAndExerciseDataRepository(DietPlanAndExerciseDao dietPlanAndExerciseDao) {

        mDietPlanAndExerciseDao=dietPlanAndExerciseDao;

    }

    /**
     * Day and diet type are stored in fields and copied by the background task when it is created,
     * so a second call does not change a task already issued.
     */
    public void getDietTypeData(String selectedDay,String dietType, DietPlanCallback dietPlanCallback) {

        mSelectedDay=selectedDay;
        mDietType=dietType;
        new BackGroundTaskForfetchData().execute(dietPlanCallback);



    }

    /**
     * Uses the same field hand-off as `getDietTypeData`, but runs the DAO's date-based query.
     */
    public void getDietTypeDataForDate(String selectedDay,String dietType, DietPlanCallback dietPlanCallback) {

        mSelectedDay=selectedDay;
        mDietType=dietType;
        new BackGroundTaskForfetchDataForDate().execute(dietPlanCallback);



    }


    private class BackGroundTaskForfetchData extends AsyncTask<DietPlanCallback, Void, List<DietAndExercisePlan>> {

        DietPlanCallback dietPlanCallback;
        /**
         * Field initializers run when the task object is constructed, on the caller's thread and
         * before `execute`. The later background work therefore sees the values from this call
         * even if the repository fields change.
         */
        private final String selectedDay = mSelectedDay;
        private final String dietType = mDietType;

        @Override
        protected List<DietAndExercisePlan> doInBackground(DietPlanCallback... dietPlanCallbacks) {

            // Only the first callback passed to `execute` is used.
            dietPlanCallback=dietPlanCallbacks[0];


            List<DietAndExercisePlan> mDietAndExercisePlanList =
                    mDietPlanAndExerciseDao.getDietAndExercisePlans(selectedDay,dietType);

            return mDietAndExercisePlanList;
        }

        @Override
        protected void onPostExecute(List<DietAndExercisePlan> dietAndExercisePlanList) {
            super.onPostExecute(dietAndExercisePlanList);

            // Called on the main thread with the DAO list unchanged.
            dietPlanCallback.getDietTypeData(dietAndExercisePlanList);

        }
    }

    private class BackGroundTaskForfetchDataForDate extends AsyncTask<DietPlanCallback, Void, List<DietAndExercisePlan>> {

        DietPlanCallback dietPlanCallback;
        private final String selectedDay = mSelectedDay;
        private final String dietType = mDietType;

        @Override
        protected List<DietAndExercisePlan> doInBackground(DietPlanCallback... dietPlanCallbacks) {

            dietPlanCallback=dietPlanCallbacks[0];


            List<DietAndExercisePlan> mDietAndExercisePlanList =
                    mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDate(selectedDay,dietType);

            return mDietAndExercisePlanList;
        }

        @Override
        protected void onPostExecute(List<DietAndExercisePlan> dietAndExercisePlanList) {
            super.onPostExecute(dietAndExercisePlanList);

            // Reports through the same `getDietTypeData` callback method as the non-date task.
            dietPlanCallback.getDietTypeData(dietAndExercisePlanList);

        }
    }
}
