/*
 * Stores body measurements and weight entries, and reads measurements back by tag, through
 * NewMeasurementDao and WeightDao. Each method wraps one blocking DAO call in an Observable or
 * Single that runs on the io scheduler. The result is delivered on the Android main thread to the
 * NewMeasurementView given to setNewMeasurementView. getAllMeasurements is the one path that reads
 * and writes a Prefs flag, through a supplied Context. Calls are independent, and results from
 * different methods arrive asynchronously in no fixed order.
 */
package com.jalrorex.healthydiet.presentar;

import android.content.Context;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewMeasurementPreseneter {

    private NewMeasurementView newMeasurementView;
    /**
     * Public, so callers outside the presenter can reach the same DAO directly.
     */
    public NewMeasurementDao mNewMeasurementDao;
    private WeightDao mWeightDao;

    @Inject
    public NewMeasurementPreseneter(NewMeasurementDao newMeasurementDao, WeightDao weightDao) {
        this.mNewMeasurementDao = newMeasurementDao;
        this.mWeightDao = weightDao;
    }

    public void setNewMeasurementView(NewMeasurementView newMeasurementView) {
        this.newMeasurementView = newMeasurementView;
    }

    public void addMeasurement(NewMeasurement newMeasurement) {
        // fromCallable holds back the insert until subscription, which lets subscribeOn(io) keep
        // the database write off the caller's thread.
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mNewMeasurementDao.insert(newMeasurement);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Only a positive returned id notifies the view; a return of 0 or -1 ends
                        // silently.
                        if (aLong > 0) {
                            newMeasurementView.measurementAdded();
                        }
                    }
                });
    }

    public void fetchMeasurementWithTag(String tag) {
        Single.fromCallable(new Callable<List<NewMeasurement>>() {
            @Override
            public List<NewMeasurement> call() throws Exception {
                return mNewMeasurementDao.findMeasurementWithTag(tag);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<NewMeasurement>>() {
                    @Override
                    public void call(List<NewMeasurement> newMeasurements) {
                        // The tag is passed back so that a view handling several tags can match
                        // each list to its request.
                        newMeasurementView.measurementFetched(tag, newMeasurements);
                    }
                });
    }


    /**
     * Runs the same query as fetchMeasurementWithTag and differs only in the view callback, so
     * weight screens receive their results separately.
     */
    public void fetchMeasurementWithTagWeight(String tag) {
        Single.fromCallable(new Callable<List<NewMeasurement>>() {
            @Override
            public List<NewMeasurement> call() throws Exception {
                return mNewMeasurementDao.findMeasurementWithTag(tag);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<NewMeasurement>>() {
                    @Override
                    public void call(List<NewMeasurement> newMeasurements) {
                        newMeasurementView.measurementFetchedForWeight(tag, newMeasurements);
                    }
                });
    }

    public void getAllMeasurements(Context context){
        // The query runs only while the first-measurement flag is false; once it is set, later
        // calls do nothing.
        if (!Prefs.isFirstMeasurementAdded(context))
            Single.fromCallable(new Callable<List<NewMeasurement>>() {
                @Override
                public List<NewMeasurement> call() throws Exception {
                    return mNewMeasurementDao.getAllMeasurements();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<List<NewMeasurement>>() {
                        @Override
                        public void call(List<NewMeasurement> newMeasurementList) {
                            // The flag needs at least two stored measurements: with one row the
                            // size check fails, the flag stays false and the next call queries
                            // again.
                            if (newMeasurementList != null && newMeasurementList.size() > 1) {
                                Prefs.setIsFirstMeasurementAddded(context, true);
                            }
                        }
                    });
    }

    public void saveWeight(WeightLogger weightLogger){
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mWeightDao.insert(weightLogger);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long blockOfCoordinates) {
                        // Fires for any returned id, without addMeasurement's positive check; a
                        // failed insert reaches the empty onError and the view hears nothing.
                        newMeasurementView.weightAdded();
                    }
                });
    }

    public interface NewMeasurementView {
        void measurementAdded();

        void measurementFetched(String tag, List<NewMeasurement> newMeasurementList);

        void measurementFetchedForWeight(String tag, List<NewMeasurement> newMeasurementList);

        void weightAdded();
    }


}
