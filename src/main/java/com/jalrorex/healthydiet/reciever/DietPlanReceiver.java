/*
 * Each broadcast builds its own Dagger component to inject the fields. It then reads the plan for
 * the current weekday name, one plan type at a time, through DietAndExerciseDataRepository. Meal
 * entries become food rows tagged "<today>$<Meal>" and are saved through FoodDatabaseRepository.
 * Exercise entries are given today's date and inserted into the steps table. Every step after
 * breakfast runs only while auto-sync is on in the app's own Prefs, so if it is off the chain
 * stops after breakfast.
 */
package com.jalrorex.healthydiet.reciever;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.helpers.DietPlanCallback;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.repositry.DietAndExerciseDataRepository;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;
import com.jalrorex.healthydiet.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Copies the plan for the weekday of delivery into today's log. The steps run in a chain:
 * breakfast, lunch, snacks, dinner, then exercise, each started from the previous one's callback.
 */
public class DietPlanReceiver extends BroadcastReceiver {
    /**
     * All injected fields are null until onReceive runs inject(this).
     */
    @Inject
    Scheduler mScheduler;
    @Inject
    AppDatabase mAppDatabase;
    @Inject
    FoodDetailDao mFoodDetailDao;
    @Inject
    StepsDao mStepsDao;
    @Inject
    DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    @Inject
    ApiInterface mApiInterface;
    @Inject
    APIInterfaceForPost mApiInterfaceForPost;
    private DietAndExerciseDataRepository mDietAndExerciseDataRepository;
    private FoodDatabaseRepository mFoodDatabaseRepository;
    private Context mContext;


    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // Injection must happen before the two repositories below are built, since they take the
        // injected DAOs and API interfaces.
        DaggerAppComponent.builder().application((Application) context.getApplicationContext()).build().inject(this);
        mDietAndExerciseDataRepository = new DietAndExerciseDataRepository(mDietPlanAndExerciseDao);
        mFoodDatabaseRepository = new FoodDatabaseRepository(mApiInterface, mAppDatabase, mFoodDetailDao, mApiInterfaceForPost);
        // This date only selects which plan day to read. Stored entries are always stamped with
        // today's date. The alarm repeats daily with the extras of the day it was set, so the
        // day is named here, at each delivery, as DietPlanAlarmHandler names it.
        String date = new SimpleDateFormat("EEEE").format(new Date());
        getDietBreakfast(date);
    }


    private void getDietBreakfast(String date) {
        mDietAndExerciseDataRepository.getDietTypeData(date, "breakfast_diet", new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlanList) {
                String mealType = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "$Breakfast";
                // Passing the next step as the listener is what moves the chain on.
                // addDataToDatabase calls it before it saves this meal.
                addDataToDatabase(mealType, dietAndExercisePlanList, () -> getDietLunch(date));
            }
        });
    }

    private void getDietLunch(String date) {
        mDietAndExerciseDataRepository.getDietTypeData(date, "lunch_diet", new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlanList) {
                String mealType = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "$Lunch";
                // When auto-sync is off, this meal is not saved and no later step starts.
                if (Prefs.getIsAutoSyncEnabled(mContext))
                    addDataToDatabase(mealType, dietAndExercisePlanList, () -> getDietSnacs(date));
            }
        });
    }

    private void getDietSnacs(String date) {
        mDietAndExerciseDataRepository.getDietTypeData(date, "snacs_diet", new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlanList) {
                String mealType = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "$Snacs";
                if (Prefs.getIsAutoSyncEnabled(mContext))
                    addDataToDatabase(mealType, dietAndExercisePlanList, () -> getDietDinner(date));
            }
        });
    }

    private void getDietDinner(String date) {
        mDietAndExerciseDataRepository.getDietTypeData(date, "dinner_diet", new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlanList) {
                String mealType = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "$Dinner";
                if (Prefs.getIsAutoSyncEnabled(mContext))
                    addDataToDatabase(mealType, dietAndExercisePlanList, () -> getExerciseData(date));
            }
        });
    }


    /**
     * The last step, so it takes no listener and nothing runs after it.
     */
    private void getExerciseData(String date) {
        mDietAndExerciseDataRepository.getDietTypeData(date, "exercise_plan", new DietPlanCallback() {
            @Override
            public void getDietTypeData(List<DietAndExercisePlan> dietAndExercisePlanList) {
                List<StepsAndExerciseData> stepsAndExerciseDataList = getStepsData(dietAndExercisePlanList);
                // Observable.just evaluates insertAll immediately, on whatever thread runs this
                // callback. subscribeOn then only affects emitting the already returned ids.
                Observable.just(mStepsDao.insertAll(stepsAndExerciseDataList))
                        .observeOn(mScheduler)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        });
    }

    /**
     * Sets today's date on the StepsAndExerciseData each plan entry returns and collects those
     * objects. An entry without one throws a NullPointerException.
     */
    private List<StepsAndExerciseData> getStepsData(List<DietAndExercisePlan> dietAndExercisePlanList) {
        List<StepsAndExerciseData> stepsAndExerciseDataList = new ArrayList<>();
        for (int i = 0; i < dietAndExercisePlanList.size(); i++) {
            DietAndExercisePlan dietAndExercisePlan = dietAndExercisePlanList.get(i);
            StepsAndExerciseData stepsAndExerciseData = dietAndExercisePlan.getStepsAndExerciseData();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            stepsAndExerciseData.setDate(date);
            stepsAndExerciseDataList.add(stepsAndExerciseData);
        }
        return stepsAndExerciseDataList;
    }

    /**
     * Entries without a stored FoodDetail get a new one built from their custom food and hints.
     * Otherwise the entry's own FoodDetail object is reused, and its tag, date, week and month are
     * overwritten.
     */
    private void addDataToDatabase(String mealType, List<DietAndExercisePlan> dietAndExercisePlanList, DataAddedListener dataAddedListener) {
        List<FoodDetail> foodDetailList = new ArrayList<>();
        for (int i = 0; i < dietAndExercisePlanList.size(); i++) {
            FoodDetail foodDetail = new FoodDetail();
            DietAndExercisePlan dietAndExercisePlan = dietAndExercisePlanList.get(i);
            if (dietAndExercisePlan.getFoodDetail() == null) {
                foodDetail.setCustomFood(dietAndExercisePlan.getCustomFood());
                foodDetail.setHits(dietAndExercisePlan.getHints());
            } else
                foodDetail = dietAndExercisePlan.getFoodDetail();
            foodDetailList.add(foodDetail);
            // The list already holds this reference, so setters called after add still reach the
            // saved row.
            foodDetail.setTag(mealType);
            // tag format is "<date>$<meal>"
            String[] mealNameAndDateList = mealType.split("\\$");
            String mealDate = mealNameAndDateList[0];
            foodDetail.setDate(mealDate);
            Date mealDateInDateFormat;
            try {
                // The date was formatted with this same pattern a moment earlier, so parsing
                // normally succeeds. If it fails, week and month stay unset and the row is still
                // saved.
                mealDateInDateFormat = new SimpleDateFormat("yyyy-MM-dd").parse(mealDate);
                String week = CalendarUtils.findCurrentWeek(mealDateInDateFormat);
                String month = CalendarUtils.formatMonthYear(mealDateInDateFormat);
                foodDetail.setWeek(week);
                foodDetail.setMonth(month);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The listener runs before saveAllFood. The next meal's read therefore starts before this
        // list is handed over, and if the repository answers synchronously, all later steps finish
        // first.
        dataAddedListener.dataAdded();
        mFoodDatabaseRepository.saveAllFood(foodDetailList);
    }

    /**
     * A single-method interface, so each step passes the next one as a lambda.
     */
    public interface DataAddedListener {
        void dataAdded();
    }

}
