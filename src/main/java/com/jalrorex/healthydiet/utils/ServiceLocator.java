/*
 * Lazily builds and caches a single Retrofit API client and one Room database per data file, held
 * in public static fields. Each getter checks its field, builds the instance on the first call and
 * returns the cached one after that, so a Context passed later is ignored. Every database allows
 * main-thread queries and falls back to wiping and recreating its file when no migration path
 * covers a version change. The HTTP client routes every request through UrlFixInterceptor, which
 * rewrites encoded separators in the URL before sending.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.jalrorex.healthydiet.api.ApiConstants;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.ManualStepsDb;
import com.jalrorex.healthydiet.db.MealDb;
import com.jalrorex.healthydiet.db.NewMeasurementDb;
import com.jalrorex.healthydiet.db.NotesDb;
import com.jalrorex.healthydiet.db.RecentExerciseDb;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;

import androidx.room.Room;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceLocator {

    /**
     * Because these fields are public, a value assigned from outside is returned by the getters
     * instead of one being built.
     */
    public static AppDatabase appDatabase;
    public static MealDb mealDatabase;
    public static NewMeasurementDb newMeasurementDatabase;
    public static ManualStepsDb manualStepsDatabase;
    public static NotesDb notesDatabase;
    public static RecentFoodDataBase recentFoodDatabase;
    public static RecentExerciseDb recentExerciseDatabase;
    public static ApiInterface api;



    public static ApiInterface getApi() {
        if (api == null) {
            // Five-minute connect, write and read timeouts let long requests finish instead of
            // failing at OkHttp's shorter defaults.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new UrlFixInterceptor())
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            // Gson converts request and response bodies, and the RxJava call adapter lets
            // ApiInterface methods return RxJava types instead of only Call.
            api = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASEURL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(ApiInterface.class);
        }
        return api;
    }

    /**
     * The migrations chain each version to the next, from 1→2 up to 21→22, so a file at any of
     * those versions upgrades step by step. A new schema version needs its own MIGRATION added to
     * this list.
     */
    public static AppDatabase getAppDatabase(Context context) {
        if (appDatabase == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "recipe.db");
            // Room otherwise throws when a query runs on the main thread; with this, callers may
            // query synchronously from UI code.
            builder.allowMainThreadQueries();
            // Registered migrations are used where a path exists; only a version change with no
            // path drops and recreates recipe.db, losing its data.
            builder.fallbackToDestructiveMigration();
            builder.addMigrations(AppDatabase.MIGRATION_1_2);
            builder.addMigrations(AppDatabase.MIGRATION_2_3);
            builder.addMigrations(AppDatabase.MIGRATION_3_4);
            builder.addMigrations(AppDatabase.MIGRATION_4_5);
            builder.addMigrations(AppDatabase.MIGRATION_5_6);
            builder.addMigrations(AppDatabase.MIGRATION_6_7);
            builder.addMigrations(AppDatabase.MIGRATION_7_8);
            builder.addMigrations(AppDatabase.MIGRATION_8_9);
            builder.addMigrations(AppDatabase.MIGRATION_9_10);
            builder.addMigrations(AppDatabase.MIGRATION_10_11);
            builder.addMigrations(AppDatabase.MIGRATION_11_12);
            builder.addMigrations(AppDatabase.MIGRATION_12_13);
            builder.addMigrations(AppDatabase.MIGRATION_13_14);
            builder.addMigrations(AppDatabase.MIGRATION_14_15);
            builder.addMigrations(AppDatabase.MIGRATION_15_16);
            builder.addMigrations(AppDatabase.MIGRATION_16_17);
            builder.addMigrations(AppDatabase.MIGRATION_17_18);
            builder.addMigrations(AppDatabase.MIGRATION_18_19);
            builder.addMigrations(AppDatabase.MIGRATION_19_20);
            builder.addMigrations(AppDatabase.MIGRATION_20_21);
            builder.addMigrations(AppDatabase.MIGRATION_21_22);
            appDatabase = builder.build();
        }
        return appDatabase;
    }

    public static MealDb getMealDatabase(Context context) {
        if (mealDatabase == null) {
            RoomDatabase.Builder<MealDb> builder = Room.databaseBuilder(context, MealDb.class,
                    "meal.db");
            builder.allowMainThreadQueries();
            // meal.db registers no migrations, so any schema version change recreates it empty.
            builder.fallbackToDestructiveMigration();
            mealDatabase = builder.build();
        }
        return mealDatabase;
    }

    public static RecentFoodDataBase getRecentFoodDatabase(Context context) {
        if (recentFoodDatabase == null) {
            RoomDatabase.Builder<RecentFoodDataBase> builder = Room.databaseBuilder(context, RecentFoodDataBase.class, "recent_foods.db");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            recentFoodDatabase = builder.build();
        }
        return recentFoodDatabase;
    }

    public static NewMeasurementDb getNewMeasurementDatabase(Context context) {
        if (newMeasurementDatabase == null) {
            RoomDatabase.Builder<NewMeasurementDb> builder = Room.databaseBuilder(context, NewMeasurementDb.class, "newmeasurement.db");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            // Only version 1 to 2 is migrated; any other version change recreates
            // newmeasurement.db and discards its rows.
            builder.addMigrations(NewMeasurementDb.MIGRATION_1_2);
            newMeasurementDatabase = builder.build();
        }
        return newMeasurementDatabase;
    }

    public static ManualStepsDb getManualStepsDatabase(Context context) {
        if (manualStepsDatabase == null) {
            RoomDatabase.Builder<ManualStepsDb> builder = Room.databaseBuilder(context, ManualStepsDb.class, "manual_steps.db");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            manualStepsDatabase = builder.build();
        }
        return manualStepsDatabase;
    }

    public static NotesDb getNotesDatabase(Context context) {
        if (notesDatabase == null) {
            RoomDatabase.Builder<NotesDb> builder = Room.databaseBuilder(context, NotesDb.class, "notes.db");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            notesDatabase = builder.build();
        }
        return notesDatabase;
    }

    public static RecentExerciseDb getRecentExerciseDatabase(Context context) {
        if (recentExerciseDatabase == null) {
            RoomDatabase.Builder<RecentExerciseDb> builder = Room.databaseBuilder(context, RecentExerciseDb.class, "recent_exercise.db");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            recentExerciseDatabase = builder.build();
        }
        return recentExerciseDatabase;
    }




    /**
     * Added to every request of the API client, it rewrites the URL before the request goes out.
     */
    public static class UrlFixInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            String stringUrl = chain.request().url().toString();
            // The test is a substring match on the whole URL, so that text anywhere in the path or
            // query also exempts a request from rewriting.
            if (!stringUrl.contains("platform.fatsecret.com")) {
                System.out.println("string url before " + stringUrl);
                // Decoding %26, %3D and %20 turns a query value that was encoded as one parameter
                // back into separate parameters, for example q=a%26b%3Dc becomes q=a&b=c.
                stringUrl = stringUrl.replace("%26", "&").replace("%3D", "=").replace("%20", " ");
            }
            // Printed for every request, including ones that skipped the rewrite.
            System.out.println("string url after " + stringUrl);
            // Only the URL is copied: the builder defaults to GET, so the original method, headers
            // and body are not forwarded.
            Request newRequest = new Request.Builder()
                    .url(stringUrl)
                    .build();
            return chain.proceed(newRequest);
        }
    }
}
