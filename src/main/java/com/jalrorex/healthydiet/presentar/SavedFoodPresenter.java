/*
 * Loads saved food lists for one view: recent, frequent and favourite foods from the food DAOs,
 * and custom foods with repeated names removed. getAllRecentFood, getAllRecentFoodNewDb and
 * getAllData observe LiveData from a DAO and push every change to the view. The other loaders run
 * one DAO query on the IO scheduler and deliver its result once on the Android main thread. Every
 * result goes to the view set through setSavedFoodPresenterView, and the frequent and favourite
 * loaders reuse the recent-food callbacks.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecentFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.SearchedFood;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SavedFoodPresenter {

    private SavedFoodPresenterView mSavedFoodPresenterView;

    private AppDatabase mAppDatabase;

    private CustomFoodDao mCustomFoodDao;

    private FoodDetailDao mFoodDetailDao;

    private Scheduler mScheduler;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    private RecentFoodDao mRecentFoodDao;

    @Inject
    public SavedFoodPresenter(ApiInterface apiInterface,
                              APIInterfaceForPost apiInterfaceForPost,
                              AppDatabase appDatabase,
                              Scheduler scheduler,
                              FoodDetailDao foodDetailDao,
                              CustomFoodDao customFoodDao,
                              RecentFoodDao recentFoodDao) {
        this.mAppDatabase = appDatabase;
        this.mCustomFoodDao = customFoodDao;
        this.mFoodDetailDao = foodDetailDao;
        this.mScheduler = scheduler;
        this.mRecentFoodDao = recentFoodDao;
        // Builds its own repository from the injected API clients, database and food detail DAO
        // instead of receiving one.
        mFoodDatabaseRepository = new FoodDatabaseRepository<>(apiInterface, appDatabase, foodDetailDao, apiInterfaceForPost);
    }

    /**
     * Must be called before any load method delivers, because every callback writes straight to
     * this view and a null view would throw.
     */
    public void setSavedFoodPresenterView(SavedFoodPresenterView foodPresenterView) {
        this.mSavedFoodPresenterView = foodPresenterView;
    }


    /**
     * The view gets the current list and then every later change while the owner is at least
     * started, and observation ends when the owner is destroyed.
     */
    public void getAllRecentFood(LifecycleOwner lifecycleOwner) {
        mFoodDetailDao.getAllRecentFood().observe(lifecycleOwner, new Observer<List<FoodDetail>>() {
            @Override
            public void onChanged(List<FoodDetail> foodDetails) {
                mSavedFoodPresenterView.getAllRecentFood(foodDetails);
            }
        });
    }

    /**
     * Forwards each list from the recent-food DAO's LiveData to getAllRecentFoodNew, under the
     * same lifecycle rules as getAllRecentFood.
     */
    public void getAllRecentFoodNewDb(LifecycleOwner lifecycleOwner) {

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_YEAR, 1);

        c.add(Calendar.DAY_OF_YEAR, -30);
        Date previousDate = c.getTime();

        mRecentFoodDao.getAllRecentFoodNew().observe(lifecycleOwner, new Observer<List<RecentFood>>() {
            @Override
            public void onChanged(List<RecentFood> foodDetails) {
                mSavedFoodPresenterView.getAllRecentFoodNew(foodDetails);
            }
        });
    }


    public void getAllFrquentFoodNewDb(LifecycleOwner lifecycleOwner) {

        Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        c.add(Calendar.DAY_OF_YEAR, -3);
        Date previousDate = c.getTime();

        // One-shot load: subscribeOn moves the DAO call to an IO thread and observeOn returns the
        // single result to the main thread, so the order of the two operators does not change the
        // threading here.
        Single.fromCallable(new Callable<List<RecentFood>>() {
            @Override
            public List<RecentFood> call() throws Exception {
                // The frequent-food query is called with true, and its list goes through
                // getAllRecentFoodNew, the same callback the recent loader uses.
                return mRecentFoodDao.findFrquentFoodWithName(true);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<List<RecentFood>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<RecentFood> recentFoodList) {
                        mSavedFoodPresenterView.getAllRecentFoodNew(recentFoodList);
                    }
                });
    }

    /**
     * Loads favourite foods once, so unlike getAllRecentFood, later changes to the data are not
     * pushed to the view.
     */
    public void getAllFavFood() {

        Single.fromCallable(new Callable<List<FoodDetail>>() {
            @Override
            public List<FoodDetail> call() throws Exception {
                // The DAO takes the flag as the string "true", and the result reaches the view's
                // getAllRecentFood callback.
                return mFoodDetailDao.findFavoriteFoods("true");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<List<FoodDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<FoodDetail> foodDetails) {
                        mSavedFoodPresenterView.getAllRecentFood(foodDetails);
                    }
                });
    }



    /**
     * Removes repeated names on each change before the view sees them, and that dedupe runs on the
     * LiveData callback thread, which is the main thread.
     */
    public void getAllData(LifecycleOwner lifecycleOwner) {
        mCustomFoodDao.findCustomFoods().observe(lifecycleOwner, new Observer<List<CustomFood>>() {
            @Override
            public void onChanged(List<CustomFood> customFoodList) {
                List<CustomFood> customFoods = customFoodListWithOutDuplicates(customFoodList);
                mSavedFoodPresenterView.dataFetched(customFoods);
            }
        });
    }

    /**
     * Loads favourite custom foods in two hops: the query runs on IO, then the main-thread onNext
     * starts a second single that dedupes on IO and delivers the trimmed list back on the main
     * thread.
     */
    public void getAllCustomFavData() {

        Single.fromCallable(new Callable<List<CustomFood>>() {
            @Override
            public List<CustomFood> call() throws Exception {
                return mCustomFoodDao.findFavCustomFoods("true");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.Subscriber<List<CustomFood>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final List<CustomFood> customFoodList) {

                        Single.fromCallable(new Callable<List<CustomFood>>() {
                            @Override
                            public List<CustomFood> call() throws Exception {
                                return customFoodListWithOutDuplicates(customFoodList);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new rx.Subscriber<List<CustomFood>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<CustomFood> customFoods) {
                                        mSavedFoodPresenterView.dataFetched(customFoods);
                                    }
                                });
                    }
                });
    }

    // Keeps the first entry for each custom food name.
    private List<CustomFood> customFoodListWithOutDuplicates(List<CustomFood> customFoodList){

        List<CustomFood> customFoods = new ArrayList<>();

        // Scans the kept list once per input entry, so n inputs cost up to n squared name
        // comparisons. For names Oats, Rice, Oats the result is the first Oats then Rice, and an
        // empty input gives an empty list.
        for (int i = 0; i < customFoodList.size(); i++) {
            boolean isAlreadyAdded = isAlreadyPresent(customFoods,customFoodList.get(i).getCustomfood());
            if(!isAlreadyAdded){
                customFoods.add(customFoodList.get(i));
            }
        }

        return customFoods;
    }

    /**
     * Names are compared with case-sensitive String.equals, so Oats and oats are both kept, and
     * each kept entry needs a non-null name because equals is called on it.
     */
    private boolean isAlreadyPresent(List<CustomFood> customFoodList, String name){

        for (int i = 0; i < customFoodList.size(); i++) {
            if(customFoodList.get(i).getCustomfood().equals(name)){
                return true;
            }
        }
        return false;
    }

    /**
     * The type parameter applies only to dataFetched, which this presenter always feeds with
     * CustomFood lists.
     */
    public interface SavedFoodPresenterView<T> {
        void dataFetched(List<T> customFoods);

        void searchedData(String query,SearchedFood searchedFood);

        void getAllRecentFood(List<FoodDetail> foodDetails);

        void getAllRecentFoodNew(List<RecentFood> foodDetails);
    }
}
