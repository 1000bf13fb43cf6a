/*
 * Looks up the water record for one date through WaterDao and hands it to the view on the Android
 * main thread. The view must be set through setWaterGoalPresenterView before
 * getWaterDataOfSelectedDate runs.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;

import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.model.WaterData;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaterGoalTimelinePresenter {
    private WaterDao mWaterDao;
    private WaterGoalPresenterView mWaterGoalPresenterView;

    @Inject
    public WaterGoalTimelinePresenter(WaterDao waterDao) {
        mWaterDao = waterDao;
    }

    public void setWaterGoalPresenterView(WaterGoalPresenterView waterGoalPresenterView) {
        mWaterGoalPresenterView = waterGoalPresenterView;
    }

    public void getWaterDataOfSelectedDate(LifecycleOwner lifecycleOwner, String date) {
        // getWaterData runs on the caller's thread while just() is built. Schedulers.immediate
        // keeps the subscription on that thread, and observeOn posts the result to the main
        // thread.
        Observable.just(mWaterDao.getWaterData(date))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.immediate())
                .subscribe(new Observer<WaterData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the view gets no callback for them.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(WaterData waterData) {
                        mWaterGoalPresenterView.waterDataForSelectedDate(waterData);
                    }
                });
    }

    public interface WaterGoalPresenterView {
        void waterDataForSelectedDate(WaterData waterData);
    }
}
