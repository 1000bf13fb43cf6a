/*
 * Sums the calories of everything saved for one day and sends the total to CaloriePresenterView.
 * getSavedRecipeForSelectedDay queries FoodDetailDao on the io scheduler and receives the list on
 * mScheduler. It then passes the list to calculateTotalCalorieOfSelectedDay, which totals it with
 * calculateTotalCalorie and delivers the number. setCaloriePresenterView must be called before a
 * result arrives, and because the onError handlers are empty, a failing query produces no
 * callback.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CalorieViewPresenter {

    private Scheduler mScheduler;
    private AppDatabase mAppDatabase;
    private FoodDetailDao mFoodDetailDao;
    private CaloriePresenterView mCaloriePresenterView;

    @Inject
    public CalorieViewPresenter(AppDatabase appDatabase, Scheduler scheduler, FoodDetailDao foodDetailDao) {
        this.mAppDatabase = appDatabase;
        this.mScheduler = scheduler;
        this.mFoodDetailDao = foodDetailDao;
    }

    public void getSavedRecipeForSelectedDay(final String date) {

        // defer() runs the DAO query on subscription, so subscribeOn moves the query to io.
        Observable<List<FoodDetail>> observable = Observable.defer(new Func0<Observable<List<FoodDetail>>>() {
            @Override
            public Observable<List<FoodDetail>> call() {
                return Observable.just(mFoodDetailDao.findFoodByDateWiseItemsPlans(date));
            }
        });

        // Subscribing starts the deferred query at once, and the returned Subscription is not
        // kept.
        observable.observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Observer<List<FoodDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<FoodDetail> foodDetailList) {
                calculateTotalCalorieOfSelectedDay(foodDetailList);
            }
        });

    }

    private void calculateTotalCalorieOfSelectedDay(List<FoodDetail> foodDetailList) {
        // Observable.just receives an already computed value, so calculateTotalCalorie runs right
        // away on the thread running onNext, which is mScheduler's thread. The chain afterwards
        // only hands that value back to mScheduler.
        Observable<Double> calculateTotalCalorieObservable = Observable.just(calculateTotalCalorie(foodDetailList));
        calculateTotalCalorieObservable.observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Observer<Double>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Double mTotalCalorieOfDay) {
                mCaloriePresenterView.getTotalCalorieOfDay(mTotalCalorieOfDay);
            }
        });
    }

    /**
     * Each entry is counted once, by the first rule that fits. A custom food adds its calorie
     * value; otherwise an entry with a uri adds its own calories; otherwise the recipe's calories
     * are added, with nothing added when hits or the recipe is null. For example, a custom 200, a
     * uri entry of 350 and one with no hits total 550, and an empty list gives 0.
     */
    private double calculateTotalCalorie(List<FoodDetail> foodDetailList) {
        double mTotalCalorie = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {

            if (foodDetailList.get(i).getCustomFood() != null) {
                mTotalCalorie += foodDetailList.get(i).getCustomFood().getCalorie();
            } else if (foodDetailList.get(i).getUri() == null) {
                if (foodDetailList.get(i).getHits() == null) {
                    mTotalCalorie += 0;
                } else if (foodDetailList.get(i).getHits().getRecipe() == null) {
                    continue;
                } else {
                    mTotalCalorie += foodDetailList.get(i).getHits().getRecipe().getCalories();
                }
            } else {
                mTotalCalorie += foodDetailList.get(i).getCalories();
            }
        }
        return mTotalCalorie;
    }

    public void setCaloriePresenterView(CaloriePresenterView mCaloriePresenterView) {
        this.mCaloriePresenterView = mCaloriePresenterView;
    }

    public interface CaloriePresenterView {
        void getTotalCalorieOfDay(double mTotalCalorie);
    }
}
