/*
 * Builds water-intake chart data for three time ranges. getStatData picks a helper by duration.
 * Each helper lists date keys newest first, grouped per day, week or month, and writes the
 * matching x-axis labels into the stat object. getStatData then reads glass counts for each date
 * from the WaterDao and sums them per group into y values for every group. It keeps separate label
 * and value lists for groups above zero, and finally fills in the average and maximum of those
 * positive values.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.model.stats.StatDataMaths;
import com.jalrorex.healthydiet.model.stats.WaterDataStat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WaterDataUtils {
    /**
     * The duration passed to getStatData is compared to these with equals, so it must match one
     * exactly. The fields are not final, so reassigning them changes which strings are accepted.
     */
    public static String DAILY = "daily";
    public static String WEEKLY = "weekly";
    public static String MONTHLY = "monthly";

    /**
     * Returns one stat object whose y values cover every group, zeros included: 60 for daily, 52
     * for weekly and 12 for monthly. The history lists hold only groups with glasses counted,
     * newest first. Dates are passed to the DAO as yyyy-MM-dd strings. The selected nutrition name
     * is only forwarded to updateStatData.
     */
    public WaterDataStat getStatData(Context context, WaterDao foodDetailDao, String duration, String selectedNutrition)
    {
        WaterDataStat statData = new WaterDataStat();
        List<Float> yValues = new ArrayList<>();
        if(duration.equals(DAILY))
        {
            List<String> dates = getDatesBasedOnDaily(statData);
            List<String> history = new ArrayList<>();
            List<Float> historyData = new ArrayList<>();
            for(int i = 0;i<dates.size();i++)
            {
                String date = dates.get(i);
                WaterData waterData = foodDetailDao.getWaterData(date);
                // A label is added only with a positive value below, so labels and values stay paired.
                if(waterData != null && waterData.numberOfGlass > 0)
                {
                    try {
                        Date date1=new SimpleDateFormat("yyyy-MM-dd").parse(date);
                        if(date1 != null)
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                            history.add(sdf.format(date1));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if(waterData != null)
                {
                    // The count passes through a double and is stored as a float. A missing row
                    // still adds a zero y value, so the y values stay aligned with the 60 x
                    // labels.
                    double val = waterData.numberOfGlass;
                    if(val>0)
                    {
                        historyData.add((float)val);
                    }
                    yValues.add((float)val);
                }
                else
                {
                    yValues.add((float)0);
                }
            }
            statData.historyLabelList = history;
            statData.historyDataList = historyData;
            statData.yAxisValues = yValues;
        }
        else if(duration.equals(WEEKLY))
        {
            List<List<String>> dates = getDatesBasedOnWeekly(statData);
            List history = new ArrayList<>();
            List<Float> historyData = new ArrayList<>();
            for(int i = 0;i<dates.size();i++)
            {
                // Sums all glasses for the dates in this week; days with no row add nothing. The
                // first week may have fewer than seven dates.
                float weeklyValue=0;
                List<String> date = dates.get(i);
                for(int j = 0;j<date.size();j++) {
                    WaterData waterData = foodDetailDao.getWaterData(date.get(j));
                    if(waterData != null)
                    {
                        weeklyValue = weeklyValue + waterData.numberOfGlass;
                    }
                }
                if(weeklyValue>0) {
                    historyData.add(weeklyValue);
                    int len = date.size()-1;
                    // Dates are stored newest first, so index 0 is the latest day and the label
                    // reads latest-earliest, for example "21 Mar-15 Mar".
                    String startDateSt = date.get(0);
                    String endDateSt = date.get(len);
                    Date startDate, endDate;
                    try {
                        startDate=new SimpleDateFormat("yyyy-MM-dd").parse(startDateSt);
                        endDate=new SimpleDateFormat("yyyy-MM-dd").parse(endDateSt);
                        if(startDate != null && endDate != null) {
                            SimpleDateFormat startSDF = new SimpleDateFormat("dd MMM");
                            String startDateFormatSt = startSDF.format(startDate);
                            SimpleDateFormat endSDF = new SimpleDateFormat("dd MMM");
                            String endDateFormatSt = endSDF.format(endDate);
                            history.add(startDateFormatSt + "-" + endDateFormatSt);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Added for every week, zero or not, so the y values match the 52 x labels.
                yValues.add(weeklyValue);
            }
            statData.historyLabelList = history;
            statData.historyDataList = historyData;
            statData.yAxisValues = yValues;
        }
        else if(duration.equals(MONTHLY))
        {
            List<List<String>> dates = getDatesBasedOnMonthly(statData);
            List<String> history = new ArrayList<>();
            List<Float> historyData = new ArrayList<>();
            for(int i = 0;i<dates.size();i++)
            {
                float monthlyValue=0;
                List<String> date = dates.get(i);
                for(int j = 0;j<date.size();j++) {
                    WaterData waterData = foodDetailDao.getWaterData(date.get(j));
                    if(waterData != null)
                    {
                        monthlyValue = monthlyValue + waterData.numberOfGlass;
                    }
                }
                if(monthlyValue>0) {
                    Date date1 = null;
                    try {
                        // The first date is the newest in the month, which is enough because only
                        // the month name is shown.
                        date1=new SimpleDateFormat("yyyy-MM-dd").parse(date.get(0));
                        if(date1 != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
                            history.add(sdf.format(date1));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    historyData.add(monthlyValue);
                }
                yValues.add(monthlyValue);
            }
            statData.historyLabelList = history;
            statData.historyDataList = historyData;
            statData.yAxisValues = yValues;
        }
        // Runs after the branch, so the average and maximum come from the positive history values
        // only.
        statData = updateStatData(context,statData,selectedNutrition,duration);
        return statData;
    }

    /**
     * Sets avgValue from StatDataMaths and max from the largest history value. With an empty
     * history both are left as they were, since Collections.max throws on an empty list.
     */
    private WaterDataStat updateStatData(Context context,WaterDataStat statData,String nutrition,String duration)
    {
        List<Float> historyList = statData.historyDataList;
        if(historyList.size()>0)
        {
            StatDataMaths statDataMaths = new StatDataMaths();
            double avg = statDataMaths.getAvg(historyList);
            statData.avgValue=(float)avg;
            float maxGoal =  Collections.max(historyList);
            statData.max=maxGoal;
        }
        return statData;
    }

    /**
     * Picks a total by exact, case-sensitive nutrient name, each computed by a new
     * GetTotalNutritionDataUtils over the given foods; for example, "Protein" calls
     * calculateTotalProtien.
     */
    private double getValuesBasedOnType(List<FoodDetail> foodDetails,String selectedNutrition){
        if(selectedNutrition.equals("Calories"))
            return new GetTotalNutritionDataUtils().calculateTotalCalorie(foodDetails);
        else if(selectedNutrition.equals("Protein"))
            return new GetTotalNutritionDataUtils().calculateTotalProtien(foodDetails);
        else if(selectedNutrition.equals("Carb"))
            return new GetTotalNutritionDataUtils().calculateTotalCarbs(foodDetails);
        else if(selectedNutrition.equals("Fat"))
            return new GetTotalNutritionDataUtils().calculateTotalFat(foodDetails);
        else if(selectedNutrition.equals("Sugar"))
            return new GetTotalNutritionDataUtils().calculateTotalSugar(foodDetails);
        else if(selectedNutrition.equals("Fiber"))
            return new GetTotalNutritionDataUtils().calculateTotalFibers(foodDetails);
        else if(selectedNutrition.equals("Calcium"))
            return new GetTotalNutritionDataUtils().calculateTotalCalcium(foodDetails);
        else if(selectedNutrition.equals("Iron"))
            return new GetTotalNutritionDataUtils().calculateTotalIron(foodDetails);
        else if(selectedNutrition.equals("Saturated Fat"))
            return new GetTotalNutritionDataUtils().calculateTotalSaturatedFat(foodDetails);
        else if (selectedNutrition.equals("Monounsaturated Fat"))
            return new GetTotalNutritionDataUtils().calculateTotalMonoSaturatedFat(foodDetails);
        // Any other name, including a different case such as "calories", gives zero.
        return 0;
    }

    /**
     * Returns 60 date keys, starting with today and going back one day each, and stores matching
     * dd/MM labels as the x axis.
     */
    private List<String> getDatesBasedOnDaily(WaterDataStat statData) {
        Calendar calendar = Calendar.getInstance();
        // Moves one day ahead because the loop steps back before formatting, so the first key is
        // today and the last is 59 days ago.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int perViewValue = 60;
        List<String> dateList = new ArrayList<>();
        List<String> label = new ArrayList<>();
        for(int i = 0;i<perViewValue;i++)
        {
            calendar.add(Calendar.DATE, -1);
            String dateId = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            String labelCustom = new SimpleDateFormat("dd/MM").format(calendar.getTime());
            dateList.add(dateId);
            label.add(labelCustom);
        }
        statData.xAxisValues=label;
        return dateList;
    }

    private List<List<String>> getDatesBasedOnMonthly(WaterDataStat statData) {
        List<List<String>> finalList = new ArrayList<>();
        List<String> label = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Only the label comes from this calendar; the dates themselves are built from lastDateCal
        // below.
        calendar.set(Calendar.DATE, 1);
        Date firstDate = calendar.getTime();
        String labelCustom = new SimpleDateFormat("MMM").format(calendar.getTime());
        label.add(labelCustom);
        Date currentDate = new Date();
        // This is the number of steps from today back to the 1st: on the 5th it is 4, giving five
        // dates in the first group.
        int daysDiff = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        List<String> dates = new ArrayList<>();
        Calendar lastDateCal = Calendar.getInstance();
        String dateId = new SimpleDateFormat("yyyy-MM-dd").format(lastDateCal.getTime());
        dates.add(dateId);
        for(int i = 0;i<daysDiff;i++)
        {
            lastDateCal.add(Calendar.DATE, -1);
            dateId = new SimpleDateFormat("yyyy-MM-dd").format(lastDateCal.getTime());
            dates.add(dateId);
        }
        finalList.add(dates);
        Calendar date = Calendar.getInstance();
        // date starts on the day before the oldest date so far, which is the last day of the
        // previous month. It is used only to size and name each month.
        date.setTime(lastDateCal.getTime());
        date.add(Calendar.DATE, -1);
        // Adds 11 full months after the partial current month, giving 12 groups and 12 labels,
        // with the current month first.
        for(int i = 1;i<12;i++)
        {
            List<String> singleMonth = new ArrayList<>();
            // Worked example: on 5 March in a non-leap year, date is 28 February, so 28 keys from
            // 28 down to 1 February are added. date then moves back 28 days to 31 January.
            int daysInMonth = date.getActualMaximum(Calendar.DAY_OF_MONTH);
            String month = new SimpleDateFormat("MMM").format(date.getTime());
            for(int j = 0;j<daysInMonth;j++)
            {
                lastDateCal.add(Calendar.DATE, -1);
                dateId = new SimpleDateFormat("yyyy-MM-dd").format(lastDateCal.getTime());
                singleMonth.add(dateId);
            }
            // Step back to the last day of the previous month
            date.add(Calendar.DATE, -daysInMonth);
            label.add(month);
            finalList.add(singleMonth);
        }
        statData.xAxisValues=label;
        return finalList;
    }

    /**
     * Returns 52 groups: the current week from today back to Sunday, then 51 full seven-day weeks
     * going back from the Saturday before it.
     */
    private List<List<String>> getDatesBasedOnWeekly(WaterDataStat statData) {
        List<List<String>> finalList = new ArrayList<>();
        List<String> label = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Date lastDate = calendar.getTime();
        String lastDateSt = new SimpleDateFormat("dd").format(lastDate);
        // This picks the latest Sunday on or before today. The first label joins that
        // Sunday's day with today's, for example "15-18".
        calendar.add(Calendar.DATE, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        Date firstDate = calendar.getTime();
        String labelCustom=new SimpleDateFormat("dd").format(firstDate)+"-"+lastDateSt;
        label.add(labelCustom);
        Date currentDate = new Date();
        // This counts whole days from today's day of week. A Sunday-to-Wednesday span
        // gives 3 steps and 4 dates.
        int daysDiff = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<String> dates = new ArrayList<>();
        Calendar lastDateCal = Calendar.getInstance();
        String dateId = new SimpleDateFormat("yyyy-MM-dd").format(lastDateCal.getTime());
        dates.add(dateId);
        for(int i = 0;i<daysDiff;i++)
        {
            lastDateCal.add(Calendar.DATE, -1);
            dateId = new SimpleDateFormat("yyyy-MM-dd").format(lastDateCal.getTime());
            dates.add(dateId);
        }
        finalList.add(dates);
        for(int i = 1;i<52;i++)
        {
            List<String> singleWeek = new ArrayList<>();
            labelCustom="";
            // lastDateCal keeps moving back across weeks, so each inner pass starts on the day
            // before the previous group's oldest date.
            for(int j = 0;j<7;j++)
            {
                lastDateCal.add(Calendar.DATE, -1);
                // The first step is the week's latest day and the seventh is its earliest, so a
                // label reads latest-earliest, for example "14-08" for Saturday 14 back to Sunday
                // 8.
                if(j==0)
                {
                    String labelNo = new SimpleDateFormat("dd").format(lastDateCal.getTime());
                    labelCustom+=labelNo;
                }
                if(j==6)
                {
                    String labelNo = new SimpleDateFormat("dd").format(lastDateCal.getTime());
                    labelCustom+="-"+labelNo;
                }
                dateId = new SimpleDateFormat("yyyy-MM-dd").format(lastDateCal.getTime());
                singleWeek.add(dateId);
            }
            label.add(labelCustom);
            finalList.add(singleWeek);
        }
        statData.xAxisValues = label;
        return finalList;
    }

    /**
     * Converts the millisecond gap to whole days, truncating: 36 hours gives 1. The result is
     * negative when d1 is after d2.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
