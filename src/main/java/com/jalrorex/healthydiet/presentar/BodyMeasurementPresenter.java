/*
 * Loads saved body measurement rows for a screen. The single query runs on the io scheduler and
 * its list arrives on the injected scheduler, where it goes to the registered view.
 * setBodyMeasurementPresenterView must be called before getSavedMeasurement, because the result
 * callback uses the stored view directly.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.BodyMeasurementData;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class BodyMeasurementPresenter {

    private MeasurementDataDao mMeasurementDataDao;
    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    /**
     * Stays null until the setter is called, and onNext dereferences it without a check.
     */
    private BodyMeasurementPresenterView mBodyMeasurementPresenterView;

    /**
     * Only stores the DAO, the delivery scheduler and the database. No query starts here.
     */
    @Inject
    public BodyMeasurementPresenter(MeasurementDataDao measurementDataDao, Scheduler scheduler, AppDatabase appDatabase) {
        mMeasurementDataDao = measurementDataDao;
        mScheduler = scheduler;
        mAppDatabase = appDatabase;
    }

    public void setBodyMeasurementPresenterView(BodyMeasurementPresenterView bodyMeasurementPresenterView) {
        mBodyMeasurementPresenterView = bodyMeasurementPresenterView;
    }

    /**
     * Each call runs a new query and sends one list to the view, so calling it twice gives two
     * deliveries.
     */
    public void getSavedMeasurement() {
        // The DAO query is deferred until subscription, so it runs on the io scheduler; observeOn
        // moves only the callback to mScheduler.
        Observable.defer(new Func0<Observable<List<BodyMeasurementData>>>() {
                    @Override
                    public Observable<List<BodyMeasurementData>> call() {
                        return Observable.just(mMeasurementDataDao.getBodyMeasurementSaved());
                    }
                })
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<BodyMeasurementData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<BodyMeasurementData> bodyMeasurementData) {
                        // Passes the DAO's list straight through, with no filtering or sorting
                        // here.
                        mBodyMeasurementPresenterView.listOfSavedMeasurement(bodyMeasurementData);
                    }
                });
    }

    /**
     * The single callback a screen implements to receive the saved rows.
     */
    public interface BodyMeasurementPresenterView {
        void listOfSavedMeasurement(List<BodyMeasurementData> bodyMeasurementDataList);
    }
}
