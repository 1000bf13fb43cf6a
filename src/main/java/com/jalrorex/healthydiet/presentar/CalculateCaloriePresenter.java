/*
 * Turns weight, height, activity level, age and sex into a daily calorie target and a BMI, stores
 * the target in Prefs as both the current diet value and the daily goal, and replaces the stored
 * weight through WeightLoggerRepository. Results go back through CalculateCalorieView.
 * setCalculateCalorieView must be called before calculateDailyCalorie or saveWeight, because both
 * call the view without a null check.
 */
package com.jalrorex.healthydiet.presentar;

import android.content.Context;

import com.jalrorex.healthydiet.dao.WeightDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.repositry.WeightLoggerRepository;

import javax.inject.Inject;

public class CalculateCaloriePresenter {

    private CalculateCalorieView mCalculateCalorieView;
    private WeightLoggerRepository mWeightLoggerRepository;
    private Context mContext;

    @Inject
    public CalculateCaloriePresenter(Context mContext, AppDatabase appDatabase, WeightDao weightDao) {
        this.mContext = mContext;
        mWeightLoggerRepository = new WeightLoggerRepository(appDatabase, weightDao);
    }

    public void setCalculateCalorieView(CalculateCalorieView mCalculateCalorieView) {
        this.mCalculateCalorieView = mCalculateCalorieView;
    }

    /**
     * Worked example for a male with weight 70, height 1.75, activity 1.2 and age 30: result = 959
     * + 66.47 + 875 = 1900.47, and subtracting 204 gives 1696.47. Multiplying by 1.2 gives
     * 2035.76, which is stored and reported as 2035 because the int cast truncates. The BMI is 70
     * / 3.0625 = 22.86.
     */
    public void calculateDailyCalorie(float mWeight, double mHeight, float mPhysicalActivityIntenstity, int mAge, boolean mIsMaleSelected) {
        double result = 0;
        double totalCalorie = 0;

        // A height of zero gives Infinity here, or NaN if weight is also zero, because the
        // division is done in double.
        float mBmi = (float) (mWeight / (mHeight * mHeight));

        if (mIsMaleSelected) {
            result = 13.7 * mWeight + 66.47 + mHeight * 100 * 5;
            double ageValue = mAge * 6.8;
            totalCalorie = (result - ageValue) * mPhysicalActivityIntenstity;
        } else {
            result = 9.6 * mWeight + 655.1 + mHeight * 100 * 1.8;
            double ageValue = mAge * 4.7;
            totalCalorie = (result - ageValue) * mPhysicalActivityIntenstity;
        }

        Prefs.setCurrentDietValue(mContext, (int) totalCalorie);
        Prefs.setDailyCalorieGoalValue(mContext, (int) totalCalorie);

        mCalculateCalorieView.calculatedBMI(mBmi);
        mCalculateCalorieView.totalCalorie((int) totalCalorie);
    }

    public void saveWeight(WeightLogger weightLogger) {
        // delete() runs first and addWeight second, and the view is then told true whatever either
        // call does.
        mWeightLoggerRepository.delete();
        mWeightLoggerRepository.addWeight(weightLogger);
        mCalculateCalorieView.weightAddedToDb(true);
    }

    public interface CalculateCalorieView {
        void calculatedBMI(float bmi);
        void weightAddedToDb(boolean isAdded);
        void totalCalorie(int dailyCalorie);
    }

}
