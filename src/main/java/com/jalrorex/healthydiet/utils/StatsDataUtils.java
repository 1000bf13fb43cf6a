/*
 * Turns logged food records into chart data for nutrition statistics. Each public method picks a
 * set of dates and asks FoodDetailDao for the foods logged on each one. It then totals one
 * nutrient per date through getValuesBasedOnType and packs the results into StatData, MacrosModal
 * or PieChartMacroRatioAvg. Date lists come from walking a Calendar back from today one day at a
 * time, newest first, as yyyy-MM-dd strings that also serve as the DAO query argument. Dates or
 * buckets whose total is not positive keep their slot in yAxisValues but are left out of the
 * history lists, from which average and maximum are derived.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.MacrosModal;
import com.jalrorex.healthydiet.model.PieChartMacroRatioAvg;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.model.stats.StatDataMaths;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Has no instance fields; every helper it relies on, such as GetTotalNutritionDataUtils and
 * StatDataMaths, is created fresh inside the method that needs it.
 */
public class StatsDataUtils {


    /**
     * Duration keys compared with equals in getStatData and getStatDataMealBreakup, so a caller
     * must pass one of these exact strings. They are not final, so reassigning one changes what
     * those methods match.
     */
    public static String DAILY = "daily";
    public static String WEEKLY = "weekly";
    public static String MONTHLY = "monthly";

    /**
     * Builds a daily series over dates the caller supplies, each of which must be in yyyy-MM-dd
     * form for both the DAO and the parser below. yAxisValues gets one entry per input date in
     * input order, zeros included, while historyDataList and historyLabelList get only dates whose
     * total is positive. Example: totals 0, 1800, 0, 2100 give yAxisValues [0, 1800, 0, 2100] and
     * historyDataList [1800, 2100]. Unlike getStatData, xAxisValues is left untouched.
     */
    public StatData getStatDataNew(Context context, FoodDetailDao foodDetailDao, String nutritionType,List<String> last7Days) {
        StatData statData = new StatData();
        List<Float> statsFinalValues = new ArrayList<>();
        List<String> xLabels = new ArrayList<>();
        List<Float> avgList = new ArrayList<>();
            for (int i = 0; i < last7Days.size(); i++) {
                String day = last7Days.get(i);
                // One DAO query per date, so N input dates cost N queries.
                List<FoodDetail> foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day);
                double value = getValuesBasedOnType(foodDetailListForSelectedDays, nutritionType);
                if (value > 0) {
                    try {
                        // A ParseException is caught and printed, and in that case no label is
                        // added for the date.
                        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                        if (initDate != null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                            String parsedDate = formatter.format(initDate);
                            // A label is added for each day with a positive total, like the value
                            // below, so the two history lists line up.
                            xLabels.add(parsedDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Zero totals, including those from an unrecognised nutritionType, stay out of the
                // history list so they cannot pull the average down.
                if (value > 0) {
                    avgList.add((float) value);
                }
                // Every date keeps a slot here, empty or not, so the chart's y values stay aligned
                // with the input dates.
                statsFinalValues.add((float) value);
            }
        statData.historyLabelList = xLabels;
        statData.historyDataList = avgList;
        statData.yAxisValues = statsFinalValues;
        // Average and maximum are computed from historyDataList only.
        statData = updateStatDataNew(context, statData);
        return statData;
    }


    /**
     * Builds the series for one of three durations: DAILY gives 365 per-day values, WEEKLY 52 week
     * totals and MONTHLY 12 month totals, newest first in each case. The matching date generator
     * also fills statData.xAxisValues with one axis label per value. A duration that matches none
     * of the three leaves every list unset before updateStatData runs.
     */
    public StatData getStatData(Context context, FoodDetailDao foodDetailDao, String duration, String nutritionType) {
        StatData statData = new StatData();
        List<Float> statsFinalValues = new ArrayList<>();

        if (duration.equals(DAILY)) {
            // Returns 365 yyyy-MM-dd dates with today first, and stores the same dates as dd/MM in
            // xAxisValues.
            List<String> last7Days = getDatesBasedOnDaily(statData);
            List<String> xLabels = new ArrayList<>();
            List<Float> avgList = new ArrayList<>();
            for (int i = 0; i < last7Days.size(); i++) {
                String day = last7Days.get(i);
                List<FoodDetail> foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day);
                double value = getValuesBasedOnType(foodDetailListForSelectedDays, nutritionType);
                if (value > 0) {
                    try {
                        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                        if (initDate != null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                            String parsedDate = formatter.format(initDate);
                            xLabels.add(parsedDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (value > 0) {
                    avgList.add((float) value);
                }
                // One entry per date, so yAxisValues ends with 365 values, index-aligned with the
                // 365 xAxisValues labels.
                statsFinalValues.add((float) value);
            }
            statData.historyLabelList = xLabels;
            statData.historyDataList = avgList;
            statData.yAxisValues = statsFinalValues;
        }

        if (duration.equals(WEEKLY)) {
            // Returns 52 buckets: the current week so far, then 51 full seven-day weeks, each a
            // list of dates newest first.
            List<List<String>> last7Days = getDatesBasedOnWeekly(statData);
            List<String> xLabels = new ArrayList<>();
            List<Float> avgList = new ArrayList<>();
            for (int i = 0; i < last7Days.size(); i++) {
                List<String> day = last7Days.get(i);
                float totalValue = 0;
                // Sums the chosen nutrient over every date of the bucket with one DAO query per
                // date. The first bucket holds 1 to 7 dates, so a full weekly series costs between
                // 358 and 364 queries.
                for (int j = 0; j < day.size(); j++) {

                    List<FoodDetail> foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day.get(j));
                    double value = getValuesBasedOnType(foodDetailListForSelectedDays, nutritionType);
                    totalValue = totalValue + (float) value;
                }

                // A bucket joins the history once its sum is positive, so a single logged day is
                // enough to include its week.
                if (totalValue > 0) {
                    avgList.add(totalValue);
                    // Dates in a bucket run newest first, so index 0 is the latest day and the
                    // last index is the earliest. The label therefore reads latest-earliest, each
                    // part formatted as dd MMM.
                    String startWeekValue = day.get(0);
                    String endWeekValue = day.get(day.size() - 1);
                    try {
                        Date mStartDate = new SimpleDateFormat("yyyy-MM-dd").parse(startWeekValue);
                        Date mEndDate = new SimpleDateFormat("yyyy-MM-dd").parse(endWeekValue);
                        if (mStartDate != null && mEndDate != null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                            String parsedStartDate = formatter.format(mStartDate);
                            String parsedEndDate = formatter.format(mEndDate);
                            xLabels.add(parsedStartDate + "-" + parsedEndDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Every bucket keeps a slot here, zero included, so its index matches the label
                // that getDatesBasedOnWeekly put in xAxisValues.
                statsFinalValues.add(totalValue);
            }
            statData.historyLabelList = xLabels;
            statData.historyDataList = avgList;
            statData.yAxisValues = statsFinalValues;
        }

        if (duration.equals(MONTHLY)) {
            // Returns 12 buckets: the current month up to today, then the 11 full calendar months
            // before it.
            List<List<String>> last7Days = getDatesBasedOnMonthly(statData);
            List<String> xLabels = new ArrayList<>();
            List<Float> avgList = new ArrayList<>();
            for (int i = 0; i < last7Days.size(); i++) {
                List<String> day = last7Days.get(i);
                float totalValue = 0;
                for (int j = 0; j < day.size(); j++) {

                    List<FoodDetail> foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day.get(j));
                    double value = getValuesBasedOnType(foodDetailListForSelectedDays, nutritionType);
                    totalValue = totalValue + (float) value;
                }

                if (totalValue > 0) {
                    try {
                        // Each bucket is one calendar month, so its newest date is enough for the
                        // MMM label. Across 12 consecutive months no name repeats.
                        String getSingleValue = day.get(0);
                        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(getSingleValue);
                        if (initDate != null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("MMM");
                            String parsedDate = formatter.format(initDate);
                            xLabels.add(parsedDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    avgList.add(totalValue);
                }

                // Every bucket keeps a slot here, giving 12 values aligned with the 12 month
                // labels in xAxisValues.
                statsFinalValues.add(totalValue);
            }
            statData.historyLabelList = xLabels;
            statData.historyDataList = avgList;
            statData.yAxisValues = statsFinalValues;
        }
        // Average and maximum are taken over positive entries only, whatever the duration.
        statData = updateStatData(context, statData, nutritionType,duration);
        return statData;
    }

    /**
     * Acts only when historyDataList holds at least one value. It then sets avgValue from
     * StatDataMaths.getAvg and max from Collections.max. An empty list leaves both fields as
     * StatData initialises them.
     */
    private StatData updateStatData(Context context, StatData statData, String nutritionType,String duration) {
        List<Float> avgList = statData.historyDataList;
        if (avgList.size() > 0) {
            // Example: history [1800, 2100, 2400] gives max 2400, and avgValue is whatever getAvg
            // returns for those three values, cast to float.
            statData.avgValue = (float)
                    new StatDataMaths().getAvg(avgList);
            statData.max = Collections.max(avgList);
        }
        return statData;
    }

    /**
     * Same computation as updateStatData, reached from getStatDataNew.
     */
    private StatData updateStatDataNew(Context context, StatData statData) {
        List<Float> avgList = statData.historyDataList;
        if (avgList.size() > 0) {
            statData.avgValue = (float)
                    new StatDataMaths().getAvg(avgList);
            statData.max = Collections.max(avgList);
        }
        return statData;
    }

    /**
     * Maps a nutrient name to its total over the given foods by exact, case-sensitive string
     * comparison, creating a new GetTotalNutritionDataUtils for each call. A name matching no
     * branch, such as calories in lower case, returns 0.0, which every caller then treats as a day
     * without data. nutritionType must not be null, since equals is called on it.
     */
    private double getValuesBasedOnType(List<FoodDetail> foodDetailListForSelectedDays, String nutritionType) {
        // The macro methods below call this method with Calories, Protein, Carb and Fat, so those
        // four strings must keep these exact spellings.
        if(nutritionType.equals("Calories")){

            return new GetTotalNutritionDataUtils().calculateTotalCalorie(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Protein")){

            return new GetTotalNutritionDataUtils().calculateTotalProtien(foodDetailListForSelectedDays);
        }


        if(nutritionType.equals("Carb")){

            return new GetTotalNutritionDataUtils().calculateTotalCarbs(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Fat")){

            return new GetTotalNutritionDataUtils().calculateTotalFat(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Sugar")){

            return new GetTotalNutritionDataUtils().calculateTotalSugar(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Fiber")){

            return new GetTotalNutritionDataUtils().calculateTotalFibers(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Calcium")){
            return new GetTotalNutritionDataUtils().calculateTotalCalcium(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Sodium")){
            return new GetTotalNutritionDataUtils().calculateTotalSodium(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Iron")){

            return new GetTotalNutritionDataUtils().calculateTotalIron(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Vitamin A")){

            return new GetTotalNutritionDataUtils().calculateVitaminA(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Vitamin C")){

            return new GetTotalNutritionDataUtils().calculateVitaminC(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Saturated Fat")){

            return new GetTotalNutritionDataUtils().calculateTotalSaturatedFat(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Monounsaturated Fat")){

            return new GetTotalNutritionDataUtils().calculateTotalMonoSaturatedFat(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Cholesterol")){

            return new GetTotalNutritionDataUtils().calculateCholeserol(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Trans Fat")){

            return new GetTotalNutritionDataUtils().calculateTransFat(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Polyunsaturated Fat")){

            return new GetTotalNutritionDataUtils().calculatePolySauratedFat(foodDetailListForSelectedDays);
        }

        if(nutritionType.equals("Potassium")){
            return new GetTotalNutritionDataUtils().calculatePotassium(foodDetailListForSelectedDays);
        }
        if(nutritionType.equals("Vitamin D")){
            return new GetTotalNutritionDataUtils().calculateVitaminD(foodDetailListForSelectedDays);
        }

        // Fallback for unrecognised names; zero keeps the date out of every history list and out
        // of the average.
        return 0.0;
    }

    /**
     * The Calendar starts one day ahead because the loop steps back before formatting. The first
     * date is therefore today and the 365th is 364 days earlier.
     */
    private List<String> getDatesBasedOnDaily(StatData statData) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        List<String> mDatesList = new ArrayList<>();
        List<String> mDatesListXValues = new ArrayList<>();
        for (int i = 0; i < 365; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            // Both strings are formatted from the same Calendar time on each pass, so the two
            // lists stay index-aligned.
            String mDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            String mDateX = new SimpleDateFormat("dd/MM").format(cal.getTime());
            mDatesList.add(mDate);
            mDatesListXValues.add(mDateX);
        }
        // Side effect on the passed StatData: dd/MM x-axis labels, newest first, matching the
        // returned yyyy-MM-dd list index by index.
        statData.xAxisValues = mDatesListXValues;
        return mDatesList;
    }

    /**
     * Same backward walk as getDatesBasedOnDaily, but the count comes from noOfdays; zero or a
     * negative count gives empty lists.
     */
    private List<String> getDatesBasedOnDailyMealBreakup7Days(StatData statData,int noOfdays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        List<String> mDatesList = new ArrayList<>();
        List<String> mDatesListXValues = new ArrayList<>();
        for (int i = 0; i < noOfdays; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            String mDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            String mDateX = new SimpleDateFormat("dd/MM").format(cal.getTime());
            mDatesList.add(mDate);
            mDatesListXValues.add(mDateX);
        }
        statData.xAxisValues = mDatesListXValues;
        return mDatesList;
    }

    /**
     * Produces the same noOfdays dates as getDatesBasedOnDailyMealBreakup7Days but touches no
     * StatData; only the yyyy-MM-dd list is returned.
     */
    private List<String> getDatesBasedOnDailyMealBreakup7DaysOnly(int noOfdays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        List<String> mDatesList = new ArrayList<>();
        List<String> mDatesListXValues = new ArrayList<>();
        for (int i = 0; i < noOfdays; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            String mDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            String mDateX = new SimpleDateFormat("dd/MM").format(cal.getTime());
            mDatesList.add(mDate);
            mDatesListXValues.add(mDateX);
        }
        return mDatesList;
    }
    /**
     * Builds the text for the window covered by getDatesBasedOnDailyMealBreakup7DaysOnly. At i ==
     * 0 the date is today, at i == noOfdays - 1 it is the oldest day, and the result puts the
     * oldest first. Example: noOfdays 7 gives the day six days ago, a spaced dash, then today,
     * both as dd MMM. With noOfdays 1 both ends are today.
     */
    private String getDateRangeBasedOnDays(int noOfdays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        String startDate = "";
        String endDate = "";
        for (int i = 0; i < noOfdays; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            String mDate = new SimpleDateFormat("dd MMM").format(cal.getTime());
            if (i == 0) {
                startDate = mDate;
            }
            if (i == noOfdays - 1) {
                endDate = mDate;
            }
        }
        return endDate + " - " + startDate;
    }

    /**
     * Range text for the equally long window just before the current one. The Calendar starts at
     * today minus noOfdays plus one, so the first step back lands on today minus noOfdays. With
     * noOfdays 7 the range runs from 13 days ago to 7 days ago.
     */
    private String getDateRangeBasedOnDaysPrevious(int noOfdays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR,-noOfdays);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        String startDate = "";
        String endDate = "";
        for (int i = 0; i < noOfdays; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            String mDate = new SimpleDateFormat("dd MMM").format(cal.getTime());
            if (i == 0) {
                startDate = mDate;
            }
            if (i == noOfdays - 1) {
                endDate = mDate;
            }
        }
        return endDate + " - " + startDate;
    }

    /**
     * Dates of that earlier window, newest first. With noOfdays 7 they run from today minus 7 to
     * today minus 13, so they never overlap the list from
     * getDatesBasedOnDailyMealBreakup7DaysOnly.
     */
    private List<String> getDatesBasedOnDailyMealBreakup7DaysOnlyPrevious(int noOfdays) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR,-noOfdays);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        List<String> mDatesList = new ArrayList<>();
        List<String> mDatesListXValues = new ArrayList<>();
        for (int i = 0; i < noOfdays; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            String mDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            String mDateX = new SimpleDateFormat("dd/MM").format(cal.getTime());
            mDatesList.add(mDate);
            mDatesListXValues.add(mDateX);
        }
        return mDatesList;
    }

    /**
     * Groups dates into one bucket per calendar month, each listed newest first, and writes a
     * parallel MMM label per bucket into statData.xAxisValues.
     */
    private List<List<String>> getDatesBasedOnMonthly(StatData statData) {
        List<List<String>> mWeekList = new ArrayList<>();
        List<String> mDatesListXValues = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Moved to the first of the month only to read the current month's name; the dates
        // themselves come from cal_seond.
        cal.set(Calendar.DATE, 1);
        String getMonth = new SimpleDateFormat("MMM").format(cal.getTime());
        mDatesListXValues.add(getMonth);
        // The number of days of this month before today.
        int getDays = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        List<String> mWeekStartList = new ArrayList<>();
        Calendar cal_seond = Calendar.getInstance();
        // dates of the current month, from today back to its first day
        String getCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal_seond.getTime());
        mWeekStartList.add(getCurrentDate);
        // Example: on the 15th getDays is 14, so this bucket holds 15 dates, from today down to
        // the 1st, and cal_seond ends on the 1st.
        for (int i = 0; i < getDays; i++) {
            cal_seond.add(Calendar.DAY_OF_YEAR, -1);
            getCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal_seond.getTime());
            mWeekStartList.add(getCurrentDate);
        }
        mWeekList.add(mWeekStartList);

        // cal_seond_2 trails one day behind cal_seond, which puts it in the previous month. It can
        // then report that month's length and name before the inner loop walks cal_seond through
        // the month.
        Calendar cal_seond_2 = Calendar.getInstance();
        cal_seond_2.setTime(cal_seond.getTime());
        cal_seond_2.add(Calendar.DAY_OF_YEAR, -1);
        for (int i = 1; i < 12; i++) {

            List<String> mWeekListSingle = new ArrayList<>();
            // The bucket's size and label come from whichever month cal_seond_2 is in;
            // cal_seond_2 then moves to the day before the bucket's oldest date.
            int getMaxDaysInMonth = cal_seond_2.getActualMaximum(Calendar.DAY_OF_MONTH);
            getMonth = new SimpleDateFormat("MMM").format(cal_seond_2.getTime());

            // cal_seond starts on the 1st of the following month, so stepping back
            // getMaxDaysInMonth days visits each day of the earlier month once and stops on its
            // 1st. Example: a 28-day month yields 28 dates, from its last day down to its 1st.
            for (int j = 0; j < getMaxDaysInMonth; j++) {
                cal_seond.add(Calendar.DAY_OF_YEAR, -1);
                getCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal_seond.getTime());
                mWeekListSingle.add(getCurrentDate);
            }
            // Re-syncs cal_seond_2 to the day before this bucket's 1st, which lies in the next
            // older month.
            cal_seond_2.setTime(cal_seond.getTime());
            cal_seond_2.add(Calendar.DAY_OF_YEAR, -1);
            mDatesListXValues.add(getMonth);
            mWeekList.add(mWeekListSingle);
        }
        // Ends with 12 labels for the 12 buckets, current month first.
        statData.xAxisValues = mDatesListXValues;
        return mWeekList;
    }

    /**
     * Groups dates into buckets: the current week from today back to Sunday, then 51 consecutive
     * seven-day blocks, each listed newest first. xAxisValues gets one day-of-month label per
     * bucket.
     */
    private List<List<String>> getDatesBasedOnWeekly(StatData statData) {
        List<List<String>> mWeekList = new ArrayList<>();
        List<String> mDatesListXValues = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Captures today's day of month before cal is moved to Sunday, for use in the first
        // bucket's label.
        String getCurrentDate_E = new SimpleDateFormat("dd").format(cal.getTime());
        // 1 is Calendar.SUNDAY. The week is taken to start on Sunday, so the chosen Sunday is
        // today or the latest one before it.
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.set(Calendar.DAY_OF_WEEK, 1);

        String getCurrentDate_S = new SimpleDateFormat("dd").format(cal.getTime());
        // The first label reads Sunday-today, both parts as dd.
        mDatesListXValues.add(getCurrentDate_S + "-" + getCurrentDate_E);

        // Counts the days elapsed since Sunday: 0 on a Sunday, 6 on a Saturday. Example: on a
        // Wednesday DAY_OF_WEEK is 4, so getDays is 3 and the first bucket holds Wednesday,
        // Tuesday, Monday and Sunday.
        int getDays = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<String> mWeekStartList = new ArrayList<>();
        Calendar cal_seond = Calendar.getInstance();
        // dates of the current week, from today back to its first day
        String getCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal_seond.getTime());
        mWeekStartList.add(getCurrentDate);
        for (int i = 0; i < getDays; i++) {
            cal_seond.add(Calendar.DAY_OF_YEAR, -1);
            getCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal_seond.getTime());
            mWeekStartList.add(getCurrentDate);
        }
        mWeekList.add(mWeekStartList);
        // Continues from where cal_seond stopped on Sunday. The first full block therefore runs
        // from the Saturday before back to the Sunday before that, and blocks neither overlap nor
        // leave gaps.
        for (int i = 1; i < 52; i++) {

            List<String> mWeekListSingle = new ArrayList<>();
            int month = 7;
            String startDate = "";
            String endDate = "";
            // The bound month is 7, so each block has exactly seven dates.
            for (int j = 0; j < month; j++) {
                cal_seond.add(Calendar.DAY_OF_YEAR, -1);
                // At j == 0 the date is the block's newest day and at j == 6 its oldest, so each
                // full block's label reads newest-oldest as dd.
                if (j == 0) {
                    startDate = new SimpleDateFormat("dd").format(cal_seond.getTime());
                }
                if (j == 6) {
                    endDate = new SimpleDateFormat("dd").format(cal_seond.getTime());
                    startDate = startDate + "-" + endDate;
                }
                getCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(cal_seond.getTime());
                mWeekListSingle.add(getCurrentDate);
            }
            mDatesListXValues.add(startDate);
            mWeekList.add(mWeekListSingle);
        }
        // Ends with 52 labels for the 52 buckets.
        statData.xAxisValues = mDatesListXValues;
        return mWeekList;
    }

    /**
     * Builds a daily series over the last days dates, today first, with foods filtered by meal
     * through getFoodBasedOnSelectedMeal. Its lists follow the same rules as the DAILY branch of
     * getStatData. Only DAILY is handled; for any other duration no list is set before
     * updateStatData runs.
     */
    public StatData getStatDataMealBreakup(Context context, FoodDetailDao foodDetailDao, String duration, String nutritionType,String typeOfMeal,int days) {
        StatData statData = new StatData();
        List<Float> statsFinalValues = new ArrayList<>();

        if (duration.equals(DAILY)) {
            // Also writes dd/MM labels for the same dates into statData.xAxisValues.
            List<String> last7Days = getDatesBasedOnDailyMealBreakup7Days(statData,days);
            List<String> xLabels = new ArrayList<>();
            List<Float> avgList = new ArrayList<>();
            for (int i = 0; i < last7Days.size(); i++) {
                String day = last7Days.get(i);
                List<FoodDetail> foodDetailListForSelectedDays = getFoodBasedOnSelectedMeal(foodDetailDao,day,typeOfMeal);
                double value = getValuesBasedOnType(foodDetailListForSelectedDays, nutritionType);
                if (value > 0) {
                    try {
                        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(day);
                        if (initDate != null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM");
                            String parsedDate = formatter.format(initDate);
                            xLabels.add(parsedDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (value > 0) {
                    avgList.add((float) value);
                }
                statsFinalValues.add((float) value);
            }
            statData.historyLabelList = xLabels;
            statData.historyDataList = avgList;
            statData.yAxisValues = statsFinalValues;
        }
        statData = updateStatData(context, statData, nutritionType,duration);
        return statData;
    }

    /**
     * Returns the foods logged on day that belong to one meal. Null or All Meals returns the DAO
     * result as is. Breakfast, Lunch, Snacs and Dinner keep only foods whose tag is non-null and
     * contains that word. Any other value yields an empty list, which makes every nutrient total
     * zero.
     */
    private List<FoodDetail> getFoodBasedOnSelectedMeal(FoodDetailDao foodDetailDao,String day,String typeOfMeal) {
        if(typeOfMeal == null){
            typeOfMeal = "All Meals";
        }
        if(typeOfMeal.equals("All Meals")){
            return foodDetailDao.findFoodByDateWiseItems(day);
        }
        else if(typeOfMeal.equals("Breakfast")){
            List<FoodDetail> foodDetailList = new ArrayList<>();
            List<FoodDetail>  foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day);
            for(int i=0;i< foodDetailListForSelectedDays.size();i++){
                if(foodDetailListForSelectedDays.get(i).getTag()!=null) {
                    // contains is a case-sensitive substring test, so a tag that names more than
                    // one meal puts the food in each of them.
                    if (foodDetailListForSelectedDays.get(i).getTag().contains("Breakfast")) {
                        foodDetailList.add(foodDetailListForSelectedDays.get(i));
                    }
                }
            }
            return foodDetailList;
        }
        else if(typeOfMeal.equals("Lunch")){
            List<FoodDetail> foodDetailList = new ArrayList<>();
            List<FoodDetail>  foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day);
            for(int i=0;i< foodDetailListForSelectedDays.size();i++){
                if(foodDetailListForSelectedDays.get(i).getTag()!=null) {
                    if (foodDetailListForSelectedDays.get(i).getTag().contains("Lunch")) {
                        foodDetailList.add(foodDetailListForSelectedDays.get(i));
                    }
                }
            }
            return foodDetailList;
        }
        else if(typeOfMeal.equals("Snacs")){
            List<FoodDetail> foodDetailList = new ArrayList<>();
            List<FoodDetail>  foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day);
            for(int i=0;i< foodDetailListForSelectedDays.size();i++){
                if(foodDetailListForSelectedDays.get(i).getTag()!=null) {
                    if (foodDetailListForSelectedDays.get(i).getTag().contains("Snacs")) {
                        foodDetailList.add(foodDetailListForSelectedDays.get(i));
                    }
                }
            }
            return foodDetailList;
        }
        else if(typeOfMeal.equals("Dinner")){
            List<FoodDetail> foodDetailList = new ArrayList<>();
            List<FoodDetail>  foodDetailListForSelectedDays = foodDetailDao.findFoodByDateWiseItems(day);
            for(int i=0;i< foodDetailListForSelectedDays.size();i++){
                if(foodDetailListForSelectedDays.get(i).getTag()!=null) {
                    if (foodDetailListForSelectedDays.get(i).getTag().contains("Dinner")) {
                        foodDetailList.add(foodDetailListForSelectedDays.get(i));
                    }
                }
            }
            return foodDetailList;
        }
        else{
            return new ArrayList<>();
        }
    }

    /**
     * Produces one MacrosModal per date for the last days dates, today first, giving each day's
     * carb, protein and fat shares of calories. Days with no matching foods still get a modal with
     * all three shares at zero, so the list size equals the number of dates.
     */
    public List<MacrosModal> getStatDataMealBreakUpStacked(Context context, FoodDetailDao foodDetailDao, String duration, String nutritionType,String typeOfMeal,int days) {
        List<MacrosModal> modalData =  new ArrayList<>();
            List<String> last7Days = getDatesBasedOnDailyMealBreakup7DaysOnly(days);
            for (int i = 0; i < last7Days.size(); i++) {
                List<FoodDetail> foodDetailList = getFoodBasedOnSelectedMeal(foodDetailDao, last7Days.get(i), typeOfMeal);
                if (foodDetailList != null && foodDetailList.size() > 0) {
                    MacrosModal macrosModal = new MacrosModal();

                    double calories = getValuesBasedOnType(foodDetailList, "Calories");
                    double protein = getValuesBasedOnType(foodDetailList, "Protein");
                    double carb = getValuesBasedOnType(foodDetailList, "Carb");
                    double fat = getValuesBasedOnType(foodDetailList, "Fat");

                    // share of calories, at 4 kcal per gram
                    int carbInPercent = calories > 0 ? (int) ((int) (carb * 4 * 100) / calories) : 0;
                    int proteinPercent = calories > 0 ? (int) ((int) (protein * 4 * 100) / calories) : 0;
                    // Fat takes the remainder so the three shares add to 100; in the example above
                    // it is 100 - 60 = 40, whatever the fat grams are.
                    int fatPercent = calories > 0 ? 100 - (carbInPercent + proteinPercent) : 0;

                    macrosModal.setProteinPercentage(proteinPercent);
                    macrosModal.setCarbPercentage(carbInPercent);
                    macrosModal.setFatPercentage(fatPercent);
                    modalData.add(macrosModal);
                }
                else{
                    MacrosModal macrosModal = new MacrosModal();
                    macrosModal.setProteinPercentage(0);
                    macrosModal.setCarbPercentage(0);
                    macrosModal.setFatPercentage(0);
                    modalData.add(macrosModal);
                }
            }
            return modalData;
    }

    /**
     * Like getStatDataMealBreakUpStacked, but over dates chosen by the caller. Each modal also
     * carries grams, cut to whole numbers by the int cast, and its date string. The output has one
     * modal per input date in the same order.
     */
    public List<MacrosModal> getStatDataMealBreakUpStackedNew(FoodDetailDao foodDetailDao,String typeOfMeal,List<String> last7Days) {
        List<MacrosModal> modalData =  new ArrayList<>();
        for (int i = 0; i < last7Days.size(); i++) {
            String day = last7Days.get(i);
            List<FoodDetail> foodDetailList = getFoodBasedOnSelectedMeal(foodDetailDao, last7Days.get(i), typeOfMeal);
            if (foodDetailList != null && foodDetailList.size() > 0) {
                MacrosModal macrosModal = new MacrosModal();

                double calories = getValuesBasedOnType(foodDetailList, "Calories");
                double protein = getValuesBasedOnType(foodDetailList, "Protein");
                double carb = getValuesBasedOnType(foodDetailList, "Carb");
                double fat = getValuesBasedOnType(foodDetailList, "Fat");

                int carbInPercent = calories > 0 ? (int) ((int) (carb * 4 * 100) / calories) : 0;
                int proteinPercent = calories > 0 ? (int) ((int) (protein * 4 * 100) / calories) : 0;
                int fatPercent = calories > 0 ? 100 - (carbInPercent + proteinPercent) : 0;

                macrosModal.setProteinPercentage(proteinPercent);
                macrosModal.setCarbPercentage(carbInPercent);
                macrosModal.setFatPercentage(fatPercent);
                macrosModal.setProteinInGrams((int) (protein));
                macrosModal.setCarbInGrams((int) (carb));
                macrosModal.setFatInGrams((int) (fat));
                modalData.add(macrosModal);
                // setDate runs after add, which still takes effect because the list holds a
                // reference to the same object.
                macrosModal.setDate(day);
            }
            else{
                MacrosModal macrosModal = new MacrosModal();
                macrosModal.setProteinPercentage(0);
                macrosModal.setCarbPercentage(0);
                macrosModal.setFatPercentage(0);

                macrosModal.setProteinInGrams(0);
                macrosModal.setCarbInGrams(0);
                macrosModal.setFatInGrams(0);
                modalData.add(macrosModal);
                macrosModal.setDate(day);
            }
        }
        return modalData;
    }

    /**
     * Averages over the days that have foods for the meal; days without foods count toward
     * nothing. Grams become whole-number averages, carb and protein shares become the mean of the
     * daily shares, and fat again takes the remainder. If no day has foods, only
     * setBlankData(true) is called and the other fields keep MacrosModal's defaults.
     */
    public MacrosModal getStatDataMealBreakUpPercentGram(FoodDetailDao foodDetailDao,String typeOfMeal,List<String> last7Days) {
        int totalFiles = 0;
        int totalCarb = 0;
        int totalFat = 0;
        int totalProtien = 0;
        int totalProtienInPercen = 0;
        int totalCarbInPercen = 0;
        for (int i = 0; i < last7Days.size(); i++) {
            List<FoodDetail> foodDetailList = getFoodBasedOnSelectedMeal(foodDetailDao, last7Days.get(i), typeOfMeal);
            if (foodDetailList != null && foodDetailList.size() > 0) {
                // totalFiles counts the days with data and is the divisor for every average below.
                totalFiles++;
                MacrosModal macrosModal = new MacrosModal();

                double calories = getValuesBasedOnType(foodDetailList, "Calories");
                double protein = getValuesBasedOnType(foodDetailList, "Protein");
                double carb = getValuesBasedOnType(foodDetailList, "Carb");
                double fat = getValuesBasedOnType(foodDetailList, "Fat");

                int carbInPercent = calories > 0 ? (int) ((int) (carb * 4 * 100) / calories) : 0;
                int proteinPercent = calories > 0 ? (int) ((int) (protein * 4 * 100) / calories) : 0;

                totalCarbInPercen = totalCarbInPercen + carbInPercent;
                totalProtienInPercen = totalProtienInPercen + proteinPercent;

                // Each running total is cut to int after every addition, so fractions are dropped
                // day by day. Example: 10.6 g on two days gives 10, then 20.
                totalFat = (int) (totalFat + fat);
                totalProtien = (int) (totalProtien + protein);
                totalCarb = (int) (totalCarb + carb);
            }
        }

        MacrosModal modal = new MacrosModal();
        if(totalFiles > 0) {
            // Integer division: 45 g over 2 days gives 22.
            modal.setProteinInGrams(totalProtien / totalFiles);
            modal.setCarbInGrams(totalCarb / totalFiles);
            modal.setFatInGrams(totalFat / totalFiles);
            modal.setCarbPercentage(totalCarbInPercen / totalFiles);
            modal.setProteinPercentage(totalProtienInPercen / totalFiles);
            // The fat share is 100 minus the two already-truncated averages. Example: carb shares
            // 40 and 45 average to 42 and protein shares 20 and 25 average to 22, leaving 36 for
            // fat.
            modal.setFatPercentage(100 - (totalProtienInPercen / totalFiles + totalCarbInPercen / totalFiles));
        }
        else{
            modal.setBlankData(true);
        }
        return modal;
    }

    /**
     * Computes the average macro split over the last days dates, today first, for a pie chart.
     * Per-day shares are built as in getStatDataMealBreakUpStacked and then averaged over the days
     * that are not all zero. The result also carries the window's date range text.
     */
    public PieChartMacroRatioAvg getStatDataMealBreakUpStackedCurrent(Context context, FoodDetailDao foodDetailDao, String duration, String nutritionType,String typeOfMeal,int days) {
        List<MacrosModal> modalData =  new ArrayList<>();
            List<String> last7Days = getDatesBasedOnDailyMealBreakup7DaysOnly(days);
            for (int i = 0; i < last7Days.size(); i++) {
                List<FoodDetail> foodDetailList = getFoodBasedOnSelectedMeal(foodDetailDao, last7Days.get(i), typeOfMeal);
                if (foodDetailList != null && foodDetailList.size() > 0) {
                    MacrosModal macrosModal = new MacrosModal();

                    double calories = getValuesBasedOnType(foodDetailList, "Calories");
                    double protein = getValuesBasedOnType(foodDetailList, "Protein");
                    double carb = getValuesBasedOnType(foodDetailList, "Carb");

                    int carbInPercent = calories > 0 ? (int) ((int) (carb * 4 * 100) / calories) : 0;
                    int proteinPercent = calories > 0 ? (int) ((int) (protein * 4 * 100) / calories) : 0;
                    int fatPercent = calories > 0 ? 100 - (carbInPercent + proteinPercent) : 0;

                    macrosModal.setProteinPercentage(proteinPercent);
                    macrosModal.setCarbPercentage(carbInPercent);
                    macrosModal.setFatPercentage(fatPercent);
                    modalData.add(macrosModal);
                }
                else{
                    MacrosModal macrosModal = new MacrosModal();
                    macrosModal.setProteinPercentage(0);
                    macrosModal.setCarbPercentage(0);
                    macrosModal.setFatPercentage(0);
                    modalData.add(macrosModal);
                }
            }

            int totalWithoutIgnoringZeroProteinPercentage = 0;
            int totalWithoutIgnoringZeroCarbPercentage = 0;
            int totalWithoutIgnoringZeroFatPercentage = 0;
            int totalWithoutIgnoringZero = 0;

            // average only over days that have data
            for(int i=0;i<modalData.size();i++) {
                MacrosModal macrosModal = modalData.get(i);
                // A day with foods but zero calories also ends up all zero and is skipped like an
                // empty day.
                if (macrosModal.getProteinPercentage() == 0 && macrosModal.getCarbPercentage() == 0 && macrosModal.getFatPercentage() == 0) {

                }
                else{
                    totalWithoutIgnoringZeroProteinPercentage = totalWithoutIgnoringZeroProteinPercentage + macrosModal.getProteinPercentage();
                    totalWithoutIgnoringZeroCarbPercentage = totalWithoutIgnoringZeroCarbPercentage + macrosModal.getCarbPercentage();
                    totalWithoutIgnoringZeroFatPercentage = totalWithoutIgnoringZeroFatPercentage + macrosModal.getFatPercentage();
                    totalWithoutIgnoringZero++;
                }
            }

            // Integer averages; with no qualifying day all three shares stay 0. Example: protein
            // shares of 20, 25 and 30 over 3 days give 25.
            totalWithoutIgnoringZeroProteinPercentage = totalWithoutIgnoringZero>0?totalWithoutIgnoringZeroProteinPercentage/totalWithoutIgnoringZero:0;
            totalWithoutIgnoringZeroCarbPercentage = totalWithoutIgnoringZero>0?totalWithoutIgnoringZeroCarbPercentage/totalWithoutIgnoringZero:0;
            // Fat is recomputed as the remainder of the averaged protein and carb rather than
            // averaged from the daily fat shares, so the three values add to exactly 100 whenever
            // any day counts.
            totalWithoutIgnoringZeroFatPercentage = totalWithoutIgnoringZero>0?100-(totalWithoutIgnoringZeroProteinPercentage+totalWithoutIgnoringZeroCarbPercentage):0;

            System.out.println("ineter");
        PieChartMacroRatioAvg pieChartMacroRatioAvg = new PieChartMacroRatioAvg();
        pieChartMacroRatioAvg.setProteinPt(totalWithoutIgnoringZeroProteinPercentage);
        pieChartMacroRatioAvg.setCarbPt(totalWithoutIgnoringZeroCarbPercentage);
        pieChartMacroRatioAvg.setFatPt(totalWithoutIgnoringZeroFatPercentage);
        // The text covers the same dates as last7Days, oldest first.
        pieChartMacroRatioAvg.setDateRange(getDateRangeBasedOnDays(days));

        return pieChartMacroRatioAvg;
    }
    /**
     * Same as getStatDataMealBreakUpStackedCurrent, but for the equally long window just before
     * it. With days 7 the two results cover the last 7 days and the 7 days before those.
     */
    public PieChartMacroRatioAvg getStatDataMealBreakUpStackedPrevious(Context context, FoodDetailDao foodDetailDao, String duration, String nutritionType,String typeOfMeal,int days) {
        List<MacrosModal> modalData =  new ArrayList<>();
        List<String> last7Days = getDatesBasedOnDailyMealBreakup7DaysOnlyPrevious(days);
        for (int i = 0; i < last7Days.size(); i++) {
            List<FoodDetail> foodDetailList = getFoodBasedOnSelectedMeal(foodDetailDao, last7Days.get(i), typeOfMeal);
            if (foodDetailList != null && foodDetailList.size() > 0) {
                MacrosModal macrosModal = new MacrosModal();

                double calories = getValuesBasedOnType(foodDetailList, "Calories");
                double protein = getValuesBasedOnType(foodDetailList, "Protein");
                double carb = getValuesBasedOnType(foodDetailList, "Carb");

                int carbInPercent = calories > 0 ? (int) ((int) (carb * 4 * 100) / calories) : 0;
                int proteinPercent = calories > 0 ? (int) ((int) (protein * 4 * 100) / calories) : 0;
                int fatPercent = calories > 0 ? 100 - (carbInPercent + proteinPercent) : 0;

                macrosModal.setProteinPercentage(proteinPercent);
                macrosModal.setCarbPercentage(carbInPercent);
                macrosModal.setFatPercentage(fatPercent);
                modalData.add(macrosModal);
            }
            else{
                MacrosModal macrosModal = new MacrosModal();
                macrosModal.setProteinPercentage(0);
                macrosModal.setCarbPercentage(0);
                macrosModal.setFatPercentage(0);
                modalData.add(macrosModal);
            }
        }

        int totalWithoutIgnoringZeroProteinPercentage = 0;
        int totalWithoutIgnoringZeroCarbPercentage = 0;
        int totalWithoutIgnoringZeroFatPercentage = 0;
        int totalWithoutIgnoringZero = 0;

        for(int i=0;i<modalData.size();i++) {
            MacrosModal macrosModal = modalData.get(i);
            if (macrosModal.getProteinPercentage() == 0 && macrosModal.getCarbPercentage() == 0 && macrosModal.getFatPercentage() == 0) {

            }
            else{
                totalWithoutIgnoringZeroProteinPercentage = totalWithoutIgnoringZeroProteinPercentage + macrosModal.getProteinPercentage();
                totalWithoutIgnoringZeroCarbPercentage = totalWithoutIgnoringZeroCarbPercentage + macrosModal.getCarbPercentage();
                totalWithoutIgnoringZeroFatPercentage = totalWithoutIgnoringZeroFatPercentage + macrosModal.getFatPercentage();
                totalWithoutIgnoringZero++;
            }
        }

        totalWithoutIgnoringZeroProteinPercentage = totalWithoutIgnoringZero>0?totalWithoutIgnoringZeroProteinPercentage/totalWithoutIgnoringZero:0;
        totalWithoutIgnoringZeroCarbPercentage = totalWithoutIgnoringZero>0?totalWithoutIgnoringZeroCarbPercentage/totalWithoutIgnoringZero:0;
        totalWithoutIgnoringZeroFatPercentage = totalWithoutIgnoringZero>0?100-(totalWithoutIgnoringZeroProteinPercentage+totalWithoutIgnoringZeroCarbPercentage):0;

        PieChartMacroRatioAvg pieChartMacroRatioAvg = new PieChartMacroRatioAvg();
        pieChartMacroRatioAvg.setProteinPt(totalWithoutIgnoringZeroProteinPercentage);
        pieChartMacroRatioAvg.setCarbPt(totalWithoutIgnoringZeroCarbPercentage);
        pieChartMacroRatioAvg.setFatPt(totalWithoutIgnoringZeroFatPercentage);
        // The range text is built by the same walk as the dates above, so it names the window that
        // was actually averaged.
        pieChartMacroRatioAvg.setDateRange(getDateRangeBasedOnDaysPrevious(days));
        return pieChartMacroRatioAvg;
    }


    /**
     * Returns whole days from d1 to d2. The millisecond gap is converted with truncation toward
     * zero, so 36 hours gives 1, and a d2 earlier than d1 gives a negative count. Both dates must
     * be non-null.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
