/*
 * Saves measurement rows and loads them back for a screen, doing the database work off the calling
 * thread. Each public method builds a one-shot Observable whose DAO call runs on the io scheduler
 * and whose result arrives on the injected scheduler, where it is handed to the registered view.
 * The view is shared state: setAddMeasurementView has to come before any call whose result reaches
 * the view, because the callbacks use the stored reference directly. Inserts of single
 * measurements, body measurements and bulk lists go through two different DAOs.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.AddMeasurementDao;
import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.BodyMeasurementData;
import com.jalrorex.healthydiet.model.Measurement;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Each method starts its own subscription and returns at once; results arrive later through the
 * AddMeasurementView callbacks.
 */
public class AddMeasurementPresenter {

    private AddMeasurementDao mAddMeasurementDao;
    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private MeasurementDataDao mMeasurementDataDao;
    /**
     * Stays null until setAddMeasurementView is called. The onNext handlers below use it without
     * checking.
     */
    private AddMeasurementView mAddMeasurementView;

    /**
     * Receives two DAOs, the delivery scheduler and the database from injection. It only stores
     * them and starts no work.
     */
    @Inject
    public AddMeasurementPresenter(AddMeasurementDao addMeasurementDao, MeasurementDataDao measurementDataDao, Scheduler scheduler, AppDatabase appDatabase) {
        mAddMeasurementDao = addMeasurementDao;
        mScheduler = scheduler;
        mAppDatabase = appDatabase;
        mMeasurementDataDao = measurementDataDao;
    }

    public void setAddMeasurementView(AddMeasurementView addMeasurementView){
        mAddMeasurementView = addMeasurementView;
    }

    /**
     * Inserts one measurement. The view refreshes only when the DAO returns a positive row id.
     */
    public void addMeasurement(final Measurement measurement){
        // defer() runs the insert on the io thread chosen by subscribeOn.
        // observeOn delivers the row id on the injected scheduler.
        Observable.defer(new Func0<Observable<Long>>() {
                      @Override
                      public Observable<Long> call() {
                          return Observable.just(mAddMeasurementDao.insert(measurement));
                      }
                  })
                  .observeOn(mScheduler)
                  .subscribeOn(Schedulers.io())
                  .subscribe(new Observer<Long>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onNext(Long aLong) {
                          // A row id of 0 or below skips newDataAdded, so the view is told only
                          // about inserts that produced a positive id. For example, 7 triggers the
                          // refresh and -1 does not.
                          if(aLong > 0){
                            mAddMeasurementView.newDataAdded();
                          }
                      }
                  });
    }

    /**
     * Inserts a body measurement row. Unlike addMeasurement, it calls newDataAdded for whatever id
     * comes back, with no positive-id check.
     */
    public void addMeasurementForDb(final BodyMeasurementData bodyMeasurementData){
        // Same deferred insert as addMeasurement, but against the body-measurement table.
        Observable.defer(new Func0<Observable<Long>>() {
                    @Override
                    public Observable<Long> call() {
                        return Observable.just(mMeasurementDataDao.insert(bodyMeasurementData));
                    }
                })
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        mAddMeasurementView.newDataAdded();
                    }
                });
    }

    /**
     * Inserts the whole list in one DAO call. The returned id array is ignored, and the view is
     * not notified.
     */
    public void addAllMeasurement(final List<Measurement> measurementList){
        // The bulk insert also runs on the io thread through defer().
        Observable.defer(new Func0<Observable<long[]>>() {
                    @Override
                    public Observable<long[]> call() {
                        return Observable.just(mAddMeasurementDao.insertAll(measurementList));
                    }
                })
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

    /**
     * Loads all saved measurements on the io thread and hands the list, as returned by the DAO, to
     * showList on the delivery scheduler.
     */
    public void getAllSavedMeasurement(){
        Observable.defer(new Func0<Observable<List<Measurement>>>() {
                    @Override
                    public Observable<List<Measurement>> call() {
                        return Observable.just(mAddMeasurementDao.getMeasurementSaved());
                    }
                })
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<Measurement>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Measurement> measurementList) {
                        mAddMeasurementView.showList(measurementList);
                    }
                });
    }

    /**
     * Callbacks a screen implements. newDataAdded follows the single and body inserts, and
     * showList follows a load.
     */
    public interface AddMeasurementView{
        void newDataAdded();
        void showList(List<Measurement> measurementList);
    }

}
