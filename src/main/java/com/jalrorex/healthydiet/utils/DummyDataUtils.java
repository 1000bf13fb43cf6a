/*
 * Builds placeholder chart data: ten-day date labels paired with random values, fixed macro totals
 * and averages, and fixed meal calorie splits. The date helper walks a Calendar back one day per
 * step starting from today, and each random helper fills ten values. The date list and each value
 * list therefore have the same length and line up index by index. Every call creates new objects
 * and new random values; nothing is kept between calls.
 */
package com.jalrorex.healthydiet.utils;

import app.nutrition.DailyMealSummary;
import com.jalrorex.healthydiet.model.MyMacroReportModalCurrent;
import com.jalrorex.healthydiet.model.NutrientDummyData;
import com.jalrorex.healthydiet.model.dummy.MyBurnedDataDummy;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class DummyDataUtils {

    /**
     * Pairs ten dd/MM labels, newest first, with ten random floats from 0 to 2899; both helpers
     * run exactly ten iterations, which keeps the two list sizes equal.
     */
    public static NutrientDummyData getNutrientDummyData() {

        List<String> mDatesList = getDatesBasedOnDaily();
        List<Float> mValueList = getNutrientDummy();

        NutrientDummyData nutrientDummyData = new NutrientDummyData();
        nutrientDummyData.setDatesList(mDatesList);
        nutrientDummyData.setValueList(mValueList);

        return nutrientDummyData;
    }

    public static MyBurnedDataDummy myBurnedDataDummy() {
        MyBurnedDataDummy myBurnedDataDummy = new MyBurnedDataDummy();

        // The steps list and the workout list are drawn by separate calls, so the two series hold
        // independent random values for the same day.
        List<String> mDatesList = getDatesBasedOnDaily();
        List<Integer> mValueList = getBurnedDataDummy();
        List<Integer> myValueList = getBurnedDataDummy();

        myBurnedDataDummy.setDayaList(mDatesList);
        myBurnedDataDummy.setStepsBurnList(mValueList);
        myBurnedDataDummy.setWorkoutBurnedList(myValueList);

        return myBurnedDataDummy;
    }


    /**
     * All figures are fixed with no randomness, so repeated calls return equal contents in new
     * objects.
     */
    public static MyMacroReportModalCurrent getDummyMacro() {
        MyMacroReportModalCurrent myMacroReportModal = new MyMacroReportModalCurrent();
        myMacroReportModal.setTotalCalorieCurrent(1155);
        myMacroReportModal.setTotalCarbCurrent(160);
        myMacroReportModal.setTotalProteinCurrent(50);
        myMacroReportModal.setTotalFatCurrent(39);

        myMacroReportModal.setAvgCalorie(1600);
        myMacroReportModal.setAvgCarb(180);
        myMacroReportModal.setAvgProtein(67);
        myMacroReportModal.setAvgFat(31);
        myMacroReportModal.setAvgSugar(40);
        myMacroReportModal.setAvgFiber(35);
        myMacroReportModal.setAvgCalcium(1109);
        myMacroReportModal.setAvgSodium(1209);

        return myMacroReportModal;
    }

    /**
     * Sets the same fields as getDummyMacro with different fixed numbers, giving a second period
     * to compare against.
     */
    public static MyMacroReportModalCurrent getDummyMacroPrevious() {
        MyMacroReportModalCurrent myMacroReportModal = new MyMacroReportModalCurrent();
        myMacroReportModal.setTotalCalorieCurrent(840);
        myMacroReportModal.setTotalCarbCurrent(139);
        myMacroReportModal.setTotalProteinCurrent(35);
        myMacroReportModal.setTotalFatCurrent(17);

        myMacroReportModal.setAvgCalorie(1560);
        myMacroReportModal.setAvgCarb(189);
        myMacroReportModal.setAvgProtein(70);
        myMacroReportModal.setAvgFat(31);
        myMacroReportModal.setAvgSugar(47);
        myMacroReportModal.setAvgFiber(31);
        myMacroReportModal.setAvgCalcium(1309);
        myMacroReportModal.setAvgSodium(909);

        return myMacroReportModal;
    }

    public static DailyMealSummary getDummyMealDistribution() {
        DailyMealSummary mealDistributionModal = new DailyMealSummary();

        // The four meal values add up to the total (30+40+10+20=100), so each one equals its share
        // of the total in percent.
        mealDistributionModal.totalCalorie = 100;
        mealDistributionModal.breakfastCalorie = 30;
        mealDistributionModal.lunchCalorie = 40;
        mealDistributionModal.snackCalorie = 10;
        mealDistributionModal.dinnerCalorie = 20;

        return mealDistributionModal;
    }

    public static DailyMealSummary getDummyMealDistributionPrevious() {
        DailyMealSummary mealDistributionModal = new DailyMealSummary();

        mealDistributionModal.totalCalorie = 100;
        // Here too the parts add up to the total: 40+30+15+15=100.
        mealDistributionModal.breakfastCalorie = 40;
        mealDistributionModal.lunchCalorie = 30;
        mealDistributionModal.snackCalorie = 15;
        mealDistributionModal.dinnerCalorie = 15;

        return mealDistributionModal;
    }

    public static List<NewMeasurement> getDummyDataForMeasurements(){
        List<NewMeasurement> newMeasurementList = new ArrayList<>();
        NewMeasurement newMeasurement;

        Calendar cal = Calendar.getInstance();
        // Moving one day forward first means the decrement at the top of the loop lands on today
        // in the first pass, so the ten dates run from today back to nine days ago, newest first.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        List<String> mDatesList = new ArrayList<>();
        List<Float> mValueList = new ArrayList<>();

        float minWaisValue = 35;

        //loop for last ten days
        for (int i = 0; i < 10; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            SimpleDateFormat sdd = new SimpleDateFormat("dd-MM-yyyy");
            String currentTime = sdd.format(cal.getTime());
            newMeasurement = new NewMeasurement();
            newMeasurement.setTag("waist");
            newMeasurement.setDate(currentTime);


            Random r = new Random();
            int firstRandInt = r.nextInt(2);
            // Each pass subtracts 0 or 1 from the running value before storing it. The first
            // stored value is 34 or 35, the tenth lies between 25 and 35, and values never rise as
            // the dates go further back.
            minWaisValue = minWaisValue - firstRandInt;
            newMeasurement.setValue(minWaisValue);

            newMeasurementList.add(newMeasurement);
        }

        return newMeasurementList;
    }

    private static List<String> getDatesBasedOnDaily() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        List<String> mDatesListX = new ArrayList<>();
        List<String> mDatesList = new ArrayList<>();
        //loop for last ten days
        for (int i = 0; i < 10; i++) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
            SimpleDateFormat sdd = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat shortDate = new SimpleDateFormat("dd/MM");
            String currentDate = sdd.format(cal.getTime());
            // Returned labels are day/month strings, newest first; for example today, then
            // yesterday, and so on for ten entries.
            String currentTime = shortDate.format(cal.getTime());

            mDatesListX.add(currentDate);
            mDatesList.add(currentTime);
        }

        return mDatesList;
    }

    private static List<Float> getNutrientDummy() {
        List<Float> newMeasurementList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Random r = new Random();
            // nextInt(2900) yields 0 to 2899 inclusive, which is then stored as a float.
            int firstRandInt = r.nextInt(2900);
            newMeasurementList.add((float) firstRandInt);
        }
        return newMeasurementList;
    }

    private static List<Integer> getBurnedDataDummy() {
        List<Integer> newMeasurementList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Random r = new Random();
            // nextInt(500) yields 0 to 499 inclusive.
            int firstRandInt = r.nextInt(500);
            newMeasurementList.add(firstRandInt);
        }
        return newMeasurementList;
    }
}
