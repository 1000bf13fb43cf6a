/*
 * Persists data chosen on a recipe detail screen. It adds, updates and deletes entries in the diet
 * plan and daily food tables, adds a recipe to the shopping list and bookmarks a recipe. Each
 * method wraps one blocking DAO call in an Observable or Single that runs on the io scheduler and
 * reports to the RecipeDetailView given to setRecipeDetailView. Most results are delivered on the
 * injected Scheduler, but saveRecipe uses the Android main thread. Outcomes reach the view through
 * recipeAdded, recipeAddedToShoppingList or a numeric message code, and a failed DAO call produces
 * no view callback.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.ShoppingListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecipeDetailPresenter {

    /**
     * Most results are delivered on this thread, and it must be able to run view code, because
     * callbacks touch the view directly.
     */
    private Scheduler mScheduler;
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    private FoodDetailDao mFoodDetailDao;
    /**
     * Only saveFoodToDailyDataBase checks this for null, so it must be set before the result of
     * any other call arrives.
     */
    private RecipeDetailView mRecipeDetailView;
    private AppDatabase mAppDatabase;
    private HitsDao mHitsDao;
    private ShoppingListDao mShoppingListDao;

    @Inject
    public RecipeDetailPresenter(AppDatabase appDatabase, Scheduler scheduler, HitsDao hitsDao, FoodDetailDao foodDetailDao,
                                 DietPlanAndExerciseDao dietPlanAndExerciseDao, ShoppingListDao shoppingListDao) {
        this.mAppDatabase = appDatabase;
        this.mScheduler = scheduler;
        this.mFoodDetailDao = foodDetailDao;
        this.mHitsDao = hitsDao;
        this.mShoppingListDao=shoppingListDao;
        this.mDietPlanAndExerciseDao=dietPlanAndExerciseDao;
    }

    public void setRecipeDetailView(RecipeDetailView recipeDetailView) {
        this.mRecipeDetailView = recipeDetailView;
    }


    public void addFoodForDiet(DietAndExercisePlan dietAndExercisePlan){
        // fromCallable holds back the insert until subscription, so subscribeOn(io) runs it on a
        // background thread.
        Observable.fromCallable(() -> mDietPlanAndExerciseDao.insert(dietAndExercisePlan))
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
                        // A positive row id counts as success; 0 or a negative value gives no
                        // callback.
                        if(aLong > 0){
                            mRecipeDetailView.recipeAdded();
                        }
                    }
                });
    }

    public void setRecipeToShoppingList(Hits hits){
        ShoppingListModel shoppingListModel=new ShoppingListModel();
        // The entry is stored with an empty index list rather than null.
        ArrayList<Integer> integers=new ArrayList<>();
        shoppingListModel.setHits(hits);
        shoppingListModel.setSavedIndexList(integers);
        Observable.fromCallable(() -> mShoppingListDao.insert(shoppingListModel))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if(aLong>0)
                            mRecipeDetailView.recipeAddedToShoppingList();
                    }
                });
    }

    public void saveFoodToDailyDataBase(FoodDetail foodDetail) {
        Observable.fromCallable(() -> mFoodDetailDao.insert(foodDetail))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(l -> {
                    // The view update happens inside doOnNext, and the bare subscribe only starts
                    // the chain; this is the one path that tolerates a missing view.
                    if (l > 0) {
                        if (mRecipeDetailView != null)
                            mRecipeDetailView.recipeAdded();
                    }
                })
                .subscribe();

    }

    public void delete(FoodDetail foodDetail) {
        Observable.fromCallable(() -> mFoodDetailDao.deleteData(foodDetail))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer i) {
                        // Any positive affected-row count, for example 1, sends message code 3,
                        // the same code that deleteDataForDiet uses.
                        if (i > 0)
                            mRecipeDetailView.message(3);
                    }
                });

    }

    public void update(FoodDetail foodDetail) {
        Observable.fromCallable(() -> mFoodDetailDao.updateData(foodDetail))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer i) {
                        // Code 2 follows a successful update both here and in updateDataForDiet,
                        // so the view cannot tell which table changed.
                        if (i > 0)
                            mRecipeDetailView.message(2);
                    }
                });

    }

    public void deleteDataForDiet(DietAndExercisePlan dietAndExercisePlan) {
        Observable.fromCallable(() -> mDietPlanAndExerciseDao.deleteData(dietAndExercisePlan))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer i) {
                        // Shares code 3 with delete; a count of 0 sends nothing.
                        if (i > 0)
                            mRecipeDetailView.message(3);
                    }
                });

    }

    public void updateDataForDiet(DietAndExercisePlan dietAndExercisePlan) {
        Observable.fromCallable(() -> mDietPlanAndExerciseDao.updateData(dietAndExercisePlan))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer i) {
                        if (i > 0)
                            mRecipeDetailView.message(2);
                    }
                });

    }

    public void saveRecipe(Hits hit) {
        // The caller's Hits object is changed in place before the insert, so the marker stays on
        // it even if the insert fails.
        hit.setBookmarked("favorite");
        // Unlike the other methods, this result is observed on the Android main thread rather than
        // on mScheduler.
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mHitsDao.insert(hit);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Code 10 is sent for any returned id, without the positive check used
                        // elsewhere.
                        mRecipeDetailView.message(10);
                    }
                });

    }

    /**
     * This presenter calls only message, recipeAdded and recipeAddedToShoppingList; the label and
     * progress callbacks are not called here.
     */
    public interface RecipeDetailView {
        void updateIngredLabels(List<String> list);

        void updateDietLabels(List<String> list);

        void updateHealthLabels(List<String> list);

        void message(int i);

        void recipeAdded();

        void showProgress(boolean val);

        void recipeAddedToShoppingList();
    }
}
