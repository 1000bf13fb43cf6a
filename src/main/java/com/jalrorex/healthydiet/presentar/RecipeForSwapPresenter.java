/*
 * Writes recipe-related rows through several DAOs and reports each outcome to a RecipeDetailView.
 * Each public method wraps one DAO call in an RxJava Observable or Single, runs it on the io
 * scheduler, and checks the returned id or row count before calling the view. Most methods deliver
 * results on the injected mScheduler, but updateRecipeForDietPlan uses the Android main thread.
 * The view must be set with setRecipeDetailView before any write finishes, because every success
 * path calls it without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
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

public class RecipeForSwapPresenter {


    /**
     * Target of every result callback; it stays null until setRecipeDetailView is called.
     */
    private RecipeDetailView mRecipeDetailView;
    private AppDatabase mAppDatabase;
    private Scheduler mScheduler;
    private FoodDetailDao mFoodDetailDao;
    private HitsDao mHitsDao;
    private ShoppingListDao mShoppingListDao;
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    private DietPlanDao mDietPlanDao;

    @Inject
    public RecipeForSwapPresenter(AppDatabase appDatabase, Scheduler scheduler,HitsDao hitsDao,FoodDetailDao foodDetailDao,DietPlanAndExerciseDao dietPlanAndExerciseDao
            ,ShoppingListDao shoppingListDao,DietPlanDao dietPlanDao) {

        mAppDatabase = appDatabase;
        mScheduler = scheduler;
        mFoodDetailDao = foodDetailDao ;
        mHitsDao = hitsDao;
        mShoppingListDao = shoppingListDao;
        mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
        mDietPlanDao = dietPlanDao;
    }

    public void setRecipeDetailView(RecipeDetailView recipeDetailView) {
        mRecipeDetailView = recipeDetailView;
    }

    /**
     * Callbacks the presenter makes after a write. message receives a numeric code picked by the
     * calling method: 2 after updates, 3 after deletes, and 10 after saving a recipe.
     */
    public interface RecipeDetailView {

        void updateIngredLabels(List<String> list);

        void updateDietLabels(List<String> list);

        void updateHealthLabels(List<String> list);

        void showProgress(boolean visible);

        void recipeAdded();

        void recipeAddedToShoppingList();

        void recipeUpdated();

        void message(int id);
    }



    public void addFoodForDiet(DietAndExercisePlan dietAndExercisePlan)
    {
        // subscribeOn runs the insert on the io thread, and observeOn moves the returned id onto
        // mScheduler before onNext touches the view.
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

                        // Only a positive returned id counts as added; zero or a negative value
                        // leaves the view untouched.
                        if (aLong > 0)
                        {
                            mRecipeDetailView.recipeAdded();
                        }




                    }
                });
    }

    public void  setRecipeToShoppingList(Hits hits) {
        // The new entry wraps the given Hits with an empty savedIndexList rather than null.
        ShoppingListModel shoppingListModel = new ShoppingListModel();
        ArrayList<Integer> savedIndexList = new ArrayList<>();
        shoppingListModel.setHits(hits);
        shoppingListModel.setSavedIndexList(savedIndexList);

        Observable.fromCallable(() -> mShoppingListDao.insert(shoppingListModel))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Only onNext is supplied to this subscription, and it reacts just to a
                        // positive id.
                        if (aLong > 0)
                        {
                            mRecipeDetailView.recipeAddedToShoppingList();
                        }
                    }
                });
    }


    public void saveFoodToDailyDataBase(FoodDetail foodDetail) {

        Observable.fromCallable(() -> mFoodDetailDao.insert(foodDetail))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> {

                    if (aLong > 0)
                    {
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
                    public void onNext(Integer integer) {

                        // A positive count of deleted rows sends code 3; if no row matched, the
                        // view gets nothing.
                        if (integer > 0)
                        {
                            mRecipeDetailView.message(3);
                        }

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
                    public void onNext(Integer integer) {

                        // Code 2 is sent only when at least one row was updated.
                        if (integer > 0)
                        {
                            mRecipeDetailView.message(2);
                        }
                    }
                });
    }


    public void deleteDataForDiet(DietAndExercisePlan dietAndExercisePlan) {
        // Same flow as delete, but against mDietPlanAndExerciseDao, with the same code 3 on
        // success.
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
                    public void onNext(Integer integer) {

                        if (integer > 0)
                        {
                            mRecipeDetailView.message(3);
                        }
                    }
                });
    }

    public void updateDataForDiet(DietAndExercisePlan dietAndExercisePlan) {
        // Same flow as update, but against mDietPlanAndExerciseDao, with code 2 sent only for a
        // positive count.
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
                    public void onNext(Integer integer) {

                        if (integer > 0)
                        {
                            mRecipeDetailView.message(2);
                        }
                    }
                });
    }

    public void saveRecipe(Hits hits) {

        // The flag is set on the caller's object before the insert, so the caller's Hits stays
        // marked even if the insert later fails.
        hits.setBookmarked("favorite");

         Observable.fromCallable(() -> mHitsDao.insert(hits))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> mRecipeDetailView.message(10))
                .subscribe();

    }


    public void updateRecipeForDietPlan(String identifier,RecipeHits recipeHits) {


        // Emits the count that deleteRecipeHits returns for the identifier.
        final Single s = Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanDao.deleteRecipeHits(identifier);
            }
        });



        // Delivery happens on the Android main thread here instead of on mScheduler.
        s.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
               .subscribe(new Subscriber<Integer>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {

                   }

                   @Override
                   public void onNext(Integer integer) {

                       // The insert starts only from the delete's onNext, so the old rows for the
                       // identifier are removed before the new RecipeHits is written. If the
                       // delete errors, the insert never runs. The deleted count is not checked,
                       // so the insert also runs when nothing was removed.
                       Single.fromCallable(new Callable<Long>() {
                           @Override
                           public Long call() throws Exception {
                               return mDietPlanDao.insert(recipeHits);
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

                                       // recipeUpdated is called for any returned id, with no
                                       // check on its value.
                                       mRecipeDetailView.recipeUpdated();

                                   }
                               });


                   }
               });




    }
}
