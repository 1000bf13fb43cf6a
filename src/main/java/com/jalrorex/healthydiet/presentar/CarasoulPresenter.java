/*
 * Looks up one BodyMeasurementData by int key and returns it to CarasoulPresenterView off the
 * calling thread. getData and getDataForPreviousKey run the same deferred DAO query on the io
 * scheduler and deliver on mScheduler. They differ only in which view callback receives the row,
 * data or previousData, so the view can tell the two lookups apart. setCarasoulPresenterView must
 * be called first, because onNext calls the view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.BodyMeasurementData;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CarasoulPresenter {

    public MeasurementDataDao mMeasurementDataDao;
    public Scheduler mScheduler;
    private CarasoulPresenterView mCarasoulPresenterView;
    private AppDatabase mAppDatabase;

    @Inject
    public CarasoulPresenter(MeasurementDataDao measurementDataDao, Scheduler mScheduler, AppDatabase appDatabase) {
        this.mMeasurementDataDao = measurementDataDao;
        this.mScheduler = mScheduler;
        this.mAppDatabase = appDatabase;
    }

    public void setCarasoulPresenterView(CarasoulPresenterView carasoulPresenterView) {
        this.mCarasoulPresenterView = carasoulPresenterView;
    }

    public void getData(final int key) {

        // defer() postpones the lookup until subscription, so it runs on the io scheduler. If the
        // DAO returns null, RxJava 1 passes that null on to data().
        Observable<BodyMeasurementData> observable = Observable.defer(new Func0<Observable<BodyMeasurementData>>() {
            @Override
            public Observable<BodyMeasurementData> call() {
                return Observable.just(mMeasurementDataDao.getBodyMeasurementData(key));
            }
        });

        // observeOn(mScheduler) delivers onNext on the injected scheduler. onError is empty, so a
        // failing query reaches neither view callback.
        observable.observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Observer<BodyMeasurementData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BodyMeasurementData bodyMeasurementData) {
                mCarasoulPresenterView.data(bodyMeasurementData);
            }
        });
    }

    /**
     * Runs the same query as getData with the key exactly as passed; no offset is applied here, so
     * the caller picks the previous key.
     */
    public void getDataForPreviousKey(final int key) {

        Observable<BodyMeasurementData> observable = Observable.defer(new Func0<Observable<BodyMeasurementData>>() {
            @Override
            public Observable<BodyMeasurementData> call() {
                return Observable.just(mMeasurementDataDao.getBodyMeasurementData(key));
            }
        });

        observable.observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Observer<BodyMeasurementData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BodyMeasurementData bodyMeasurementData) {
                mCarasoulPresenterView.previousData(bodyMeasurementData);
            }
        });
    }

    /**
     * data is reached only through getData and previousData only through getDataForPreviousKey.
     */
    public interface CarasoulPresenterView {
        void data(BodyMeasurementData bodyMeasurementData);

        void previousData(BodyMeasurementData bodyMeasurementData);
    }
}
