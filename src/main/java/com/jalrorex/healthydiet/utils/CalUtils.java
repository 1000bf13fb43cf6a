/*
 * Converts stored kilocalorie values into the unit chosen in the app preferences and supplies that
 * unit's label. A stored unit of "cal" leaves values unchanged. Any other stored unit is treated
 * as kilojoules and multiplied by 4.184.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.Locale;

public class CalUtils {

    public static String getCalUnit(Context context)
    {
        String unit = Prefs.getSelectedCalorieUnit(context);

        // The label depends on the device's default Locale country, not on the stored nation:
        // "Cals" for US and "kcal" elsewhere.
        if (unit.equals("cal")) {
            Locale current = Locale.getDefault();

            String country = current.getCountry();

            if (country.equals("US")) return "Cals";

            return "kcal";

        }
        else
        {
            return "KJ";
        }
    }

    // kcal to kJ: 1 kcal = 4.184 kJ
    public static int getConvertedCalorie(Context context, int calorie)
    {
        String unit = Prefs.getSelectedCalorieUnit(context);

        if (unit.equals("cal")) {
            return calorie;
        }
        else
        {
            // The int cast truncates toward zero: 250 becomes 1046.0 and then 1046, and 1 becomes
            // 4.184 and then 4.
            double kcal = (double)calorie*4.184;
            return (int)kcal;
        }
    }

    public static float getConvertedCalorieWithFloat(Context context, double calorie)
    {
        String unit = Prefs.getSelectedCalorieUnit(context);

        if (unit.equals("cal")) {
            return (float)calorie;
        }
        else
        {
            // The float variants keep the fraction, so 1 becomes about 4.184 instead of 4.
            double kcal = calorie*4.184;
            return (float)kcal;
        }
    }

    public static float getConvertedCalorieInFloat(Context context, float calorie)
    {
        String unit = Prefs.getSelectedCalorieUnit(context);

        if (unit.equals("cal")) {
            return calorie;
        }
        else
        {
            double kcal = calorie*4.184;
            return (float)kcal;
        }
    }

}
