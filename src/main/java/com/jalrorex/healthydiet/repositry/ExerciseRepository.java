/*
 * Saves and reads steps-and-exercise records through `StepsDao` on `AsyncTask` background threads.
 * `insertStepsData` queues one insert. `getAllData` sets a flag and queues a fetch, whose rows
 * reach the `SavedExerciseCallback` on the main thread. Only the three-argument constructor sets
 * `stepsDao`, so both operations require that constructor.
 */
package com.jalrorex.healthydiet.repositry;

import android.os.AsyncTask;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.SavedExerciseCallback;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.List;

public class ExerciseRepository {


    private ApiInterface mApiInterface;
    AppDatabase appDatabase;
    StepsDao stepsDao;
    private boolean mIsAllData;
    private String mDate;

    public ExerciseRepository(ApiInterface apiInterface){

        mApiInterface=apiInterface;
    }

    public ExerciseRepository(ApiInterface apiInterface, AppDatabase room, StepsDao hitsDao){

        mApiInterface=apiInterface;
        appDatabase=room;
        stepsDao=hitsDao;

    }

    public void insertStepsData(StepsAndExerciseData stepsAndExerciseData){

        new BackGroundTaskForInsert().execute(stepsAndExerciseData);

    }


    public void getAllData(String date, SavedExerciseCallback savedExerciseCallback){


        mDate=date;
        // The fetch task reads this field when it runs rather than copying it. Only true is ever
        // assigned, so the task always takes the all-rows query.
        mIsAllData=true;
        new BackGroundTaskForFetchAllData().execute(savedExerciseCallback);
    }


    private class BackGroundTaskForInsert extends AsyncTask<StepsAndExerciseData, Void, Void> {


        @Override
        protected Void doInBackground(StepsAndExerciseData... stepsAndExerciseData) {

           StepsAndExerciseData stepsData=stepsAndExerciseData[0];

           // A null record is skipped silently; nothing is inserted and no error is raised.
           if(stepsData!=null)
           stepsDao.insert(stepsData);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);



        }

    }

    private class BackGroundTaskForFetchAllData extends AsyncTask<SavedExerciseCallback,Void,List<StepsAndExerciseData>> {

        SavedExerciseCallback savedExerciseCallback;

        @Override
        protected List<StepsAndExerciseData> doInBackground(SavedExerciseCallback... savedRecipeCallbacks) {

            savedExerciseCallback=savedRecipeCallbacks[0];

            if(mIsAllData){
                return stepsDao.getAllData();
            }

            // This line is reached only if `mIsAllData` is false, in which case the callback
            // receives null.
            return null;



        }

        @Override
        protected void onPostExecute(List<StepsAndExerciseData> stepsAndExerciseData) {
            super.onPostExecute(stepsAndExerciseData);

            // Runs on the main thread, passing the list or null straight to the callback.
            savedExerciseCallback.getAllData(stepsAndExerciseData);
        }
    }
}
