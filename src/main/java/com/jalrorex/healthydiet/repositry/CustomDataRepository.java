/*
 * Stores and lists either custom activities or custom foods, choosing between `CustomActivityDao`
 * and `CustomFoodDao` by the runtime type of the item passed in. Both operations run on
 * `AsyncTask` background threads. `addData` inserts the item. `fetchData` uses its item only as a
 * type sample, loads the matching full list, and delivers it to the `CustomDataListener` on the
 * main thread.
 */
package com.jalrorex.healthydiet.repositry;

import android.os.AsyncTask;

import com.jalrorex.healthydiet.dao.CustomActivityDao;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.CustomDataListener;
import com.jalrorex.healthydiet.model.CustomActivity;
import com.jalrorex.healthydiet.model.CustomFood;

import java.util.List;

public class CustomDataRepository<T,L> implements CustomRepoListener<T> {
    private AppDatabase mAppDatabase;
    private CustomActivityDao mCustomActivityDao;
    private CustomFoodDao mCustomFoodDao;
    /**
     * The last item passed to `addData` or `fetchData`, shared with the inner tasks.
     */
    private T t;

    public CustomDataRepository(AppDatabase appDatabase, CustomActivityDao customActivityDao, CustomFoodDao customFoodDao) {
        mAppDatabase = appDatabase;
        mCustomActivityDao = customActivityDao;
        mCustomFoodDao = customFoodDao;
    }


    @Override
    public void addData(T t) {

        this.t = t;
        new BackGroundTaskForInsert().execute(this.t);

    }

    @Override
    public void fetchData(T t,CustomDataListener customDataListener) {

        // Only the runtime type of `t` matters here; its field values are never read. Pass a
        // `CustomActivity` to get activities, or anything else to get foods.
        this.t = t;
        new BackGroundTaskForfetchData().execute(customDataListener);

    }


    private class BackGroundTaskForInsert extends AsyncTask<T, Void, Void> {


        @Override
        protected Void doInBackground(T... ts) {

            // Any item that is not a `CustomActivity` is cast to `CustomFood`. An item of another
            // type therefore throws `ClassCastException` on the background thread.
            if(ts[0] instanceof CustomActivity) {


                mCustomActivityDao.insert((CustomActivity) ts[0]);
            }else{
                mCustomFoodDao.insert((CustomFood)ts[0]);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


        }

    }

    private class BackGroundTaskForfetchData extends AsyncTask<CustomDataListener,Void,List<T>> {

        CustomDataListener customDataListener;
        private final T item = t;

        @Override
        protected List<T> doInBackground(CustomDataListener... customDataListeners) {

            customDataListener=customDataListeners[0];

            // t is captured when the task is created. A null t goes to the food branch, because instanceof
            // is false for null.
            if(item instanceof CustomActivity) {
                // This is an unchecked cast, so the element type is whatever the DAO returns,
                // regardless of `T`.
                return (List<T>) mCustomActivityDao.findCustomActivity();
            }else{
                return (List<T>) mCustomFoodDao.findCustomFoods();
            }

        }

        @Override
        protected void onPostExecute(List<T> customDataList) {
            super.onPostExecute(customDataList);

            // `onPostExecute` runs on the main thread, so the listener is called there and
            // receives the DAO result as it is.
            customDataListener.getAllData(customDataList);
        }
    }
}
