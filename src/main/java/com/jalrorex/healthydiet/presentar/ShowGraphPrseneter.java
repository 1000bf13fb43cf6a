/*
 * Gathers FoodDetail rows for a run of consecutive days ending at a chosen date. It hands them to
 * the view as a map from date string to rows, together with the ordered date list. The public
 * getFoodDetailList computes the dates, then registers one DAO observer per date, and each
 * observer writes into the shared mMap. The view is called once the map holds as many dates as
 * were asked for, and mRequestId stops observers left from earlier requests from writing.
 */
package com.jalrorex.healthydiet.presentar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.FoodDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class ShowGraphPrseneter {
    private final Scheduler mScheduler;
    private final AppDatabase mAppDatabase;
    private final FoodDetailDao mFoodDetailDao;
    private List<String> mListOfDates = new ArrayList<>();
    private Calendar mCalendar;
    public HashMap<String, List<FoodDetail>> mMap = new HashMap<>();
    private int mRequestId;
    public ShowGraphView mShowGraphView;

    @Inject
    public ShowGraphPrseneter(Scheduler scheduler, AppDatabase appDatabase, FoodDetailDao foodDetailDao) {
        mFoodDetailDao = foodDetailDao;
        mScheduler = scheduler;
        mAppDatabase = appDatabase;
        mCalendar = Calendar.getInstance();
    }

    public void setShowGraphView(ShowGraphView showGraphView) {
        this.mShowGraphView = showGraphView;
    }

    public void getFoodDetailList(LifecycleOwner lifecycleOwner, Date date, int dayOfWeek) {
        mCalendar = Calendar.getInstance();
        // Bumping the id before registering the observers makes the observers from earlier
        // requests see a mismatch and return.
        mRequestId++;
        mListOfDates.clear();
        mMap.clear();
        try {
            mListOfDates = calculateWeekDateArray(date, dayOfWeek);
            for (int i = 0; i < mListOfDates.size(); i++) {
                getFoodDetailList(mListOfDates.get(i), lifecycleOwner, dayOfWeek);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void getFoodDetailList(String date, LifecycleOwner lifecycleOwner, int dayOfWeek) {
        final int requestId = mRequestId;
        mFoodDetailDao.findFoodByDateWiseItemsAsync(date).observe(lifecycleOwner, new Observer<List<FoodDetail>>() {
            @Override
            public void onChanged(List<FoodDetail> foodDetails) {
                if (requestId != mRequestId) {
                    return;
                }
                // put replaces an existing key, so a later emission for a date leaves the size
                // unchanged and, once all dates are in, reports the refreshed map again.
                mMap.put(date, foodDetails);
                // Report only once every requested date has delivered its data
                if (mMap.size() == dayOfWeek) {
                    // The view receives the same map and list instances that the next request
                    // clears.
                    mShowGraphView.mapOfFoodDetails(mMap, mListOfDates);
                }
            }
        });
    }

    // Dates from the given day going backwards, one per day, formatted as yyyy-MM-dd
    public List<String> calculateWeekDateArray(Date mDate, int noOfDate) throws ParseException {
        mListOfDates = new ArrayList();
        mCalendar.setTime(mDate);
        // Stepping forward once lets the loop subtract before formatting. For day D and noOfDate 3
        // the list is D, D-1, D-2, newest first; noOfDate 0 gives an empty list and registers no
        // observers.
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        for (int i = 0; i < noOfDate; i++) {
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
            mListOfDates.add(date);
        }
        return mListOfDates;
    }

    public interface ShowGraphView {
        void mapOfFoodDetails(HashMap<String, List<FoodDetail>> hashMap, List<String> mCategoryName);
    }
}
