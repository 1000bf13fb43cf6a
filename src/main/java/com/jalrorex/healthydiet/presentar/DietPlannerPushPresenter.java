/*
 * Reads every stored diet-and-exercise plan row through the DAO and hands the list to the view.
 * The DAO read is deferred to subscription time and run on an io thread, and the list arrives on
 * the Android main thread. setmDietPlanView must be called before getAllMealPlannerData, since the
 * result callback calls the view directly.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DietPlannerPushPresenter {
    private DietPlanPushView mDietPlanView;
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;

    @Inject
    public DietPlannerPushPresenter(ApiInterface mApiInterface, Scheduler scheduler,
                                    DietPlanAndExerciseDao dietPlanAndExerciseDao, HitsDao hitsDao) {
        // Of the four injected arguments, only the plan DAO is kept on the presenter.
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
    }

    public void setmDietPlanView(DietPlanPushView dietPlanView) {
        mDietPlanView = dietPlanView;
    }

    public void getAllMealPlannerData() {
        // defer keeps getAllData from running on the caller's thread; it runs when the
        // subscription is made, on the io scheduler.
        Observable.defer(new Func0<Observable<List<DietAndExercisePlan>>>() {
                    @Override
                    public Observable<List<DietAndExercisePlan>> call() {
                        return Observable.just(mDietPlanAndExerciseDao.getAllData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<DietAndExercisePlan>>() {
                    @Override
                    public void call(List<DietAndExercisePlan> dietAndExercisePlans) {
                        // An empty list is passed through as is, so the view must handle the case
                        // where no plans are stored.
                        mDietPlanView.allData(dietAndExercisePlans);
                    }
                });
    }

    /**
     * Single callback that receives the full list read from the database.
     */
    public interface DietPlanPushView {
        void allData(List<DietAndExercisePlan> listFromDatabase);
    }
}
