/*
 * Connects a food-detail screen to the app's Room storage and web services. Each action method
 * runs one DAO call or network request on an io thread and reports back through FoodDetailView,
 * mostly as a numeric code passed to onActionDone. The view must be attached with
 * setFoodDetailView before any method is called, because getFoodDetail uses it at once and the
 * result callbacks use it without a null check. Writes go straight to the DAOs for food details,
 * diet plans, custom foods and recent foods. A food's detail is fetched through
 * FoodDatabaseRepository, and a FatSecret lookup goes through ApiInterface. addFood is also the
 * first step of addFoodForDiet.
 */
package com.jalrorex.healthydiet.presentar;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.api.APICallbacks;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.RecentFoodDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.FatSecretFoodResponse;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.FoodJsonBody;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Subscriptions are neither kept nor unsubscribed here, so nothing in this class cancels a pending
 * call.
 */
public class FoodDetailPresenter {

    private ApiInterface mApiInterface;
    private Scheduler mScheduler;
    private FoodDetailDao mFoodDetailDao;
    private DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    private CustomFoodDao mCustomFoodDao;
    private RecentFoodDao mRecentFoodDao;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    private AppDatabase mAppDatabase;
    /**
     * Every result is delivered here. It is set by setFoodDetailView and read inside callbacks
     * that run on the main thread.
     */
    private FoodDetailView mFoodDetailView;
    private List<String> translatedArray = new ArrayList<>();

    /**
     * The form the screens build by hand: the DAOs come from appDatabase, the work runs on the io
     * scheduler, and the repository gets no post interface.
     */
    public FoodDetailPresenter(ApiInterface apiInterface, AppDatabase appDatabase, RecentFoodDao recentFoodDao) {
        this(apiInterface, null, appDatabase, Schedulers.io(), appDatabase.foodDetailDao(), appDatabase.dietPlanAndExerciseDao(), appDatabase.customFoodDao(), recentFoodDao);
    }

    /**
     * Dagger uses this constructor through the generated factory. Each argument is stored as
     * given. The repository receives the same appDatabase and foodDetailDao instances that the
     * write methods below use.
     */
    @Inject
    public FoodDetailPresenter(ApiInterface apiInterface, APIInterfaceForPost apiInterfacePAIForPost, AppDatabase appDatabase, Scheduler scheduler, FoodDetailDao foodDetailDao, DietPlanAndExerciseDao dietPlanAndExerciseDao, CustomFoodDao customFoodDao, RecentFoodDao recentFoodDao) {
        this.mAppDatabase = appDatabase;
        this.mApiInterface = apiInterface;
        this.mScheduler = scheduler;
        this.mFoodDetailDao = foodDetailDao;
        this.mDietPlanAndExerciseDao = dietPlanAndExerciseDao;
        this.mCustomFoodDao = customFoodDao;
        this.mRecentFoodDao = recentFoodDao;
        this.mFoodDatabaseRepository = new FoodDatabaseRepository<>(apiInterface, appDatabase, foodDetailDao, apiInterfacePAIForPost);
    }

    public void setFoodDetailView(FoodDetailView foodDetailView) {
        mFoodDetailView = foodDetailView;
    }

    /**
     * When the plan has a food detail, it is also saved as a plain food entry through addFood,
     * which reports code 1. Then the whole plan row is inserted, and code 4 is sent if the new row
     * id is positive. The two inserts run as separate subscriptions, so their order and the order
     * of codes 1 and 4 are not fixed.
     */
    public void addFoodForDiet(final DietAndExercisePlan dietAndExercisePlan) {
        //add food if foodDetail is not null
        if (dietAndExercisePlan.getFoodDetail() != null) {
            // The blanking is done on the plan's own object, so the plan row inserted below also
            // carries the blank date and tag.
            dietAndExercisePlan.getFoodDetail().setDate("");
            dietAndExercisePlan.getFoodDetail().setTag("");
            addFood(dietAndExercisePlan.foodDetail);
        }
        // subscribeOn(io) runs the insert on an io thread whatever its place in the chain.
        // observeOn(main) moves only onNext and onError to the main thread. The same pairing is
        // used by every chain below.
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mDietPlanAndExerciseDao.insert(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyExceptionHandler.handleNonCrashThrowableException(e);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong > 0) {
                            mFoodDetailView.onActionDone(4);
                        }
                    }
                });

    }

    /**
     * Saves the custom food row with its favorite flag as the caller already set it. isFavorite
     * only chooses the reply: 11 when true, 12 when false. No code is sent when the update matched
     * no row (count 0).
     */
    public void setCustomFoodfavoriteOrNonFav(final CustomFood customFood, final boolean isFavorite) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mCustomFoodDao.updateCustomFood(customFood);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyExceptionHandler.handleNonCrashThrowableException(e);
                    }

                    @Override
                    public void onNext(Integer aLong) {
                        if (aLong > 0) {
                            if (isFavorite) {
                                mFoodDetailView.onActionDone(11);
                            } else {
                                mFoodDetailView.onActionDone(12);
                            }

                        }
                    }
                });
    }

    /**
     * Observable.just evaluates its argument at once. The insert therefore runs on the calling
     * thread inside the transaction, before the commit. Only the code 11/12 callback is moved to
     * the main thread.
     */
    public void setCustomFoodfavoriteOrNonFav2(final FoodDetail customFood, final boolean isFavorite) {
        // The transaction covers only the insert. It ends as soon as subscribe returns, whenever
        // the main-thread callback later runs.
        mAppDatabase.beginTransaction();
        try {
            Observable<Long> observable = Observable.just(mFoodDetailDao.insert(customFood));

            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnNext(l -> {
                        //Success
                        if (l > 0) {
                            if (isFavorite) {
                                mFoodDetailView.onActionDone(11);
                            } else {
                                mFoodDetailView.onActionDone(12);
                            }
                        }
                    })
                    .subscribe();
            mAppDatabase.setTransactionSuccessful();
        } finally {
            mAppDatabase.endTransaction();
        }
    }

    /**
     * Shows progress, asks the repository for the food's detail, and hides progress on both
     * outcomes. A success is shown on the view. A failure is recorded to Crashlytics with the
     * request body serialized by Gson and is reported as code 10.
     */
    public void getFoodDetail(FoodJsonBody foodJsonBody) {
        mFoodDetailView.showProgress(true);
        this.mFoodDatabaseRepository.getFoodDetail(foodJsonBody, new APICallbacks() {
            @Override
            public void onSuccess(Object response) {
                mFoodDetailView.showProgress(false);
                // The repository callback hands back Object, so a response of any other type
                // throws ClassCastException here.
                FoodDetail foodDetail = (FoodDetail) response;
                mFoodDetailView.showFoodDetail(foodDetail);
                Timber.d("msg", foodDetail);
            }

            @Override
            public void onFailed(String msg) {
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Food detail failed: "+msg+" "+new Gson().toJson(foodJsonBody)));
                mFoodDetailView.onActionDone(10);
                mFoodDetailView.showProgress(false);
            }
        });
    }

    /**
     * Copies the listed fields into a new FoodDetail, so the caller's object is not inserted
     * itself. It then starts two independent inserts: a RecentFood stamped with the current time,
     * and the copy as a food detail row. Only the second insert sends a code, code 1, when its id
     * is positive. Errors from either insert are dropped without a report.
     */
    public void addFood(FoodDetail foodDetail) {
        FoodDetail foodDetailData = new FoodDetail();
        foodDetailData.setCalories(foodDetail.getCalories());
        foodDetailData.setDate(foodDetail.getDate());
        foodDetailData.setHits(foodDetail.getHits());
        foodDetailData.setIngredients(foodDetail.getIngredients());
        foodDetailData.setFood(foodDetail.getFood());
        foodDetailData.setMonth(foodDetail.getMonth());
        foodDetailData.setTag(foodDetail.getTag());
        foodDetailData.setWeek(foodDetail.getWeek());
        foodDetailData.setUri(foodDetail.getUri());
        foodDetailData.setTotalNutrients(foodDetail.getTotalNutrients());
        foodDetailData.setMeasure(foodDetail.getMeasure());
        foodDetailData.setRatioFactor(foodDetail.getRatioFactor());
        foodDetailData.setHealthLabels(foodDetail.getHealthLabels());
        foodDetailData.setImage(foodDetail.getImage());
        foodDetailData.setHints(foodDetail.getHints());
        foodDetailData.setTotalWeight(foodDetail.getTotalWeight());
        foodDetailData.setCautions(foodDetail.getCautions());
        foodDetailData.setIsfavorite(foodDetail.isfavorite);
        foodDetailData.setLogged_time(foodDetail.getLogged_time());

        // The display name is chosen by priority. A FatSecret name is used only when the copied
        // food name is null, and a custom food name and then a meal name override it. For example,
        // with food null and both a FatSecret food and a meal set, the name ends as the meal name.
        if (foodDetail.getFatsecretfood() != null) {
            if (foodDetailData.getFood() == null)
                foodDetailData.setFood(foodDetail.getFatsecretfood().getFoodName());
            foodDetailData.setFatsecretfood(foodDetail.getFatsecretfood());
        }

        if (foodDetail.getCustomFood() != null) {
            foodDetailData.setFood(foodDetail.getCustomFood().customfood);
            foodDetailData.setCustomFood(foodDetail.getCustomFood());
        }

        if (foodDetail.getMeal() != null) {
            foodDetailData.setFood(foodDetail.getMeal().mealName);
            foodDetailData.setMeal(foodDetail.getMeal());
        }


        //logic to add recentFood
        String json = new Gson().toJson(foodDetailData);
        // The JSON round trip carries over only the fields whose serialized names match
        // RecentFood. Other fields are dropped, and RecentFood fields missing from the JSON are
        // left unset by Gson.
        RecentFood recentFood = new Gson().fromJson(json, RecentFood.class);
        recentFood.createdOn = new Date();
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mRecentFoodDao.insert(recentFood);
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

                    }
                });

        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mFoodDetailDao.insert(foodDetailData);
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
                        //Success
                        if (aLong > 0)
                            mFoodDetailView.onActionDone(1);
                    }
                });

    }

    /**
     * Stores a new row that holds only the FatSecret food, with isfavorite set to "true".
     * isFavorite chooses code 11 or 12 once the insert returns a positive id. With only an Action1
     * given, an insert error has no handler here, and RxJava raises it as
     * OnErrorNotImplementedException.
     */
    public void addFoodForFavorite(Food food, final boolean isFavorite, float ratioFactor) {
        final FoodDetail foodDetailData = new FoodDetail();
        foodDetailData.setIsfavorite("true");
        foodDetailData.setFatsecretfood(food);
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mFoodDetailDao.insert(foodDetailData);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong > 0) {
                            if (isFavorite) {
                                mFoodDetailView.onActionDone(11);
                            } else {
                                mFoodDetailView.onActionDone(12);
                            }
                        }
                    }
                });

    }

    /**
     * Does not remove the row. It blanks date and tag on the given object and saves it through
     * updateData, which reports code 2. A null argument does nothing and sends no code.
     */
    public void deleteData(FoodDetail foodDetail) {
        if (foodDetail != null) {
            foodDetail.setDate("");
            foodDetail.setTag("");
            updateData(foodDetail);
        }

    }

    /**
     * Code 2 is sent for any returned count, including 0 when no row matched. Errors are dropped.
     */
    public void updateData(FoodDetail foodDetail) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mFoodDetailDao.updateData(foodDetail);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {
                        //Success
                        mFoodDetailView.onActionDone(2);
                    }
                });

    }

    /**
     * Code 11 or 12 is sent whatever count the update returns, even 0. Errors are dropped.
     */
    public void updateDataForFavorite(final boolean isFavorite, final FoodDetail foodDetail) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mFoodDetailDao.updateData(foodDetail);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {
                        //Success
                        if (isFavorite) {
                            mFoodDetailView.onActionDone(11);
                        } else {
                            mFoodDetailView.onActionDone(12);
                        }
                    }
                });
    }

    /**
     * Deletes the plan row and sends code 3 for any returned count, even 0.
     */
    public void deleteDataForDiet(final DietAndExercisePlan dietAndExercisePlan) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.deleteData(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {
                        //Success
                        mFoodDetailView.onActionDone(3);
                    }
                });
    }

    /**
     * Updates the plan row and sends code 2, the same code that updateData sends for food rows.
     */
    public void updateDataForDiet(final DietAndExercisePlan dietAndExercisePlan) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return mDietPlanAndExerciseDao.updateData(dietAndExercisePlan);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer aLong) {
                        //Success
                        mFoodDetailView.onActionDone(2);
                    }
                });
    }

    /**
     * Fetches the FatSecret food at the given URL. Only an HTTP 200 passes the body to
     * showFatSecretFood. Any other status, for example 404, is logged to Crashlytics with the keys
     * error=404 and trace=apiUrl, and nothing reaches the view. Transport errors go to onError and
     * are not shown either.
     */
    public void getFatSecretFood(final String apiUrl) {
        Observable<Response<FatSecretFoodResponse>> observable = mApiInterface.getFatSecretFood(apiUrl);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FatSecretFoodResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyExceptionHandler.handleNonCrashThrowableException(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<FatSecretFoodResponse> foodResponse) {
                        if (foodResponse.code() == 200) {
                            mFoodDetailView.showFatSecretFood(foodResponse.body());
                        } else {
                            // report the failing status code and request url
                            CustomKeysAndValues values = new CustomKeysAndValues.Builder()
                                    .putString("error", String.valueOf(foodResponse.code()))
                                    .putString("trace", apiUrl)
                                    .build();
                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            // The keys are set before recordException so that this report carries
                            // them.
                            crashlytics.setCustomKeys(values);
                            crashlytics.recordException(new RuntimeException("Detail Not 200 Code"));
                        }
                    }
                });

    }


    /**
     * Callbacks the screen implements. onActionDone(int) receives the numeric codes sent above.
     */
    public interface FoodDetailView {
        /**
         * Every callback except onActionDone has an empty default, so a screen overrides only the
         * ones it needs.
         */
        default void showFatSecretFood(FatSecretFoodResponse response) {
        }

        default void showFoodDetail(FoodDetail foodDetail) {
        }

        void onActionDone(int code);

        default void showProgress(boolean status) {
        }

        default void updateDietLabels(List<String> translatedArray) {
        }
    }
}
