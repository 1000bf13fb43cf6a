/*
 * Loads the food entries for each day of a range ending on a given date and hands them to
 * ShowGraphView once every day has reported. getFoodDetailList turns the date into yyyy-MM-dd
 * strings via calculateWeekDateArray and attaches one LiveData observer per day. Each observer
 * writes its day's list into the shared mMap, and mObservations keeps every LiveData and observer
 * pair so the next load can detach them. setShowGraphView must be called before any observer
 * fires.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.FoodDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Scheduler;

public class CalorieTimeLinePresenter {

    private final Scheduler mScheduler;
    private final AppDatabase mAppDatabase;
    private final FoodDetailDao mFoodDetailDao;
    public ShowGraphView mShowGraphView;
    private List<String> mListOfDates = new ArrayList<>();
    /**
     * Keys are yyyy-MM-dd strings, so the TreeMap iterates in date order because that text sorts
     * the same way as the dates.
     */
    public Map<String, List<FoodDetail>> mMap = new TreeMap<>();
    private final Map<LiveData<List<FoodDetail>>, Observer<List<FoodDetail>>> mObservations = new HashMap<>();
    private Calendar mCalendar;

    @Inject
    public CalorieTimeLinePresenter(Scheduler mScheduler, AppDatabase mAppDatabase, FoodDetailDao mFoodDetailDao) {
        this.mFoodDetailDao = mFoodDetailDao;
        this.mScheduler = mScheduler;
        this.mAppDatabase = mAppDatabase;
        this.mCalendar = Calendar.getInstance();
    }

    public void setShowGraphView(ShowGraphView showGraphView) {
        this.mShowGraphView = showGraphView;
    }

    /**
     * Go backwards from the given date and load the food details of each day in the range
     */
    public void getFoodDetailList(LifecycleOwner lifecycleOwner, Date mDate, int dateRange) {

        mCalendar = Calendar.getInstance();
        mListOfDates.clear();
        // Previous observers are detached before mMap is cleared, so results from an earlier range
        // cannot land in the new map.
        for (Map.Entry<LiveData<List<FoodDetail>>, Observer<List<FoodDetail>>> entry : mObservations.entrySet()) {
            entry.getKey().removeObserver(entry.getValue());
        }
        mObservations.clear();
        mMap.clear();

        try {
            mListOfDates = calculateWeekDateArray(mDate, dateRange);
            // Reversal puts the oldest day first. For range 3 ending on day D, the list D, D-1,
            // D-2 becomes D-2, D-1, D, and observers are attached in that order.
            Collections.reverse(mListOfDates);
            for (int i = 0; i < mListOfDates.size(); i++) {
                getFoodDetailList(mListOfDates.get(i), lifecycleOwner, dateRange);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void getFoodDetailList(String date, LifecycleOwner lifecycleOwner, int dateRange) {

        LiveData<List<FoodDetail>> liveData = mFoodDetailDao.findFoodByDateWiseItemsAsync(date);
        Observer<List<FoodDetail>> observer = new Observer<List<FoodDetail>>() {
            @Override
            public void onChanged(List<FoodDetail> foodDetails) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // The parse result is unused and only guards the put, which is skipped for
                    // text that is not yyyy-MM-dd. Strings from calculateWeekDateArray use that
                    // same pattern.
                    sdf.parse(date);

                    mMap.put(date, foodDetails);

                    // The map is sent only once it holds dateRange keys, meaning every day has
                    // delivered. After that, any later change to any day sends the whole map
                    // again, since the size stays equal. A dateRange of 0 attaches no observers,
                    // so the view is never called.
                    if (mMap.size() == dateRange)
                        mShowGraphView.mapOfFoodDetails(mMap);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        mObservations.put(liveData, observer);
        liveData.observe(lifecycleOwner, observer);
    }

    public List<String> calculateWeekDateArray(Date mDate, int dateRange) throws ParseException {
        mListOfDates = new ArrayList<>();
        mCalendar.setTime(mDate);
        // Stepping one day ahead offsets the backward step inside the loop, so the first entry is
        // mDate's own day. This method also overwrites the mListOfDates field and moves mCalendar.
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        for (int i = 0; i < dateRange; i++) {
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
            mListOfDates.add(date);
        }
        return mListOfDates;
    }

    public interface ShowGraphView {
        void mapOfFoodDetails(Map<String, List<FoodDetail>> listOfFoodDetail);
    }
}
