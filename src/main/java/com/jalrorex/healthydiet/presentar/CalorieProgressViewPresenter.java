/*
 * Builds per-day nutrition totals for a run of calendar days and hands them to a registered
 * CalorieProgressView. A caller sets the view, then loads a range with getListOfWeekDates or
 * getListOfMonthDates. The previous and next methods move the stored anchor date by a week or a
 * month, and loadNextTen extends the last range further back. Each range becomes a list of
 * yyyy-MM-dd strings. These go to the view as labels and are then queried one date at a time
 * through FoodDetailDao. For every fetched day, eleven calculate methods walk the stored
 * FoodDetail entries and pick a formula by the source each entry carries: saved meal, FatSecret
 * food, custom food, URI food or recipe hit. Each total goes into a shared field list and to its
 * own view callback on the injected scheduler.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The calendar cursor, the two date anchors and the result lists are plain fields with no locking.
 * The public methods read and move them directly, and background results come back through
 * mScheduler, so the fields are touched from more than one thread.
 */
public class CalorieProgressViewPresenter {
    private FoodDatabaseRepository mFoodDatabaseRepository;
    /**
     * Scheduler that query results and every per-nutrient callback are delivered on. It comes from
     * injection, so the caller decides which thread the view sees.
     */
    private Scheduler mScheduler;
    private List<FoodDetail> mFoodDetailList;
    /**
     * Shared cursor moved by calculateWeekDateArray and calculateMonthDateArray, which leave it on
     * the oldest date they produced. loadNextTen keeps stepping back from that position, so any
     * other code that moves this calendar changes where the next batch starts.
     */
    private Calendar mCalendar;
    /**
     * All date strings from the latest range calculation plus any loadNextTen extensions, held in
     * a raw list of yyyy-MM-dd strings. It stays null until one of the calculate methods has run.
     */
    private ArrayList mListOfDates;
    private CalorieProgressView mCalorieProgressView;
    private AppDatabase mAppDatabase;
    /**
     * Per-date calorie totals, truncated to int. getFoodsByWeekWise replaces this list and the ten
     * below it at the start of every date. Additions happen later in scheduled callbacks that read
     * the field when they run, so they go into whichever list the field holds at that moment.
     */
    private List<Integer> mDataListCalorie;
    private List<Double> mDataListProtein;
    private List<Double> mDataListFat;
    /**
     * These start as empty lists, but getFoodsByWeekWise replaces each of them for every date, the
     * same as the three lists above.
     */
    private List<Double> mDataListCarb = new ArrayList<>();
    private List<Double> mDataListMonoSaturatedFat = new ArrayList<>();
    private List<Double> mDataListSaturatedFat = new ArrayList<>();
    private List<Double> mDataListSugar = new ArrayList<>();
    private List<Double> mDataListFibers = new ArrayList<>();
    private List<Double> mDataListSodium = new ArrayList<>();
    private List<Double> mDataListCalcium = new ArrayList<>();
    private List<Double> mDataListIron = new ArrayList<>();
    private FoodDetailDao mFoodDetailDao;
    /**
     * Anchor of the current week range, set by getListOfWeekDates. getPreviousWeekData and
     * getNextWeekData pass it to Calendar.setTime, which throws if it is still null, so a week
     * range must be loaded first.
     */
    private Date mondayDate;
    /**
     * Anchor of the current month range, set by getListOfMonthDates. The previous and next month
     * methods need it set first, for the same reason as mondayDate.
     */
    private Date firstDate;

    /**
     * Built by the injection framework. The calendar starts at the current time in the default
     * time zone, but every calculate call resets it before use. The view is not part of
     * construction, so setCalorieProgressView must be called before any range is loaded.
     */
    @Inject
    public CalorieProgressViewPresenter(Scheduler scheduler, AppDatabase appDatabase, FoodDetailDao foodDetailDao) {
        this.mFoodDetailDao = foodDetailDao;
        this.mScheduler = scheduler;
        this.mAppDatabase = appDatabase;
        mCalendar = Calendar.getInstance();
    }


    /**
     * Starts one independent query pipeline per date string, in list order, without waiting for
     * earlier ones. Results from different dates can arrive interleaved, and a delivered total
     * carries no date, so only arrival order links it to a label. The dataType argument does not
     * change the work. An empty list starts nothing, so completed is never called.
     */
    public void getFoodsByWeekWise(List<String> queryList, String dataType) {
        for (int i = 0; i < queryList.size(); i++) {
            // All eleven lists are replaced before each date's pipeline is built. Callbacks from
            // an earlier date that run after this point append to these newer lists.
            mDataListCalorie = new ArrayList<>();
            mDataListProtein = new ArrayList<>();
            mDataListFat = new ArrayList<>();
            mDataListCarb = new ArrayList<>();
            mDataListMonoSaturatedFat = new ArrayList<>();
            mDataListSaturatedFat = new ArrayList<>();
            mDataListSugar = new ArrayList<>();
            mDataListFibers = new ArrayList<>();
            mDataListSodium = new ArrayList<>();
            mDataListCalcium = new ArrayList<>();
            mDataListIron = new ArrayList<>();
            // Effectively final copy of the loop index, so the deferred lambda, which runs later
            // on an io thread, reads the date of its own iteration.
            final int finalI = i;
            // defer() postpones the DAO query until subscription, so it runs on
            // Schedulers.io(). Since observeOn(mScheduler) comes before doOnNext, the eleven
            // totals and their view callbacks run on mScheduler.
            Observable.defer(() -> Observable.just(mFoodDetailDao.findFoodByDateWiseItems(queryList.get(finalI))))
                    .observeOn(mScheduler)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(foodDetails -> {
                        // These run in this order, and each computes its total synchronously
                        // before scheduling delivery. If one calculation throws, the totals before
                        // it have already been posted, and the ones after it are skipped for this
                        // date.
                        getTotalCalorie(foodDetails);
                        getTotalProtien(foodDetails);
                        getTotalFat(foodDetails);
                        getTotalCarb(foodDetails);
                        getTotalMonoSaturatedFat(foodDetails);
                        getSaturatedfatList(foodDetails);
                        getSugarsList(foodDetails);
                        getFibersList(foodDetails);
                        getSodiumList(foodDetails);
                        getCalciumList(foodDetails);
                        getIronList(foodDetails);
                    })
                    .doOnError(error -> {
                        // An exception from the query or from any calculation lands here and
                        // records a zero in the calorie list only. No view callback fires for it,
                        // and because the stream ends in error, completed is not called for this
                        // date. The empty error handler given to subscribe absorbs the error, so
                        // RxJava does not raise its missing-handler exception.
                        mDataListCalorie.add(0);
                    })
                    .doOnCompleted(() -> {
                        // Runs once for each date whose pipeline finished without error, so a
                        // seven-date week sends between zero and seven completed calls.
                        mCalorieProgressView.completed();
                    })
                    .subscribe(foodDetails -> {
                    }, error -> {
                    });
        }
    }


    /**
     * Moves the stored week anchor back seven days and reloads. Day-of-year arithmetic rolls over
     * month and year boundaries. The lifecycleOwner argument plays no part in this path. Example:
     * anchor D becomes D-7, and the new list runs from D-7 down to D-13, the days just before the
     * previous range.
     */
    public void getPreviousWeekData(LifecycleOwner lifecycleOwner) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mondayDate);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        getListOfWeekDates(calendar.getTime());
    }

    /**
     * Mirror of getPreviousWeekData going forward. Anchor D becomes D+7, and the list covers D+7
     * down to D+1, the seven days right after the previous range's first entry.
     */
    public void getNextWeekData(LifecycleOwner lifecycleOwner) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mondayDate);
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        getListOfWeekDates(calendar.getTime());
    }

    /**
     * Moves the month anchor back one calendar month. Calendar pins the day to the length of the
     * target month, so a day-31 anchor moving into a 30-day month lands on day 30, and later steps
     * start from day 30.
     */
    public void getPreviousMonthData(LifecycleOwner lifecycleOwner) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);
        calendar.add(Calendar.MONTH, -1);
        getListOfMonthDates(calendar.getTime());
    }

    /**
     * Forward counterpart of getPreviousMonthData with the same day-pinning rule. It reloads
     * through getListOfMonthDates, which resets firstDate to the new anchor.
     */
    public void getNextMonthData(LifecycleOwner lifecycleOwner) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);
        calendar.add(Calendar.MONTH, 1);
        getListOfMonthDates(calendar.getTime());
    }

    public void getListOfWeekDates(Date monday) {
        // The anchor is stored before the list is built, so later previous and next calls step
        // from this date even if building the list fails.
        mondayDate = monday;
        try {
            // Built synchronously on the caller's thread, which moves the shared mCalendar before
            // anything is delivered.
            List<String> datesList = calculateWeekDateArray(monday);
            // AndroidSchedulers.mainThread() delivers on the main thread, so the view gets the day
            // labels before any totals. getFoodsByWeekWise then runs each query on the io
            // scheduler.
            Observable.just(datesList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.immediate()).doOnNext(it -> {
                // Labels go out before any query starts, and the same list object is then handed
                // to the queries. The totals that follow therefore belong to these labels in
                // order.
                mCalorieProgressView.getListOfDays(it);
                getFoodsByWeekWise(it, "");
            }).subscribe();
        } catch (ParseException e) {
            // SimpleDateFormat.format does not throw ParseException. The catch exists only because
            // calculateWeekDateArray declares it, and if it ran, the view would get neither labels
            // nor totals.
            e.printStackTrace();
        }
    }

    /**
     * Setting the calendar and reading it back returns the same instant, so firstDate and the
     * first list entry are exactly the passed date. Nothing here moves it to the start of a month,
     * so callers choose which day that is.
     */
    public void getListOfMonthDates(Date monday) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(monday);
        Date firstDayOfMonth = cal.getTime();
        firstDate = firstDayOfMonth;
        try {
            // Five dates ending at the anchor and running backwards, built by
            // calculateMonthDateArray, rather than every day of a month.
            List<String> datesList = calculateMonthDateArray(firstDayOfMonth);
            // Same delivery as the week path: labels to the view on the main thread, then one
            // query pipeline per date.
            Observable.just(datesList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.immediate()).doOnNext(it -> {
                mCalorieProgressView.getListOfDays(it);
                getFoodsByWeekWise(it, "");
            }).subscribe();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    // Seven dates counting backwards, starting with mDate itself
    public List<String> calculateWeekDateArray(Date mDate) throws ParseException {
        // Replaces the shared list instead of appending to it, so a new week load drops any dates
        // that loadNextTen added before.
        mListOfDates = new ArrayList<>();
        mCalendar.setTime(mDate);
        // Stepping forward one day first lets the loop subtract before each read, so the first
        // entry is the start date itself. Trace for start D: the cursor goes to D+1, then the loop
        // yields D, D-1 and so on down to D-6, leaving mCalendar at D-6.
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        for (int i = 0; i < 7; i++) {
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            // Formats with the default locale and time zone. The pattern gives zero-padded
            // year-month-day strings, which the DAO query receives unchanged.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
            mListOfDates.add(currentDate);
        }
        return mListOfDates;
    }


    public List<String> calculateMonthDateArray(Date mDate) throws ParseException {
        // Same backward walk as the week version with five steps. Start D yields D, D-1, D-2, D-3
        // and D-4, and mCalendar is left at D-4 for loadNextTen to continue from.
        mListOfDates = new ArrayList<>();
        mCalendar.setTime(mDate);
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        for (int i = 0; i < 5; i++) {
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
            mListOfDates.add(currentDate);
        }
        return mListOfDates;
    }


    // Continues backwards from where mCalendar was left by the last date calculation
    public void loadNextTen() {
        // Requires an earlier week or month calculation, because it appends to mListOfDates and
        // steps from mCalendar. There is no forward step first, so the first new date is the day
        // before the last one produced. After a week from D this gives D-7 through D-11, and after
        // a month load from D it gives D-5 through D-9.
        List<String> datesList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
            // Both the running list and the five-date batch grow. Only the batch goes to the view
            // and to the queries.
            mListOfDates.add(currentDate);
            datesList.add(currentDate);
        }
        // Called directly on whatever thread invokes loadNextTen, unlike the range loaders, which
        // switch to the main thread before talking to the view.
        mCalorieProgressView.getListOfDays(datesList);
        getFoodsByWeekWise(datesList, "");
    }


    /**
     * Computes the total right away, then hands the list append and the view call to mScheduler as
     * a separate task, so they may run after this method returns. The cast to int drops the
     * fraction toward zero: 1834.9 becomes 1834.
     */
    private void getTotalCalorie(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalCalorie(foodDetails)).observeOn(mScheduler).subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListCalorie.add((int) it.doubleValue());
            mCalorieProgressView.getListOfCalorieDataList((int) it.doubleValue());
        }).subscribe();
    }


    /**
     * Same pattern as getTotalCalorie, but the protein total stays a double and reaches the view
     * boxed.
     */
    private void getTotalProtien(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalProtien(foodDetails)).observeOn(mScheduler).subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListProtein.add(it.doubleValue());
            mCalorieProgressView.getListOfProtienDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Carbohydrate counterpart. Like the others, it schedules delivery on mScheduler even though
     * it is already called from a callback on that scheduler.
     */
    private void getTotalCarb(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalCarbs(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListCarb.add(it.doubleValue());
            mCalorieProgressView.getListOfCarbDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Feeds the monounsaturated total. For meal entries, that total is rebuilt from the meal's
     * item list rather than read from stored meal values.
     */
    private void getTotalMonoSaturatedFat(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalMonoSaturatedFat(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListMonoSaturatedFat.add(it.doubleValue());
            mCalorieProgressView.getListOfMonoSaturatedFatDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Feeds the saturated fat total, which also rebuilds meal entries from their items.
     */
    private void getSaturatedfatList(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalSaturatedFat(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListSaturatedFat.add(it.doubleValue());
            mCalorieProgressView.getListOfSaturatedFatDataList(it.doubleValue());
        }).subscribe();
    }

    /**
     * Feeds the sugar total. Its meal entries go through calculateTotalSugarForMeal.
     */
    private void getSugarsList(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalSugar(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListSugar.add(it.doubleValue());
            mCalorieProgressView.getListOfSugarsDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Feeds the fiber total. Its meal entries go through calculateTotalFibersForMeal.
     */
    private void getFibersList(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalFibers(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListFibers.add(it.doubleValue());
            mCalorieProgressView.getListOfFibersDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Feeds the sodium total. Its meal entries go through calculateTotalSodiumForMeal.
     */
    private void getSodiumList(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalSodium(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListSodium.add(it.doubleValue());
            mCalorieProgressView.getListOfSodiumDataList(it.doubleValue());
        }).subscribe();
    }

    /**
     * Feeds the calcium total. Its meal entries go through calculateTotalCalciumForMeal.
     */
    private void getCalciumList(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalCalcium(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListCalcium.add(it.doubleValue());
            mCalorieProgressView.getListOfCalciumDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Feeds the iron total, the last of the eleven computed for each date.
     */
    private void getIronList(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalIron(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListIron.add(it.doubleValue());
            mCalorieProgressView.getListOfIronDataList(it.doubleValue());
        }).subscribe();
    }


    /**
     * Fat is the third total computed in getFoodsByWeekWise even though it is declared last here.
     * The call order there, not the declaration order, decides which totals are already posted
     * when a later calculation fails.
     */
    private void getTotalFat(List<FoodDetail> foodDetails) {
        Observable.just(calculateTotalFat(foodDetails))
                .observeOn(mScheduler)
                .subscribeOn(Schedulers.immediate()).doOnNext(it -> {
            mDataListFat.add(it.doubleValue());
            mCalorieProgressView.getListOfFatDataList(it.doubleValue());
        }).subscribe();
    }

    /**
     * Finds the serving whose description equals the given measure exactly, case and spacing
     * included, by round-tripping the food's servings through JSON into a typed list. In the list
     * case it returns the first match, or null when nothing matches or the JSON is the literal
     * null. Every item must have a description, because equals is called on it.
     */
    private ServingItem getSelectedServing(String measure, Food detail) {
        // Serializing first lets a single parse path handle whatever shape getServing returns,
        // whether a list or one object.
        String json = new Gson().toJson(detail.getServings().getServing());

        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ServingItem objects instead of untyped maps.
            Type listType = new TypeToken<List<ServingItem>>() {
            }.getType();
            List<ServingItem> listServingItem = new Gson().fromJson(json, listType);
            if (listServingItem != null) {
                for (int i = 0; i < listServingItem.size(); i++) {
                    if (listServingItem.get(i).getServingDescription().equals(measure)) {
                        return listServingItem.get(i);
                    }
                }
            }
            return null;
        } catch (JsonSyntaxException exception) {
            // In the single-object case below, the one serving is returned without comparing its
            // description to the measure.
            exception.printStackTrace();
            // A single serving is serialized as an object rather than a list
            return new Gson().fromJson(json, ServingItem.class);
        }
    }

    /**
     * Sums calories for one day's entries and picks a formula for each entry by the first source
     * present, in this order: meal, FatSecret food, custom food, URI, recipe hit. An empty list
     * returns 0. A meal adds its stored calories times the meal ratio, so 400 at ratio 1.5 adds
     * 600.
     */
    private double calculateTotalCalorie(List<FoodDetail> mFoodDetailList) {
        double totalCalorie = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                float meal = foodDetail.getMeal().getCalorie();
                totalCalorie += meal * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    // Whatever the ratio factor is, both outcomes below add the custom food's
                    // stored calorie value unchanged. The continue only ends this iteration early.
                    float calorie = foodDetail.getCustomFood().getRatioFactor();
                    if (calorie != 0.0) {
                        totalCalorie += mFoodDetailList.get(i).getCustomFood().getCalorie();
                        continue;
                    } else {
                        totalCalorie += mFoodDetailList.get(i).getCustomFood().getCalorie();
                    }
                } else {
                    // URI entries carry a ready calorie value, which is added without the entry's
                    // ratio factor. Their nutrient totals in the other methods are scaled by that
                    // factor.
                    if (mFoodDetailList.get(i).getUri() != null) {
                        totalCalorie += mFoodDetailList.get(i).getCalories();
                    } else {
                        // Entries with neither a custom food nor a URI are read as recipe hits, so
                        // getHits() and its recipe must be present. With newdata, calories are
                        // taken per serving and scaled: a 1200 total at yield 4 with newdata "1.5"
                        // gives 1200 / 4 × 1.5 = 450. The yield is truncated to int and raised to
                        // at least 1, so 2.7 divides by 2 and 0 divides by 1.
                        if (foodDetail.getNewdata() != null) {
                            Float ratio = Float.parseFloat(foodDetail.getNewdata());
                            int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                            totalCalorie += (foodDetail.getHits().getRecipe().getCalories() / yieldValue) * ratio;
                        } else {
                            // Without newdata, the whole recipe's calories count once, with no
                            // factor applied.
                            totalCalorie += foodDetail.getHits().getRecipe().getCalories();
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                // FatSecret entries use the serving that matches the stored measure. Its calorie
                // string is parsed and scaled, so "95" at ratio factor 2 adds 190. No match adds
                // nothing, and a non-numeric string throws, which sends the date into the error
                // path.
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null) {
                    float calories = Float.parseFloat(selectedServing.getCalories());
                    totalCalorie += calories * ratioFactor;
                }
            }
        }
        return totalCalorie;
    }


    /**
     * Uses the same source order as the calorie total. Custom foods scale by their own ratio
     * factor unless it is 0, which adds the stored amount unscaled: protein "12" at 0.5 adds 6,
     * and at 0 adds 12. The custom protein string is parsed without a null or empty check, so it
     * must hold a number.
     */
    private double calculateTotalProtien(List<FoodDetail> mFoodDetailList) {
        double totalProtien = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                float protein = foodDetail.getMeal().getProtein();
                totalProtien += protein * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        double protein = Double.parseDouble(foodDetail.getCustomFood().getProtien());
                        totalProtien += protein * ratio;
                    } else {
                        totalProtien += Double.parseDouble(foodDetail.getCustomFood().getProtien());
                    }
                } else {
                    // URI entries add the matching nutrient quantity times the entry's ratio
                    // factor. A missing protein nutrient adds nothing instead of failing.
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getProtien() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalProtien += foodDetail.getTotalNutrients().getProtien().getQuantity() * ratioFactor;
                        }
                    } else {
                        // For recipe hits, the nutrient must exist before either formula runs.
                        // With newdata, the per-yield amount is scaled by newdata, and continue
                        // keeps the whole-recipe formula from adding on top. Otherwise the full
                        // recipe quantity is multiplied by the hit's factor. Example: 60 at yield
                        // 3 with newdata "2" adds 40, and without newdata a factor of 0.25 adds
                        // 15.
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien() != null) {
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalProtien += (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            totalProtien += foodDetail.getHits().getFactor() * foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity();
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null) {
                    // The serving's protein string must be non-null and numeric. Unlike the
                    // mineral totals, there is no null check on the value itself.
                    float protein = Float.parseFloat(selectedServing.getProtein());
                    totalProtien += protein * ratioFactor;
                }
            }
        }
        return totalProtien;
    }


    /**
     * Follows the protein total step for step with carbohydrate values. The custom carb string
     * likewise has no null or empty check before parsing.
     */
    private double calculateTotalCarbs(List<FoodDetail> mFoodDetailList) {
        double totalCarbs = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                float carb = foodDetail.getMeal().getCarb();
                totalCarbs += carb * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        double protein = Double.parseDouble(foodDetail.getCustomFood().getCarb());
                        totalCarbs += protein * ratio;
                    } else {
                        totalCarbs += Double.parseDouble(foodDetail.getCustomFood().getCarb());
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        // A URI entry with no carbs nutrient adds nothing. One with the nutrient
                        // adds quantity times ratio factor, so 30 at 0.5 adds 15.
                        if (foodDetail.getTotalNutrients().getCarbs() != null) {
                            float ratio = foodDetail.getRatioFactor();
                            totalCarbs += foodDetail.getTotalNutrients().getCarbs().getQuantity() * ratio;
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs() != null) {
                            // Same per-yield rule as protein: 90 carbs at yield 3 with newdata "1"
                            // adds 30.
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalCarbs += (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratio = foodDetail.getHits().getFactor();
                            totalCarbs += foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() * ratio;
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                // As with calories and protein, a selected measure with no matching serving adds
                // nothing.
                if (selectedServing != null) {
                    float carb = Float.parseFloat(selectedServing.getCarbohydrate());
                    totalCarbs += carb * ratioFactor;
                }
            }
        }
        return totalCarbs;
    }


    /**
     * Follows the protein and carb totals with fat values, including the meal case, which reads
     * the meal's stored fat times its ratio.
     */
    private double calculateTotalFat(List<FoodDetail> mFoodDetailList) {
        double totalFat = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                float fat = foodDetail.getMeal().getFat();
                totalFat += fat * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        // The custom fat string must parse as a number whichever way the
                        // zero-factor test goes.
                        double fat = Double.parseDouble(foodDetail.getCustomFood().getFat());
                        totalFat += fat * ratio;
                    } else {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getFat());
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getFat() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalFat += (foodDetail.getTotalNutrients().getFat().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getFat() != null) {
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalFat += (foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalFat += (foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                // As with carbs, a selected measure with no matching serving adds nothing.
                if (selectedServing != null) {
                    float fat = Float.parseFloat(selectedServing.getFat());
                    totalFat += fat * ratioFactor;
                }
            }
        }
        return totalFat;
    }

    /**
     * Unlike the four macro totals, a meal entry here is rebuilt from its item list through
     * calculateTotalMonoSaturatedFatForMeal and then scaled by the meal ratio. Custom values are
     * checked for null and empty before parsing, and recipe or URI nutrients for null, so a
     * missing value adds 0.
     */
    private double calculateTotalMonoSaturatedFat(List<FoodDetail> mFoodDetailList) {
        double totalFat = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                // Example: a meal whose items sum to 4.0 at ratio 0.5 adds 2.0.
                double totalFats = calculateTotalMonoSaturatedFatForMeal(foodDetail.getMeal().getFoodDetailList());
                totalFat += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        // A nonzero ratio factor scales the parsed value. A zero factor goes to
                        // the else branch and adds the value unscaled, so 0 means no scaling here,
                        // not no amount.
                        if (foodDetail.getCustomFood().getMonosaturatedfat() != null && !foodDetail.getCustomFood().getMonosaturatedfat().isEmpty()) {
                            double fat = Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                            totalFat += fat * ratio;
                        }
                    } else {
                        if (foodDetail.getCustomFood().getMonosaturatedfat() != null && !foodDetail.getCustomFood().getMonosaturatedfat().isEmpty()) {
                            totalFat += Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalFat += (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratioFactor);
                        }
                    } else {
                        // A recipe without this nutrient adds nothing, whether or not newdata is
                        // set.
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getFatMonoSaturtated() != null) {
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalFat += (foodDetail.getHits().getRecipe().getTotalNutrients().getFatMonoSaturtated().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalFat += (foodDetail.getHits().getRecipe().getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                float ratioFactor = foodDetail.getRatioFactor();
                // Only null is skipped. An empty string still makes parseFloat throw, and a
                // measure with no matching serving adds nothing.
                if (selectedServing != null && selectedServing.getMonounsaturatedFat() != null) {
                    totalFat += Float.parseFloat(selectedServing.getMonounsaturatedFat()) * ratioFactor;
                }
            }
        }
        return totalFat;
    }


    /**
     * Sums one meal's items with no per-item scaling. FatSecret items add the matched serving's
     * value as is, and custom items add their stored value whichever way the factor test goes. URI
     * items add the nutrient quantity, and items with none of these add nothing. FatSecret is
     * checked first here, and an item's own meal is never read.
     */
    private double calculateTotalMonoSaturatedFatForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalFat = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getMonounsaturatedFat() != null) {
                    totalFat += Float.parseFloat(selectedServing.getMonounsaturatedFat());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getMonosaturatedfat() != null && !foodDetail.getCustomFood().getMonosaturatedfat().isEmpty()) {
                    // The factor only chooses between two identical additions, so a custom item's
                    // value counts in full inside a meal.
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                    } else {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null)
                        totalFat += foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity();
                }
            }
        }
        return totalFat;
    }


    /**
     * Same structure as the monounsaturated total, reading saturated fat values and rebuilding
     * meals through calculateTotalSaturatedFatForMeal.
     */
    private double calculateTotalSaturatedFat(List<FoodDetail> mFoodDetailList) {
        double totalFat = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double totalFats = calculateTotalSaturatedFatForMeal(foodDetail.getMeal().getFoodDetailList());
                totalFat += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        if (foodDetail.getCustomFood().getSaturatedfat() != null && !foodDetail.getCustomFood().getSaturatedfat().isEmpty()) {
                            double fat = Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                            totalFat += fat * ratio;
                        }
                    } else {
                        if (foodDetail.getCustomFood().getSaturatedfat() != null && !foodDetail.getCustomFood().getSaturatedfat().isEmpty()) {
                            totalFat += Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getFatSaturated() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalFat += (foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getFatSaturated() != null) {
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalFat += (foodDetail.getHits().getRecipe().getTotalNutrients().getFatSaturated().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalFat += (foodDetail.getHits().getRecipe().getTotalNutrients().getFatSaturated().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                // A null saturated fat on the serving adds nothing. Any other string must parse as
                // a float, so "2.5" at ratio factor 2 adds 5.
                if (selectedServing != null && selectedServing.getSaturatedFat() != null) {
                    totalFat += Float.parseFloat(selectedServing.getSaturatedFat()) * ratioFactor;
                }
            }
        }
        return totalFat;
    }


    /**
     * Saturated counterpart of the monounsaturated meal sum, with the same unscaled rules and the
     * same item order.
     */
    private double calculateTotalSaturatedFatForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalFat = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getSaturatedFat() != null) {
                    totalFat += Float.parseFloat(selectedServing.getSaturatedFat());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getSaturatedfat() != null && !foodDetail.getCustomFood().getSaturatedfat().isEmpty()) {
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                    } else {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getFatSaturated() != null)
                        totalFat += foodDetail.getTotalNutrients().getFatSaturated().getQuantity();
                }
            }
        }
        return totalFat;
    }


    /**
     * Sugar version of the micronutrient pattern. For FatSecret entries the serving's sugar string
     * is scaled by the entry's ratio factor, so "8" at 1.5 adds 12.
     */
    private double calculateTotalSugar(List<FoodDetail> mFoodDetailList) {
        double totalSugar = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double totalFats = calculateTotalSugarForMeal(foodDetail.getMeal().getFoodDetailList());
                totalSugar += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        // A custom sugar value is used only when it is non-null and non-empty, and
                        // then it must be numeric.
                        if (foodDetail.getCustomFood().getSugars() != null && !foodDetail.getCustomFood().getSugars().isEmpty()) {
                            double fat = Double.parseDouble(foodDetail.getCustomFood().getSugars());
                            totalSugar += fat * ratio;
                        }
                    } else {
                        if (foodDetail.getCustomFood().getSugars() != null && !foodDetail.getCustomFood().getSugars().isEmpty()) {
                            totalSugar += Double.parseDouble(foodDetail.getCustomFood().getSugars());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getSugar() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalSugar += (foodDetail.getTotalNutrients().getSugar().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar() != null) {
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalSugar += (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalSugar += (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getSugar() != null) {
                    totalSugar += Float.parseFloat(selectedServing.getSugar()) * ratioFactor;
                }
            }
        }
        return totalSugar;
    }


    /**
     * Unscaled sugar sum for one meal's items. The day total applies the meal ratio afterwards, so
     * a meal with items of 5 and 7 at ratio 2 contributes 24.
     */
    private double calculateTotalSugarForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalFat = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getSugar() != null) {
                    totalFat += Float.parseFloat(selectedServing.getSugar());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getSugars() != null && !foodDetail.getCustomFood().getSugars().isEmpty()) {
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getSugars());
                    } else {
                        totalFat += Double.parseDouble(foodDetail.getCustomFood().getSugars());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getSugar() != null)
                        totalFat += foodDetail.getTotalNutrients().getSugar().getQuantity();
                }
            }
        }
        return totalFat;
    }


    /**
     * Fiber version of the same pattern. Custom foods read getFibers, while FatSecret servings and
     * nutrient maps read getFiber.
     */
    private double calculateTotalFibers(List<FoodDetail> mFoodDetailList) {
        double totalFibers = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double totalFats = calculateTotalFibersForMeal(foodDetail.getMeal().getFoodDetailList());
                totalFibers += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        if (foodDetail.getCustomFood().getFibers() != null && !foodDetail.getCustomFood().getFibers().isEmpty()) {
                            double fat = Double.parseDouble(foodDetail.getCustomFood().getFibers());
                            totalFibers += fat * ratio;
                        }
                    } else {
                        if (foodDetail.getCustomFood().getFibers() != null && !foodDetail.getCustomFood().getFibers().isEmpty()) {
                            totalFibers += Double.parseDouble(foodDetail.getCustomFood().getFibers());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getFiber() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalFibers += (foodDetail.getTotalNutrients().getFiber().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber() != null) {
                            if (foodDetail.getNewdata() != null) {
                                // A recipe with 12 fiber at yield 4 and newdata "0.5" adds 12 / 4
                                // × 0.5 = 1.5.
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalFibers += (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalFibers += (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getFiber() != null) {
                    totalFibers += Float.parseFloat(selectedServing.getFiber()) * ratioFactor;
                }
            }
        }
        return totalFibers;
    }


    /**
     * Unscaled fiber sum for one meal's items, with the meal ratio applied by
     * calculateTotalFibers.
     */
    private double calculateTotalFibersForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalFibers = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getFiber() != null) {
                    totalFibers += Float.parseFloat(selectedServing.getFiber());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getFibers() != null && !foodDetail.getCustomFood().getFibers().isEmpty()) {
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalFibers += Double.parseDouble(foodDetail.getCustomFood().getFibers());
                    } else {
                        totalFibers += Double.parseDouble(foodDetail.getCustomFood().getFibers());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getFiber() != null)
                        totalFibers += foodDetail.getTotalNutrients().getFiber().getQuantity();
                }
            }
        }
        return totalFibers;
    }


    /**
     * Sodium follows the same pattern. Values are added in whatever unit each source stores, and
     * no conversion happens between sources.
     */
    private double calculateTotalSodium(List<FoodDetail> mFoodDetailList) {
        double totalSodium = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double totalFats = calculateTotalSodiumForMeal(foodDetail.getMeal().getFoodDetailList());
                totalSodium += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    if (ratio != 0.0) {
                        if (foodDetail.getCustomFood().getSodium() != null && !foodDetail.getCustomFood().getSodium().isEmpty()) {
                            double fat = Double.parseDouble(foodDetail.getCustomFood().getSodium());
                            totalSodium += fat * ratio;
                        }
                    } else {
                        if (foodDetail.getCustomFood().getSodium() != null && !foodDetail.getCustomFood().getSodium().isEmpty()) {
                            totalSodium += Double.parseDouble(foodDetail.getCustomFood().getSodium());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getSodium() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalSodium += (foodDetail.getTotalNutrients().getSodium().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium() != null) {
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalSodium += (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalSodium += (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                // A null sodium on the serving adds nothing. A present one is scaled by the
                // entry's ratio factor.
                if (selectedServing != null && selectedServing.getSodium() != null) {
                    totalSodium += Float.parseFloat(selectedServing.getSodium()) * ratioFactor;
                }
            }
        }
        return totalSodium;
    }


    /**
     * Unscaled sodium sum for one meal's items, with the meal ratio applied by
     * calculateTotalSodium.
     */
    private double calculateTotalSodiumForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalSodium = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getSodium() != null) {
                    totalSodium += Float.parseFloat(selectedServing.getSodium());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getSodium() != null && !foodDetail.getCustomFood().getSodium().isEmpty()) {
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalSodium += Double.parseDouble(foodDetail.getCustomFood().getSodium());
                    } else {
                        totalSodium += Double.parseDouble(foodDetail.getCustomFood().getSodium());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getSodium() != null)
                        totalSodium += foodDetail.getTotalNutrients().getSodium().getQuantity();
                }
            }
        }
        return totalSodium;
    }

    /**
     * Calcium tests the custom value for null or empty before reading the ratio factor, the
     * reverse of the sugar and sodium order. The outcome is the same: a missing value adds
     * nothing, a nonzero factor scales and a zero factor adds the value unscaled.
     */
    private double calculateTotalCalcium(List<FoodDetail> mFoodDetailList) {
        double totalCalcium = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double totalFats = calculateTotalCalciumForMeal(foodDetail.getMeal().getFoodDetailList());
                totalCalcium += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    if (foodDetail.getCustomFood().getCalcium() != null && !foodDetail.getCustomFood().getCalcium().isEmpty()) {
                        float ratio = foodDetail.getCustomFood().getRatioFactor();
                        if (ratio != 0.0) {

                            double fat = Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                            totalCalcium += fat * ratio;
                        } else {
                            totalCalcium += Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getCalcium() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalCalcium += (foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium() != null) {
                            // Same per-yield rule as the other nutrients. The yield is floored to
                            // an int of at least 1 before dividing.
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalCalcium += (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalCalcium += (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getCalcium() != null) {
                    totalCalcium += Float.parseFloat(selectedServing.getCalcium()) * ratioFactor;
                }
            }
        }
        return totalCalcium;
    }


    /**
     * Unscaled calcium sum for one meal's items, with the meal ratio applied by
     * calculateTotalCalcium.
     */
    private double calculateTotalCalciumForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalCalcium = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getCalcium() != null) {
                    totalCalcium += Float.parseFloat(selectedServing.getCalcium());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getCalcium() != null && !foodDetail.getCustomFood().getCalcium().isEmpty()) {
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalCalcium += Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                    } else {
                        totalCalcium += Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getCalcium() != null)
                        totalCalcium += foodDetail.getTotalNutrients().getCalcium().getQuantity();
                }
            }
        }
        return totalCalcium;
    }

    /**
     * Iron total, built like calcium, with the null or empty check on the custom value made before
     * the ratio factor is read.
     */
    private double calculateTotalIron(List<FoodDetail> mFoodDetailList) {
        double totalIron = 0;
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double totalFats = calculateTotalIronForMeal(foodDetail.getMeal().getFoodDetailList());
                totalIron += totalFats * ratio;
            } else if (foodDetail.getFatsecretfood() == null) {
                if (foodDetail.getCustomFood() != null) {
                    if (foodDetail.getCustomFood().getIron() != null && !foodDetail.getCustomFood().getIron().isEmpty()) {
                        float ratio = foodDetail.getCustomFood().getRatioFactor();
                        if (ratio != 0.0) {

                            double fat = Double.parseDouble(foodDetail.getCustomFood().getIron());
                            totalIron += fat * ratio;
                        } else {
                            totalIron += Double.parseDouble(foodDetail.getCustomFood().getIron());
                        }
                    }
                } else {
                    if (foodDetail.getUri() != null) {
                        if (foodDetail.getTotalNutrients().getIron() != null) {
                            float ratioFactor = foodDetail.getRatioFactor();
                            totalIron += (foodDetail.getTotalNutrients().getIron().getQuantity() * ratioFactor);
                        }
                    } else {
                        if (foodDetail.getHits().getRecipe().getTotalNutrients().getIron() != null) {
                            // With newdata the per-yield iron is scaled and continue skips the
                            // factor formula. Without it, the whole recipe amount times the hit
                            // factor is added.
                            if (foodDetail.getNewdata() != null) {
                                Float ratio = Float.parseFloat(foodDetail.getNewdata());
                                int yieldValue = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                totalIron += (foodDetail.getHits().getRecipe().getTotalNutrients().getIron().getQuantity() / yieldValue) * ratio;
                                continue;
                            }
                            float ratioFactor = foodDetail.getHits().getFactor();
                            totalIron += (foodDetail.getHits().getRecipe().getTotalNutrients().getIron().getQuantity() * ratioFactor);
                        }
                    }
                }
            } else {
                float ratioFactor = foodDetail.getRatioFactor();
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                // Iron from the matched serving is scaled by the entry's ratio factor. No match or
                // a null iron value adds nothing.
                if (selectedServing != null && selectedServing.getIron() != null) {
                    totalIron += Float.parseFloat(selectedServing.getIron()) * ratioFactor;
                }
            }
        }
        return totalIron;
    }


    /**
     * Unscaled iron sum for one meal's items, with the meal ratio applied by calculateTotalIron.
     */
    private double calculateTotalIronForMeal(List<FoodDetail> mMealFoodDetailList) {
        double totalIron = 0;
        for (int i = 0; i < mMealFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mMealFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                ServingItem selectedServing = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(), foodDetail.getFatsecretfood());
                if (selectedServing != null && selectedServing.getIron() != null) {
                    totalIron += Float.parseFloat(selectedServing.getIron());
                }
            } else if (foodDetail.getCustomFood() != null) {
                if (foodDetail.getCustomFood().getIron() != null && !foodDetail.getCustomFood().getIron().isEmpty()) {
                    float factor = foodDetail.getCustomFood().getRatioFactor();
                    if (factor != 0.0) {
                        totalIron += Double.parseDouble(foodDetail.getCustomFood().getIron());
                    } else {
                        totalIron += Double.parseDouble(foodDetail.getCustomFood().getIron());
                    }
                }
            } else {
                if (foodDetail.getUri() != null) {
                    if (foodDetail.getTotalNutrients().getIron() != null)
                        totalIron += foodDetail.getTotalNutrients().getIron().getQuantity();
                }
            }
        }
        return totalIron;
    }


    /**
     * Must be called before loading a range or calling loadNextTen, because those use the view
     * without a null check. Replacing it also redirects callbacks that are still queued, since
     * each callback reads the field when it runs.
     */
    public void setCalorieProgressView(CalorieProgressView calorieProgressView) {
        mCalorieProgressView = calorieProgressView;
    }


    /**
     * Receiver of date labels and totals. Each numeric callback carries one day's total for one
     * nutrient with no date attached, so only the order of arrival relates a value to a label from
     * getListOfDays.
     */
    public interface CalorieProgressView {
        void getListOfDates(List<String> mListOfDates);

        /**
         * Receives the calorie total already truncated to int, from getTotalCalorie.
         */
        void getListOfCalorieDataList(int calorie);

        void getListOfProtienDataList(Double calorie);

        void getListOfFatDataList(Double calorie);

        /**
         * Receives each batch of yyyy-MM-dd labels: seven for a week load, five for a month load
         * or a loadNextTen step. Each batch is sent before that batch's queries start.
         */
        void getListOfDays(List<String> mListOfDates);

        /**
         * Called once for each date whose query and calculations finished without error. A failed
         * date sends none, so a caller counting these calls may see fewer than the number of
         * labels.
         */
        void completed();

        void getListOfCarbDataList(Double calorie);

        void getListOfMonoSaturatedFatDataList(Double calorie);

        void getListOfSaturatedFatDataList(Double calorie);

        void getListOfSugarsDataList(Double calorie);

        void getListOfFibersDataList(Double calorie);

        void getListOfSodiumDataList(Double calorie);

        void getListOfCalciumDataList(Double calorie);

        void getListOfIronDataList(Double calorie);
    }
}
