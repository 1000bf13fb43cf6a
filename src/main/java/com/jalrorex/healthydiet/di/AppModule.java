/*
 * Supplies the app's shared objects to a Dagger graph: two Retrofit API clients over OkHttp, a set
 * of Room databases with the DAOs taken from them, the Android main-thread RxJava scheduler, and
 * two UI helper handlers. Every provider is singleton-scoped, so a component builds each object
 * once and hands that same object to every injection site. DAO providers take their database as a
 * parameter, so Dagger must build the database before any of its DAOs. Each database is opened by
 * its own file name from the injected Application. The two API clients share a base URL,
 * converters and timeouts, but only ApiInterface's client passes requests through MyInterceptor.
 */
package com.jalrorex.healthydiet.di;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiConstants;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.ActivityTrackDao;
import com.jalrorex.healthydiet.dao.AddMeasurementDao;
import com.jalrorex.healthydiet.dao.CustomActivityDao;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.DietPlanDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.dao.ManualStepsDao;
import com.jalrorex.healthydiet.dao.MealDao;
import com.jalrorex.healthydiet.dao.MeasurementDataDao;
import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.dao.NotesDao;
import com.jalrorex.healthydiet.dao.PantryShopDao;
import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.dao.RecentFoodDao;
import com.jalrorex.healthydiet.dao.RecipeForFragmentDao;
import com.jalrorex.healthydiet.dao.ShoppingListDao;
import com.jalrorex.healthydiet.dao.SmartPlanDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.DietPlanDb;
import com.jalrorex.healthydiet.db.IndianDietPlanDb;
import com.jalrorex.healthydiet.db.ManualStepsDb;
import com.jalrorex.healthydiet.db.MealDb;
import com.jalrorex.healthydiet.db.NewMeasurementDb;
import com.jalrorex.healthydiet.db.NotesDb;
import com.jalrorex.healthydiet.db.PantryShopDb;
import com.jalrorex.healthydiet.db.PersonalisedPlanDb;
import com.jalrorex.healthydiet.db.RecentExerciseDb;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.db.RecipesDb;
import com.jalrorex.healthydiet.db.ShoppingDataBase;
import com.jalrorex.healthydiet.db.SmartPlanDb;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Module instances hold state: the two API fields cache built clients, so one module instance
 * never builds either client twice.
 */
@dagger.Module
public class AppModule {


    /**
     * Header names used by the cache-rewriting interceptor, which strips both and then writes its
     * own Cache-Control.
     */
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";

    public static final String HEADER_PRAGMA = "Pragma";
    /**
     * Log tag for the cache interceptor's debug line.
     */
    private static final String TAG = "ServiceGenerator";
    /**
     * Set as a side effect when Dagger first resolves Context, and null until then.
     */
    public Application application;

    /**
     * Cached client; once it is built, getApiInterfaceForPost returns it instead of building
     * another OkHttp and Retrofit pair.
     */
    public APIInterfaceForPost mApiInterfaceForPost;

    /**
     * Cached client for getApiInterface, filled on its first call.
     */
    public ApiInterface mApiInterface;

    /**
     * Returns getApplicationContext() rather than an activity context, so singletons can hold it
     * for the life of the process.
     */
    @Provides
    @Singleton
    Context provideContext(Application application) {
        this.application = application;
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    ApiInterface getApiInterface() {
        // The null check makes repeated direct calls on one module return the same proxy; the
        // singleton scope covers only calls made through Dagger.
        if (mApiInterface == null) {

            // Application interceptors run before network interceptors, so Stetho sees the URL
            // after MyInterceptor has rewritten it. All three timeouts are five minutes, so a
            // stalled call can wait that long before failing with a SocketTimeoutException.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .addInterceptor(new MyInterceptor())
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            // Gson maps JSON bodies to model classes, and the RxJava 1 adapter lets interface
            // methods return rx Observables. Retrofit rejects a base URL whose path does not end
            // in a slash when build() runs.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASEURL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // create() returns a dynamic proxy; each interface method call becomes an HTTP request
            // on the client above.
            mApiInterface = retrofit.create(ApiInterface.class);
        }
        return mApiInterface;
    }

    @Provides
    @Singleton
    APIInterfaceForPost getApiInterfaceForPost() {
        // Same lazy caching as getApiInterface, in its own field.
        if (mApiInterfaceForPost == null) {

            // Same timeouts and Stetho hook as ApiInterface's client but no MyInterceptor, so URLs
            // from this interface go out with their percent-escapes intact.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            // Same base URL and converters as ApiInterface, so both interfaces resolve relative
            // paths against one host.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASEURL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mApiInterfaceForPost = retrofit.create(APIInterfaceForPost.class);
        }
        return mApiInterfaceForPost;
    }

    // Decodes escaped query characters in the URL, except for fatsecret requests
    class MyInterceptor implements Interceptor {
        /**
         * Runs on every request made through ApiInterface, before any network interceptor.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            String string_url = original.url().toString();
            // The excluded host's URL passes through unchanged.
            if (!string_url.contains("platform.fatsecret.com")) {
                System.out.println("string url before " + string_url);
                // Only these three escapes are undone. Example: a value sent as
                // q%3Dapple%26max%3D5 becomes q=apple&max=5, so the server sees two parameters
                // instead of one encoded value. Other escapes such as %2F stay as they are.
                string_url = string_url.replace("%26", "&");
                string_url = string_url.replace("%3D", "=");
                string_url = string_url.replace("%20", " ");

            }
            // Printed to standard output for every request, whether or not its URL was rewritten.
            System.out.println("string url after " + string_url);

            // OkHttp parses the rewritten string again here and throws IllegalArgumentException if
            // it no longer parses as an http or https URL.
            Request.Builder requestBuilder = new Request.Builder().url(string_url);
            original = requestBuilder.build();
            // Hands the rebuilt request to the rest of the chain and returns that response as is.
            return chain.proceed(original);
        }
    }







    // Replaces the response cache headers so responses may be cached for 5 seconds
    private static Interceptor networkInterceptor() {
        // Each call creates a fresh anonymous interceptor that holds no state.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                int maxAge = 5;
                Log.d(TAG, "network interceptor: called.");
                // The response is fetched first so its headers can be rewritten on the way back;
                // the request goes out unchanged.
                Response response = chain.proceed(chain.request());

                CacheControl cacheControl = new CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).build();

                return response.newBuilder()
                        .removeHeader(HEADER_PRAGMA)
                        .removeHeader(HEADER_CACHE_CONTROL)
                        .header(HEADER_CACHE_CONTROL, cacheControl.toString())
                        .build();
            }
        };
    }

    /**
     * allowMainThreadQueries turns off Room's check, which would otherwise throw
     * IllegalStateException when a query runs on the main thread. Every DAO taken from AppDatabase
     * shares this one recipe.db instance.
     */
    @Provides
    @Singleton
    AppDatabase provideDb(Application app) {
        // Each migration covers one version step, and Room chains them. A file at version 5, for
        // example, runs 5_6 through 21_22 in order. A version with no path here, such as 1 or 2,
        // is dropped and recreated empty. A new schema version therefore needs its migration added
        // here, or existing user data is lost.
        return Room.databaseBuilder(app, AppDatabase.class, "recipe.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(AppDatabase.MIGRATION_3_4)
                .addMigrations(AppDatabase.MIGRATION_4_5)
                .addMigrations(AppDatabase.MIGRATION_5_6)
                .addMigrations(AppDatabase.MIGRATION_6_7)
                .addMigrations(AppDatabase.MIGRATION_7_8)
                .addMigrations(AppDatabase.MIGRATION_8_9)
                .addMigrations(AppDatabase.MIGRATION_9_10)
                .addMigrations(AppDatabase.MIGRATION_10_11)
                .addMigrations(AppDatabase.MIGRATION_11_12)
                .addMigrations(AppDatabase.MIGRATION_12_13)
                .addMigrations(AppDatabase.MIGRATION_13_14)
                .addMigrations(AppDatabase.MIGRATION_14_15)
                .addMigrations(AppDatabase.MIGRATION_15_16)
                .addMigrations(AppDatabase.MIGRATION_16_17)
                .addMigrations(AppDatabase.MIGRATION_17_18)
                .addMigrations(AppDatabase.MIGRATION_18_19)
                .addMigrations(AppDatabase.MIGRATION_19_20)
                .addMigrations(AppDatabase.MIGRATION_20_21)
                .addMigrations(AppDatabase.MIGRATION_21_22)
                .build();
    }

    /**
     * No migrations are registered, so fallbackToDestructiveMigration drops and recreates these
     * tables empty on any schema version change.
     */
    @Provides
    @Singleton
    ShoppingDataBase provideshoppigDb(Application app) {
        return Room.databaseBuilder(app, ShoppingDataBase.class, "shopping.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Its own file and schema version; with no migrations, a version change clears this database.
     */
    @Provides
    @Singleton
    PantryShopDb providePantryShopDb(Application app) {
        return Room.databaseBuilder(app, PantryShopDb.class, "pantry_shop.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * No migrations are listed, so a schema version change clears the stored plans.
     */
    @Provides
    @Singleton
    DietPlanDb provideDietPlanDb(Application app) {
        return Room.databaseBuilder(app, DietPlanDb.class, "dietplan.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Both MealDao types below are taken from this single database instance.
     */
    @Provides
    @Singleton
    MealDb mealDb(Application app) {
        return Room.databaseBuilder(app, MealDb.class, "meal.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    NewMeasurementDb newMeasurementDb(Application app) {
        return Room.databaseBuilder(app, NewMeasurementDb.class, "newmeasurement.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Only version 1 to 2 has a migration path; from any other mismatched version Room drops the
     * tables and recreates them empty.
     */
    @Provides
    @Singleton
    IndianDietPlanDb newIndianDietPlanDb(Application app) {
        return Room.databaseBuilder(app, IndianDietPlanDb.class, "indian_diet_plan_local.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(IndianDietPlanDb.MIGRATION_1_2)
                .build();
    }

    @Provides
    @Singleton
    RecipesDb provideRecipesDb(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, RecipesDb.class, "recipes_fragment.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    PersonalisedPlanDb providePersonalisedPlanDb(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, PersonalisedPlanDb.class, "personalised_plan.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    RecentFoodDataBase provideRecentFoodDatabase(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, RecentFoodDataBase.class, "recent_foods.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    SmartPlanDb provideSmartPlanDb(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, SmartPlanDb.class, "smart_plan.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    RecentExerciseDb provideRecentExerciseDb(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, RecentExerciseDb.class, "recent_exercise.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    RecentExerciseDao provideRecentExerciseDao(RecentExerciseDb db) {
        // Depends on RecentExerciseDb, so Dagger builds that database first; the DAO's queries go
        // through that one instance.
        return db.recentExerciseDao();
    }

    @Provides
    @Singleton
    ManualStepsDb provideManualStepsDb(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, ManualStepsDb.class, "manual_steps.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    ManualStepsDao provideManualStepsDao(ManualStepsDb db) {
        return db.manualStepsDao();
    }


    @Provides
    @Singleton
    NotesDb provideNotesDb(Application app) {
        // No migrations are listed, so a schema version change clears this database.
        return Room.databaseBuilder(app, NotesDb.class, "notes.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    NotesDao provideNotesDao(NotesDb db) {
        return db.notesDao();
    }

    @Provides
    @Singleton
    SmartPlanDao provideSmartPlanDao(SmartPlanDb db) {
        return db.smartPlanDao();
    }

    @Provides
    @Singleton
    HitsDao provideUserDao(AppDatabase db) {
        // Despite the method name, this supplies HitsDao; Dagger matches providers by return type,
        // so the name has no effect on injection.
        return db.hitsDao();
    }

    /**
     * This and the other AppDatabase DAO providers all draw on the same singleton database, so
     * their tables share one file and its migration chain.
     */
    @Provides
    @Singleton
    FoodDetailDao provideFoodDetailDao(AppDatabase db) {
        return db.foodDetailDao();
    }

    @Provides
    @Singleton
    StepsDao provideStepsDao(AppDatabase db) {
        return db.stepsDao();
    }


    @Provides
    @Singleton
    WeightDao providesWeightDao(AppDatabase db) {
        return db.weightDao();
    }

    @Provides
    @Singleton
    CustomActivityDao provideCustomActivityDao(AppDatabase db) {
        return db.customActivityDao();
    }

    @Provides
    @Singleton
    CustomFoodDao provideCustomFoodDao(AppDatabase db) {
        return db.customFoodDao();
    }

    @Provides
    @Singleton
    WaterDao provideWaterDao(AppDatabase appDatabase) {
        return appDatabase.waterDao();
    }

    @Provides
    @Singleton
    DietPlanAndExerciseDao provideDietPlanAndExerciseDao(AppDatabase db) {
        return db.dietPlanAndExerciseDao();
    }

    @Provides
    @Singleton
    ShoppingListDao provideShoppingListDao(ShoppingDataBase db) {
        // Comes from the separate shopping database, not AppDatabase, so its data is cleared on
        // that database's own version changes.
        return db.shoppingListDao();
    }

    @Provides
    @Singleton
    ActivityTrackDao provideActivityTrackDao(AppDatabase db) {
        return db.activityTrackDao();
    }

    @Provides
    @Singleton
    AddMeasurementDao provideAddMeasurementDao(AppDatabase db) {
        return db.addMeasurementDao();
    }

    @Provides
    @Singleton
    MeasurementDataDao provideBodyMeasurementDao(AppDatabase db) {
        return db.measurementDataDao();
    }

    @Provides
    @Singleton
    DietPlanDao provideDietPlanDao(DietPlanDb db) {
        return db.dietPlanDao();
    }


    @Provides
    @Singleton
    MealDao provideMealDao(MealDb db) {
        return db.mealDao();
    }

    /** The meal presenter reads meals through the app.dao layer of the same database. */
    @Provides
    @Singleton
    app.dao.MealDao provideAppMealDao(MealDb db) {
        // The fully qualified return type is needed because the imported MealDao already names a
        // different type; both DAOs come from the same singleton MealDb.
        return db.dao();
    }

    @Provides
    @Singleton
    RecipeForFragmentDao provideRecipeFragmentDao(RecipesDb db) {
        return db.recipeForFragmentDao();
    }

    @Provides
    @Singleton
    NewMeasurementDao newMeasurementDao(NewMeasurementDb db) {
        return db.newMeasurementDao();
    }

    @Provides
    @Singleton
    RecentFoodDao recentFoodDao(RecentFoodDataBase db) {
        return db.recentFoodDao();
    }

    @Provides
    @Singleton
    PantryShopDao pantryShopDao(PantryShopDb db) {
        return db.pantryShopDao();
    }

    @Provides
    @Singleton
    Scheduler provideMainSchedulers() {
        // The only Scheduler binding in this module, so any unqualified Scheduler injection
        // receives the Android main-thread scheduler.
        return AndroidSchedulers.mainThread();
    }


    @Provides
    @Singleton
    SnackBarHandler getSnackBarHandler() {
        // Singleton-scoped, so every screen that injects it gets one shared handler.
        return new SnackBarHandler();
    }

    @Provides
    @Singleton
    ProgressDialogHandler progressDialogHandler() {
        // Singleton-scoped, so every injection site shares one handler and whatever state it
        // holds.
        return new ProgressDialogHandler();
    }
}
