/*
 * Stores and reads the app's user settings, goals, flags and saved selections in one private
 * SharedPreferences file, through static getter and setter pairs that each map to a single string
 * key. Each method takes a Context only to reach getPrefs, which opens the file once and caches it
 * in a static field, so later calls reuse that instance whatever context they pass. Getters return
 * a fixed fallback when a key was never written, and that fallback differs per key: 0, -1, 1,
 * 5000, true, false, an empty string, a unit name or null. Most setters write with apply, and two
 * int setters use commit. No call order is needed between methods, but a key must be read back
 * with the same type it was written with.
 */
package com.jalrorex.healthydiet.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.util.Set;

/**
 * The androidx Keep annotation marks the class for the shrinker's keep rules, so code shrinking
 * does not strip or rename it.
 */
@Keep
public class Prefs {

    /**
     * Holds the single preferences instance shared by every method here; it stays null until the
     * first getPrefs call fills it.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Name of the backing preferences file. Changing this text would open a new, empty file, so
     * every getter would fall back to its default value.
     */
    private static final String PREFS_KEY = "calorie_prefs";
    /**
     * Each key's text, not the constant's name, is what identifies saved data on the device.
     * Changing a key's text leaves the old value behind and makes its getter return the default.
     */
    private static final String IS_FIRST_TIME = "is_first_time";
    private static final String WEIGHT = "weight";
    private static final String GOAL_VALUE = "goal_value";
    private static final String WEIGHT_MEASURE = "measure_unit";
    /**
     * This is the only public key, so code outside this class can refer to it, for example to
     * compare against a changed key. The value is written with putInt, so any direct read must use
     * getInt.
     */
    public static final String CURRENT_CALORIE_INTAKE = "current_calorie_intake";
    /**
     * The stored key text is "token" rather than something built from the constant name. Values
     * written by setDailyCalorieGoalValue live under that exact string, and getDailyCalorieValue
     * finds them only there.
     */
    private static final String DAILY_CALORIE_GOAL_VALUE = "token";
    private static final String CALORIE_UNIT = "calorie_unit";
    private static final String LENGTH_UNIT = "length_unit";
    private static final String SERVING_UNIT = "serving_unit";
    private static final String MEAL_ARRY = "meal_array";
    private static final String EXCLUDE_BURNED_KCAL = "exclude_burned_kcal";
    private static final String IS_DAILY_CALORIE_CALCULATED = "is_daily_calorie_calculated";
    private static final String IS_DAILY_CALORIE_GOAL_SELECTED = "is_daily_calorie_is_goal_selected";
    private static final String DAILY_PROTEIN_INTAKE = "daily_protein_intake";
    private static final String DAILY_CARBS_INTAKE = "daily_carbs_intake";
    private static final String DAILY_FAT_INTAKE = "daily_fat_intake";
    private static final String ALL_ALARM = "all_alarm";
    private static final String IS_DIET_ALARM_SET = "is_diet_alarm_set";
    private static final String DIET_PLAN_DAYS = "diet_plan_days";
    private static final String IS_DIET_PLAN_INFO_VIEWED = "is_diet_plan_viewed";
    private static final String IS_SET_UP_DONE = "is_set_up_done";
    private static final String IS_APP_PURCHASED = "is_app_purchased";
    private static final String PURSCHASED_ITEM = "purchashed_item";
    private static final String IS_APP_RATED = "is_App_rated";
    private static final String SELECTED_QUERIES = "selected_queries";
    private static final String DIET_PLAN_CREATED = "diet_plan_created";
    private static final String NEW_PLAN = "new_plan";
    private static final String DIET_PLAN_MAP = "diet_plan_map";
    private static final String DIET_PLAN_DIET = "diet_plan_diet";
    private static final String DIET_PLAN_HEALTH = "diet_plan_health";
    /**
     * Saved nationality values are found only under this exact key text, so it must stay as
     * written for existing data to load.
     */
    private static final String NATIONALITY = "nationlity";
    private static final String IS_NATIONALITY_ADDED = "is_nationality_added";
    private static final String BREAKFAST_TIME = "breakfast_time";
    private static final String LUNCH_TIME = "lunch_time";
    private static final String DINNER_TIME = "dinner_time";
    private static final String SNACS_TIME = "snacs_time";
    private static final String IS_FIRST_FOOD_ADDED = "is_first_food_added";
    private static final String IS_FIRST_EXERCISE_ADDED = "is_first_exercise_added";
    private static final String IS_MEASUREMENT_ADDED = "is_measurement_added";
    private static final String MEASUREMENT_ARRAY = "measurement_array";
    private static final String EXERCISE_ARRAY = "exercise_array";
    private static final String DAYS_LIST = "days_list";
    private static final String IS_ALARM_SET = "is_alarm_set";
    private static final String LUNCH_REMINDER_ENABLED = "lunch_reminder_enabled";
    private static final String SNACS_REMINDER_ENABLED = "snacs_reminder_enabled";
    private static final String DINNER_REMINDER_ENABLED = "dinner_reminder_enabled";
    private static final String BREAKFAST_REMINDER_ENABLED = "breakfast_reminder_enabled";
    private static final String ALL_REMINDER_ENABLED = "all_reminder_enabled";
    private static final String FASTING_STARTING_DATE = "fasting_starting_date";
    private static final String IS_INTERMITTEN_FASTING = "is_intermittent_fasting";
    private static final String NON_PERSONALISED_PLAN_ACTIVATED = "non_personalised_plan_activated";
    private static final String DIET_PLAN_STARTING_DATE = "diet_plan_starting_date";
    private static final String SELECTED_QUERIES_NON_VEG = "selected_queries_non_veg";
    private static final String FOOD_TYPE = "food_type";
    private static final String SELECTED_FOOD_TYPE = "selected_food_type";
    private static final String IS_DIET_APP_PURCHASED = "is_diet_app_purchased";
    private static final String IS_NEW_DIET_PLAN_SAVED = "is_new_diet_plan_saved";
    private static final String SELECTED_DIET_PLAN = "selected_diet_plan";
    private static final String WEIGHT_LOSS_TYPE = "weight_loss_type";
    private static final String SAVED_INDIAN_CUISINE = "saved_indian_cuisine";
    private static final String SAVED_ALLERGIES = "saved_allergies";
    private static final String IS_GOOGLE_FIT_CONNECTED = "is_google_fit_connected";
    private static final String MACROS_INDEX = "macros_index";
    private static final String IS_BRAND_ENABLED = "is_brand_enable";
    private static final String CUSTOM_MACROS_ENABLED = "custom_macros_enabled";
    private static final String CUSTOM_PROTEIN = "custom_protein";
    private static final String CUSTOM_CARB = "custom_carb";
    private static final String CUSTOM_FAT = "custom_fat";
    private static final String CUSTOM_MACROS_DIET = "custom_macros_diet";
    private static final String DIET_PLAN_WEIGHT_LOSS_GOAL = "diet_plan_weight_loss_goal";
    private static final String IS_DAILY_WORKOUT_GOL_ADDED = "is_daily_workout_goal_added";
    private static final String DAILY_WORKOUT_CALORIE_BURN_GOAL = "daily_calorie_burn_goal";
    private static final String IS_PERSONLISED_DIET_PLAN_ACTIVITAED = "is_personalised_diet_plan_activated";
    private static final String IS_FITBIT_CONNECT = "is_fitbit_connect";
    private static final String FITBIT_TOKEN = "fitbit_token";
    private static final String FITBIT_USER_ID = "fitbit_user_id";
    private static final String BMI_CALCULATED_CALORIE = "bmi_calculated_calorie";
    /**
     * Only the Fitbit refresh-token getter and setter use this key, even though its text names no
     * service.
     */
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String AUTO_SYNC_ENABLED = "auto_sync_enabled";
    /**
     * Kept apart from IS_DIET_ALARM_SET, so the steps flag and the diet flag are stored as two
     * separate booleans.
     */
    private static final String IS_STEPS_ALARM_SET = "is_steps_alarm_set";
    /**
     * Paired with getLong and putLong. Reading this key with getInt would throw
     * ClassCastException, because SharedPreferences checks the stored type.
     */
    private static final String LAST_NOTIFICATION_TIME = "last_notification_time";
    private static final String NATIONALITY_INDEX = "nationality_index";
    private static final String BOOST_DIALOG_VIEWED = "boost_dialog_viewed";
    private static final String SELECTED_DIET_INDEX = "selected_diet_index";
    private static final String SELECTED_INGRED = "selected_ingreds";
    private static final String SELECTED_TIME = "selected_time";
    private static final String DAILY_STEPS_GOAL = "daily_steps_goal";
    /**
     * Holds a float, as do CURRENT_WEIGHT_AFTER_UPDATED and no other key here, so both must be
     * read with getFloat.
     */
    private static final String CURRENT_WEIGHT = "current_weight";
    private static final String SELECTED_QUERIES_DIET_PLAN = "selected_queries_custom_plan";
    private static final String IS_NEW_VERSION = "is_new_version";
    private static final String SELECTED_INDEX = "selected_index";
    private static final String WATER_GOAL = "water_goal";
    private static final String WATER_GOAL_MEASURE = "water_goal_measure";
    private static final String WATER_GOAL_MEASURE_ML = "water_goal_measure_ml";
    private static final String WATER_TRACKER_UI = "water_tracker_ui";
    private static final String CURRENT_WEIGHT_AFTER_UPDATED = "current_weight_after_updated";
    private static final String IS_DISPLAY_GETTING_STARTED = "is_display_getting_started";


    /**
     * Returns the cached instance, opening the file on the first call. Only the first caller's
     * context is used to open it; later calls ignore their argument.
     */
    public static SharedPreferences getPrefs(Context context) {
        // The null check makes the lookup happen once per process while the static field is not
        // cleared. The file name and mode below are fixed, so every caller gets the same file.
        if (sharedPreferences == null) {
            // MODE_PRIVATE limits the file to this app's user id.
            sharedPreferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Writes the first-time flag with apply: the in-memory value changes at once, and the disk
     * write happens later on a background thread.
     */
    public static void setIsFirstTime(Context context, boolean isDataLoaded) {
        getPrefs(context).edit().putBoolean(IS_FIRST_TIME, isDataLoaded).apply();
    }

    /**
     * Defaults to true, so a fresh install or a cleared file counts as a first run until the
     * setter stores false.
     */
    public static boolean getIsFirstTime(Context context) {
        return getPrefs(context).getBoolean(IS_FIRST_TIME, true);
    }

    /**
     * Returns an empty string when no unit was saved. Unlike the length, calorie and serving
     * units, this key has no named fallback, so callers must handle "".
     */
    public static String getMeasureUnit(Context context) {
        return getPrefs(context).getString(WEIGHT_MEASURE, "");
    }

    /**
     * Writes the same WEIGHT_MEASURE key that getMeasureUnit reads. A null value removes the key,
     * which brings back the empty-string default.
     */
    public static void setWightMeasure(Context context, String value) {
        getPrefs(context).edit().putString(WEIGHT_MEASURE, value).apply();
    }

    /**
     * Uses commit instead of apply, so the calling thread waits until the value is on disk before
     * returning.
     */
    public static void setCurrentDietValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(CURRENT_CALORIE_INTAKE, value);
        // The boolean that commit returns is dropped, and the method returns nothing either way.
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored yet, for example on the first day before any intake
     * is recorded.
     */
    public static int getDailyCurrentDietValue(Context context) {
        return getPrefs(context).getInt(CURRENT_CALORIE_INTAKE, 0);
    }

    //get and save the goal value
    public static int getDailyWeightGoalValue(Context context) {
        // A default of -1 lets callers tell "never set" apart from a real goal of 0. A stored -1
        // reads back the same as an unset key.
        return getPrefs(context).getInt(GOAL_VALUE, -1);
    }

    /**
     * Uses apply, so a getDailyWeightGoalValue call made right after this returns the new value
     * even before the disk write ends.
     */
    public static void setDailyWeightGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(GOAL_VALUE, value);
        editor.apply();
    }

    /**
     * Like setCurrentDietValue, this blocks on commit. It writes the "token" key that
     * getDailyCalorieValue reads.
     */
    public static void setDailyCalorieGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DAILY_CALORIE_GOAL_VALUE, value);
        editor.commit();
    }

    /**
     * Returns 0 when no calorie goal was committed. This is a different key from the BMI-derived
     * calorie value read by getBMIDailyCalorieValue.
     */
    public static int getDailyCalorieValue(Context context) {
        return getPrefs(context).getInt(DAILY_CALORIE_GOAL_VALUE, 0);
    }

    /**
     * Falls back to "cal" when no unit was chosen, so callers always get a non-empty unit unless
     * an empty string was stored.
     */
    public static String getSelectedCalorieUnit(Context context) {
        return getPrefs(context).getString(CALORIE_UNIT, "cal");
    }

    public static void setSelectedCalorieUnit(Context context, String value) {
        getPrefs(context).edit().putString(CALORIE_UNIT, value).apply();
    }

    /**
     * Falls back to "Cm". The stored text is returned exactly as saved, so comparisons elsewhere
     * must match its case.
     */
    public static String getSelectedLengthUnit(Context context) {
        return getPrefs(context).getString(LENGTH_UNIT, "Cm");
    }

    public static void setSelectedLengthUnit(Context context, String value) {
        getPrefs(context).edit().putString(LENGTH_UNIT, value).apply();
    }

    /**
     * Falls back to "Gram" when no serving unit was saved.
     */
    public static String getServingUnit(Context context) {
        return getPrefs(context).getString(SERVING_UNIT, "Gram");
    }

    public static void setServingUnit(Context context, String value) {
        getPrefs(context).edit().putString(SERVING_UNIT, value).apply();
    }

    /**
     * Returns null, not an empty set, when no meals were saved, so callers must null-check. The
     * returned set comes from the preferences cache and should not be modified in place; build a
     * new set and pass it to setSavedMealList instead.
     */
    public static Set<String> getSavedMealList(Context context) {
        return getPrefs(context).getStringSet(MEAL_ARRY, null);
    }

    /**
     * Replaces the whole saved set in one write. A set has no order, so any insertion order the
     * caller relied on is not kept.
     */
    public static void setSavedMealList(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(MEAL_ARRY, list);
        editor.apply();
    }

    /**
     * Defaults to true, so burned calories are treated as excluded until the user stores false.
     */
    public static boolean getIsExcludeBurnedKCAL(Context context) {
        return getPrefs(context).getBoolean(EXCLUDE_BURNED_KCAL, true);
    }

    /**
     * Writes the same EXCLUDE_BURNED_KCAL key that getIsExcludeBurnedKCAL reads.
     */
    public static void setIsExculdeBurnedKCAL(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(EXCLUDE_BURNED_KCAL, value).apply();
    }

    /**
     * Defaults to false until the calculation step stores true.
     */
    public static boolean getIsDailyCalorieCalculated(Context context) {
        return getPrefs(context).getBoolean(IS_DAILY_CALORIE_CALCULATED, false);
    }

    public static void setIsDailyCalorieCalculated(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DAILY_CALORIE_CALCULATED, value).apply();
    }

    /**
     * A flag separate from IS_DAILY_CALORIE_CALCULATED; each is set on its own and neither setter
     * touches the other.
     */
    public static boolean getIsDailyCalorieGoalSelected(Context context) {
        return getPrefs(context).getBoolean(IS_DAILY_CALORIE_GOAL_SELECTED, false);
    }

    public static void setIsDailyCalorieGoalSelected(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DAILY_CALORIE_GOAL_SELECTED, value).apply();
    }

    /**
     * Each macro setter opens its own editor, so storing protein, carbs and fat takes three
     * separate apply calls, not one batched edit.
     */
    public static void setDailyProtienGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DAILY_PROTEIN_INTAKE, value);
        editor.apply();
    }

    /**
     * Returns 0 when no protein goal was stored. This differs from getCustomProteinValue, which
     * uses -1 for "unset".
     */
    public static int getDailyProteinValue(Context context) {
        return getPrefs(context).getInt(DAILY_PROTEIN_INTAKE, 0);
    }

    public static void setDailyCarbsGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DAILY_CARBS_INTAKE, value);
        editor.apply();
    }

    /**
     * Returns 0 when no carbs goal was stored.
     */
    public static int getDailyCarbsValue(Context context) {
        return getPrefs(context).getInt(DAILY_CARBS_INTAKE, 0);
    }

    public static void setDailyFatGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DAILY_FAT_INTAKE, value);
        editor.apply();
    }

    /**
     * Returns 0 when no fat goal was stored.
     */
    public static int getDailyFatValue(Context context) {
        return getPrefs(context).getInt(DAILY_FAT_INTAKE, 0);
    }

    /**
     * Reads ALL_ALARM with a default of false, so alarms count as not disabled until
     * setIsAllAlarmDisabled stores true.
     */
    public static boolean getAllAlarmDisabled(Context context) {
        return getPrefs(context).getBoolean(ALL_ALARM, false);
    }

    public static void setIsAllAlarmDisabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(ALL_ALARM, value).apply();
    }

    /**
     * Defaults to false until setIsDietAlarmSet stores true.
     */
    public static boolean getIsDietAlarmSet(Context context) {
        // This reads a different stored key from getIsStepsAlarmSet.
        return getPrefs(context).getBoolean(IS_DIET_ALARM_SET, false);
    }

    public static void setIsDietAlarmSet(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DIET_ALARM_SET, value).apply();
    }

    /**
     * Defaults to 1, not 0, when no day count was stored.
     */
    public static int getDietPlanDays(Context context) {
        return getPrefs(context).getInt(DIET_PLAN_DAYS, 1);
    }

    public static void setDietPlanDays(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DIET_PLAN_DAYS, value);
        editor.apply();
    }

    public static boolean getIsDietPlanInfoViewed(Context context) {
        return getPrefs(context).getBoolean(IS_DIET_PLAN_INFO_VIEWED, false);
    }

    public static void setIsDietPlanInfoViewed(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DIET_PLAN_INFO_VIEWED, value).apply();
    }

    /**
     * Defaults to false, so the set-up-done state stays off until the setter stores true.
     */
    public static boolean isSetUpDoneDialog(Context context) {
        return getPrefs(context).getBoolean(IS_SET_UP_DONE, false);
    }

    public static void setIsSetUpDoneDialog(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_SET_UP_DONE, value).apply();
    }

    /**
     * A purchase flag kept under its own key, apart from IS_DIET_APP_PURCHASED; setting one does
     * not change the other.
     */
    public static boolean getIsAppPurchased(Context context) {
        return getPrefs(context).getBoolean(IS_APP_PURCHASED, false);
    }

    public static void setIsAppPurchased(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_APP_PURCHASED, value).apply();
    }

    public static void setPurchasedItem(Context context, String value) {
        getPrefs(context).edit().putString(PURSCHASED_ITEM, value).apply();
    }

    /**
     * Returns null when nothing was stored, so callers must null-check before using the string.
     * Passing null to setPurchasedItem removes the key and restores this null result.
     */
    public static String getPurchasedItem(Context context) {
        return getPrefs(context).getString(PURSCHASED_ITEM, null);
    }

    public static boolean getIsAppRated(Context context) {
        return getPrefs(context).getBoolean(IS_APP_RATED, false);
    }

    public static void setIsAppRated(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_APP_RATED, value).apply();
    }

    /**
     * Returns null when no selection was saved. The returned set should be copied before any
     * change and written back through setSelectedQueries.
     */
    public static Set<String> getSelectedQuries(Context context) {
        return getPrefs(context).getStringSet(SELECTED_QUERIES, null);
    }

    public static void setSelectedQueries(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(SELECTED_QUERIES, list);
        editor.apply();
    }

    /**
     * Defaults to false until setIsDietPlanCreated stores true.
     */
    public static boolean getIsDietPlanCreated(Context context) {
        return getPrefs(context).getBoolean(DIET_PLAN_CREATED, false);
    }

    public static void setIsDietPlanCreated(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(DIET_PLAN_CREATED, value).apply();
    }

    /**
     * Defaults to false; stored under the key text "new_plan".
     */
    public static boolean getIsNewPlanActivated(Context context) {
        return getPrefs(context).getBoolean(NEW_PLAN, false);
    }

    public static void setIsNewPlanActivated(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(NEW_PLAN, value).apply();
    }

    /**
     * The plan map is kept as one string and defaults to null, while the health and diet strings
     * next to it default to "". Callers must therefore null-check this one.
     */
    public static String getDietPlanMap(Context context) {
        return getPrefs(context).getString(DIET_PLAN_MAP, null);
    }

    public static void setDietPlanMap(Context context, String value) {
        getPrefs(context).edit().putString(DIET_PLAN_MAP, value).apply();
    }

    /**
     * Returns "" when no health value was stored.
     */
    public static String getDietPlanHealth(Context context) {
        return getPrefs(context).getString(DIET_PLAN_HEALTH, "");
    }

    public static void setDietPlanHealth(Context context, String value) {
        getPrefs(context).edit().putString(DIET_PLAN_HEALTH, value).apply();
    }

    /**
     * Returns "" when no diet value was stored.
     */
    public static String getDietPlanDiet(Context context) {
        return getPrefs(context).getString(DIET_PLAN_DIET, "");
    }

    public static void setDietPlanDiet(Context context, String value) {
        getPrefs(context).edit().putString(DIET_PLAN_DIET, value).apply();
    }

    /**
     * Nationality text, its added flag and NATIONALITY_INDEX are three separate keys, each written
     * by its own setter, so updating one does not update the others.
     */
    public static void setNationality(Context context, String value) {
        getPrefs(context).edit().putString(NATIONALITY, value).apply();
    }

    public static String getNationality(Context context) {
        return getPrefs(context).getString(NATIONALITY, "");
    }

    /**
     * Defaults to false and is not derived from whether a nationality string exists.
     */
    public static boolean getIsNationalityAdded(Context context) {
        return getPrefs(context).getBoolean(IS_NATIONALITY_ADDED, false);
    }

    public static void setIsNationalityAdded(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_NATIONALITY_ADDED, value).apply();
    }

    /**
     * Each meal time is a plain string stored as given. The four getters return "" when unset, so
     * callers must parse and handle the empty case.
     */
    public static void setBreakfastTime(Context context, String value) {
        getPrefs(context).edit().putString(BREAKFAST_TIME, value).apply();
    }

    public static String getBreakFastTime(Context context) {
        return getPrefs(context).getString(BREAKFAST_TIME, "");
    }

    public static void setLunchTime(Context context, String value) {
        getPrefs(context).edit().putString(LUNCH_TIME, value).apply();
    }

    public static String getLunchTime(Context context) {
        return getPrefs(context).getString(LUNCH_TIME, "");
    }

    public static void setDinnerTime(Context context, String value) {
        getPrefs(context).edit().putString(DINNER_TIME, value).apply();
    }

    public static String getDinnerTime(Context context) {
        return getPrefs(context).getString(DINNER_TIME, "");
    }

    public static void setSnacsTime(Context context, String value) {
        getPrefs(context).edit().putString(SNACS_TIME, value).apply();
    }

    public static String getSnacsTime(Context context) {
        return getPrefs(context).getString(SNACS_TIME, "");
    }

    /**
     * Reads IS_MEASUREMENT_ADDED with a default of false.
     */
    public static boolean isFirstMeasurementAdded(Context context) {
        return getPrefs(context).getBoolean(IS_MEASUREMENT_ADDED, false);
    }

    public static void setIsFirstMeasurementAddded(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_MEASUREMENT_ADDED, value).apply();
    }

    /**
     * Defaults to false until setIsFirstFoodAddded stores true.
     */
    public static boolean isFirstFoodAdded(Context context) {
        return getPrefs(context).getBoolean(IS_FIRST_FOOD_ADDED, false);
    }

    public static void setIsFirstFoodAddded(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_FIRST_FOOD_ADDED, value).apply();
    }

    /**
     * Defaults to false until setIsFirstExerciseAddded stores true.
     */
    public static boolean isFirstExerciseAdded(Context context) {
        return getPrefs(context).getBoolean(IS_FIRST_EXERCISE_ADDED, false);
    }

    public static void setIsFirstExerciseAddded(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_FIRST_EXERCISE_ADDED, value).apply();
    }

    /**
     * Returns null when no measurements were saved. The set is unordered, and duplicate strings
     * collapse into one entry.
     */
    public static Set<String> getMeasurementList(Context context) {
        return getPrefs(context).getStringSet(MEASUREMENT_ARRAY, null);
    }

    public static void setMeasurementList(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(MEASUREMENT_ARRAY, list);
        editor.apply();
    }

    /**
     * Exercises are kept as one string, unlike measurements, which use a string set. The getter
     * returns "" when unset.
     */
    public static String getExerciseArray(Context context) {
        return getPrefs(context).getString(EXERCISE_ARRAY, "");
    }

    public static void setExerciseArray(Context context, String value) {
        getPrefs(context).edit().putString(EXERCISE_ARRAY, value).apply();
    }

    /**
     * Returns null when no days were saved; the set holds each day string at most once.
     */
    public static Set<String> getIsDaysList(Context context) {
        return getPrefs(context).getStringSet(DAYS_LIST, null);
    }

    public static void setDaysList(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(DAYS_LIST, list);
        editor.apply();
    }

    /**
     * Defaults to true, unlike the diet and steps alarm flags, which default to false.
     */
    public static boolean getIsAlarmSet(Context context) {
        return getPrefs(context).getBoolean(IS_ALARM_SET, true);
    }

    public static void setIsAlarmSet(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_ALARM_SET, value).apply();
    }

    /**
     * Each reminder flag defaults to true, so reminders count as enabled until a setter stores
     * false.
     */
    public static boolean getIsLunchReminderEnabled(Context context) {
        return getPrefs(context).getBoolean(LUNCH_REMINDER_ENABLED, true);
    }

    public static void setIsLunchReminderEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(LUNCH_REMINDER_ENABLED, value).apply();
    }

    public static boolean getIsDinnerReminderEnabled(Context context) {
        return getPrefs(context).getBoolean(DINNER_REMINDER_ENABLED, true);
    }

    public static void setIsDinnerReminderEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(DINNER_REMINDER_ENABLED, value).apply();
    }

    public static boolean getIsSnacsReminderEnabled(Context context) {
        return getPrefs(context).getBoolean(SNACS_REMINDER_ENABLED, true);
    }

    public static void setIsSnacsReminderEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(SNACS_REMINDER_ENABLED, value).apply();
    }

    public static boolean getIsBreakfastReminderEnabled(Context context) {
        return getPrefs(context).getBoolean(BREAKFAST_REMINDER_ENABLED, true);
    }

    public static void setIsBreakfastReminderEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(BREAKFAST_REMINDER_ENABLED, value).apply();
    }

    /**
     * ALL_REMINDER_ENABLED is its own stored flag, not computed from the four meal flags, so it
     * can disagree with them.
     */
    public static boolean getIsAllReminderEnabled(Context context) {
        return getPrefs(context).getBoolean(ALL_REMINDER_ENABLED, true);
    }

    public static void setIsAllReminderEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(ALL_REMINDER_ENABLED, value).apply();
    }

    /**
     * The date is kept as the caller's string, with no format check here; "" means no start date
     * was stored.
     */
    public static String getFastingStartingDate(Context context) {
        return getPrefs(context).getString(FASTING_STARTING_DATE, "");
    }

    /**
     * Writes the FASTING_STARTING_DATE key that getFastingStartingDate reads.
     */
    public static void setFastingDate(Context context, String value) {
        getPrefs(context).edit().putString(FASTING_STARTING_DATE, value).apply();
    }

    /**
     * Defaults to false until setIsIntermittentFasting stores true.
     */
    public static boolean getIsIntermittentFasting(Context context) {
        return getPrefs(context).getBoolean(IS_INTERMITTEN_FASTING, false);
    }

    public static void setIsIntermittentFasting(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_INTERMITTEN_FASTING, value).apply();
    }

    /**
     * Defaults to false. This flag and IS_PERSONLISED_DIET_PLAN_ACTIVITAED are separate keys, and
     * neither setter clears the other.
     */
    public static boolean getIsNonPersonalizedPlanActivated(Context context) {
        return getPrefs(context).getBoolean(NON_PERSONALISED_PLAN_ACTIVATED, false);
    }

    public static void setIsNonPersonalisedPlanActivated(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(NON_PERSONALISED_PLAN_ACTIVATED, value).apply();
    }

    /**
     * Returns "" when no start date was stored; the string is returned exactly as saved.
     */
    public static String getDietPlanStartingDate(Context context) {
        return getPrefs(context).getString(DIET_PLAN_STARTING_DATE, "");
    }

    public static void setDietPlanStartingDate(Context context, String value) {
        getPrefs(context).edit().putString(DIET_PLAN_STARTING_DATE, value).apply();
    }

    /**
     * Replaces the whole saved set under SELECTED_QUERIES_NON_VEG.
     */
    public static void setSelectedQueriesNonVeg(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(SELECTED_QUERIES_NON_VEG, list);
        editor.apply();
    }

    /**
     * Returns null when nothing was saved; kept separately from the SELECTED_QUERIES set.
     */
    public static Set<String> getSelectedQuriesNonVeg(Context context) {
        return getPrefs(context).getStringSet(SELECTED_QUERIES_NON_VEG, null);
    }

    /**
     * FOOD_TYPE and SELECTED_FOOD_TYPE are two distinct keys with their own setters.
     */
    public static void setFoodType(Context context, String value) {
        getPrefs(context).edit().putString(FOOD_TYPE, value).apply();
    }

    public static String getFoodType(Context context) {
        return getPrefs(context).getString(FOOD_TYPE, "");
    }

    /**
     * Defaults to false, separate from the IS_APP_PURCHASED flag.
     */
    public static boolean getIsDietAppPurchased(Context context) {
        return getPrefs(context).getBoolean(IS_DIET_APP_PURCHASED, false);
    }

    public static void setIsDietAppPurchased(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DIET_APP_PURCHASED, value).apply();
    }

    /**
     * Defaults to false until setIsNewDietPlansaved stores true.
     */
    public static boolean getIsNewDietPlanSaved(Context context) {
        return getPrefs(context).getBoolean(IS_NEW_DIET_PLAN_SAVED, false);
    }

    public static void setIsNewDietPlansaved(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_NEW_DIET_PLAN_SAVED, value).apply();
    }

    /**
     * Stores the plan as a string. The index stored by setSelectedDietPlanIndex lives under
     * another key and is not kept in step with it here.
     */
    public static void setSelectedDietPlan(Context context, String value) {
        getPrefs(context).edit().putString(SELECTED_DIET_PLAN, value).apply();
    }

    public static String getSelectedDietPlan(Context context) {
        return getPrefs(context).getString(SELECTED_DIET_PLAN, "");
    }

    /**
     * The string is stored as given; getWeightLossType returns "" when unset.
     */
    public static void setWeightLossType(Context context, String value) {
        getPrefs(context).edit().putString(WEIGHT_LOSS_TYPE, value).apply();
    }

    public static String getWeightLossType(Context context) {
        return getPrefs(context).getString(WEIGHT_LOSS_TYPE, "");
    }

    /**
     * Replaces the whole saved cuisine set.
     */
    public static void setSavedIndianList(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(SAVED_INDIAN_CUISINE, list);
        editor.apply();
    }

    /**
     * Returns null when nothing was saved.
     */
    public static Set<String> getSavedIndianList(Context context) {
        return getPrefs(context).getStringSet(SAVED_INDIAN_CUISINE, null);
    }

    /**
     * Replaces the whole saved allergies set in one apply call.
     */
    public static void setSavedAllergiesList(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(SAVED_ALLERGIES, list);
        editor.apply();
    }

    /**
     * Returns null, not an empty set, when no allergies were saved.
     */
    public static Set<String> getSavedAllergiesList(Context context) {
        return getPrefs(context).getStringSet(SAVED_ALLERGIES, null);
    }

    /**
     * Defaults to true, so the getting-started view counts as pending until false is stored.
     */
    public static boolean isDisplayGettingStarted(Context context) {
        return getPrefs(context).getBoolean(IS_DISPLAY_GETTING_STARTED, true);
    }

    public static void setIsDisplayGettingStarted(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DISPLAY_GETTING_STARTED, value).apply();
    }

    /**
     * Defaults to false. This flag and the Fitbit connect flag are separate keys.
     */
    public static boolean getIsGoogleFitConnected(Context context) {
        return getPrefs(context).getBoolean(IS_GOOGLE_FIT_CONNECTED, false);
    }

    public static void setIsGoogleFitConnected(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_GOOGLE_FIT_CONNECTED, value).apply();
    }

    /**
     * A default of -1 means no macros choice was stored; 0 is a valid stored index.
     */
    public static int getMacrosIndex(Context context) {
        return getPrefs(context).getInt(MACROS_INDEX, -1);
    }

    public static void setMacrosIndex(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(MACROS_INDEX, value);
        editor.apply();
    }

    /**
     * Defaults to true until setIsBrandEnabled stores false.
     */
    public static boolean getIsBrandEnabled(Context context) {
        return getPrefs(context).getBoolean(IS_BRAND_ENABLED, true);
    }

    public static void setIsBrandEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_BRAND_ENABLED, value).apply();
    }

    /**
     * The enabled flag is stored apart from the custom protein, carb and fat values, so those
     * values stay saved when the flag is turned off.
     */
    public static boolean getIsCustomMacrosEnabled(Context context) {
        return getPrefs(context).getBoolean(CUSTOM_MACROS_ENABLED, false);
    }

    public static void setIsCustomMacrosEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(CUSTOM_MACROS_ENABLED, value).apply();
    }

    /**
     * Returns -1 when no custom protein value was stored, unlike the daily macro goals, which
     * default to 0.
     */
    public static int getCustomProteinValue(Context context) {
        return getPrefs(context).getInt(CUSTOM_PROTEIN, -1);
    }

    public static void setCustomProteinValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(CUSTOM_PROTEIN, value);
        editor.apply();
    }

    /**
     * Returns -1 when no custom carb value was stored.
     */
    public static int getCustomCarbValue(Context context) {
        return getPrefs(context).getInt(CUSTOM_CARB, -1);
    }

    public static void setCustomCarbValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(CUSTOM_CARB, value);
        editor.apply();
    }

    /**
     * Returns -1 when no custom fat value was stored.
     */
    public static int getCustomFatValue(Context context) {
        return getPrefs(context).getInt(CUSTOM_FAT, -1);
    }

    public static void setCustomFatValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(CUSTOM_FAT, value);
        editor.apply();
    }

    /**
     * Reads CUSTOM_MACROS_DIET with a default of -1 when no index was stored.
     */
    public static int getMacrosDietIndex(Context context) {
        return getPrefs(context).getInt(CUSTOM_MACROS_DIET, -1);
    }

    public static void setMacrosDietIndex(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(CUSTOM_MACROS_DIET, value);
        editor.apply();
    }

    /**
     * Defaults to 1 when no weight-loss goal was stored.
     */
    public static int getDietPlanWeightLossGoal(Context context) {
        return getPrefs(context).getInt(DIET_PLAN_WEIGHT_LOSS_GOAL, 1);
    }

    public static void setDietPlanWeightLossGoal(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DIET_PLAN_WEIGHT_LOSS_GOAL, value);
        editor.apply();
    }

    /**
     * Defaults to false. The goal value is read separately by getDailyWorkoutGoalValue.
     */
    public static boolean getIsDailyWorkoutGoalAdded(Context context) {
        return getPrefs(context).getBoolean(IS_DAILY_WORKOUT_GOL_ADDED, false);
    }

    public static void setIsDailyWorkoutGolAdded(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_DAILY_WORKOUT_GOL_ADDED, value).apply();
    }

    public static void setDailyWorkoutGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DAILY_WORKOUT_CALORIE_BURN_GOAL, value);
        editor.apply();
    }

    /**
     * Returns 0 when no workout calorie-burn goal was stored.
     */
    public static int getDailyWorkoutGoalValue(Context context) {
        return getPrefs(context).getInt(DAILY_WORKOUT_CALORIE_BURN_GOAL, 0);
    }

    /**
     * Defaults to false until setIsPersonalisedDietPlanActivated stores true.
     */
    public static boolean getIsPersonalisedDietPlanActivated(Context context) {
        return getPrefs(context).getBoolean(IS_PERSONLISED_DIET_PLAN_ACTIVITAED, false);
    }

    public static void setIsPersonalisedDietPlanActivated(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_PERSONLISED_DIET_PLAN_ACTIVITAED, value).apply();
    }

    /**
     * Reads the same IS_FITBIT_CONNECT key that setIsFitBitConnect writes, with a default of
     * false.
     */
    public static boolean getIsFitBITEnabled(Context context) {
        return getPrefs(context).getBoolean(IS_FITBIT_CONNECT, false);
    }

    public static void setIsFitBitConnect(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_FITBIT_CONNECT, value).apply();
    }

    /**
     * Returns "" when no token was stored; the token, user id and refresh token are each written
     * by their own setter.
     */
    public static String getFitBitToken(Context context) {
        return getPrefs(context).getString(FITBIT_TOKEN, "");
    }

    public static void setFitbitToken(Context context, String value) {
        getPrefs(context).edit().putString(FITBIT_TOKEN, value).apply();
    }

    /**
     * Returns "" when no user id was stored.
     */
    public static String getFitbitUserId(Context context) {
        return getPrefs(context).getString(FITBIT_USER_ID, "");
    }

    public static void setFitbitUserId(Context context, String value) {
        getPrefs(context).edit().putString(FITBIT_USER_ID, value).apply();
    }

    /**
     * Returns 0 when no BMI-based value was stored. This key is apart from the "token" key that
     * holds the daily calorie goal.
     */
    public static int getBMIDailyCalorieValue(Context context) {
        return getPrefs(context).getInt(BMI_CALCULATED_CALORIE, 0);
    }

    public static void setBMIDailyCalorieGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(BMI_CALCULATED_CALORIE, value);
        editor.apply();
    }

    /**
     * Reads REFRESH_TOKEN with an empty-string default.
     */
    public static String getFitBitRefreshToken(Context context) {
        return getPrefs(context).getString(REFRESH_TOKEN, "");
    }

    public static void setFitbitRefreshToken(Context context, String value) {
        getPrefs(context).edit().putString(REFRESH_TOKEN, value).apply();
    }

    /**
     * Defaults to false until setIsAutoSyncEnabled stores true.
     */
    public static boolean getIsAutoSyncEnabled(Context context) {
        return getPrefs(context).getBoolean(AUTO_SYNC_ENABLED, false);
    }

    public static void setIsAutoSyncEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(AUTO_SYNC_ENABLED, value).apply();
    }

    public static boolean getIsStepsAlarmSet(Context context) {
        // This reads its own stored boolean, separate from getIsDietAlarmSet.
        return getPrefs(context).getBoolean(IS_STEPS_ALARM_SET, false);
    }

    /**
     * Writes IS_STEPS_ALARM_SET with apply.
     */
    public static void setIsStepsAlarmSet(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_STEPS_ALARM_SET, value).apply();
    }

    /**
     * Falls back to 5000 steps when no goal was stored.
     */
    public static int getDailyStepsGoalValue(Context context) {
        return getPrefs(context).getInt(DAILY_STEPS_GOAL, 5000);
    }

    public static void setDailyStepsGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(DAILY_STEPS_GOAL, value);
        editor.apply();
    }

    /**
     * Returns 0 when no notification time was stored, so a caller comparing against the current
     * time sees a very large gap on first use.
     */
    public static long getLastTimeOfNotification(Context context) {
        return getPrefs(context).getLong(LAST_NOTIFICATION_TIME, 0);
    }

    /**
     * Stores a long with putLong, to match getLastTimeOfNotification.
     */
    public static void setLastTimeOfNotification(Context context, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(LAST_NOTIFICATION_TIME, value);
        editor.apply();
    }

    /**
     * Defaults to false until setIsNewVersion stores true.
     */
    public static boolean isNewVersion(Context context) {
        return getPrefs(context).getBoolean(IS_NEW_VERSION, false);
    }

    public static void setIsNewVersion(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(IS_NEW_VERSION, value).apply();
    }

    /**
     * Returns -1 when no index was stored.
     */
    public static int getNationalityIndex(Context context) {
        return getPrefs(context).getInt(NATIONALITY_INDEX, -1);
    }

    public static void setNationalityIndex(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(NATIONALITY_INDEX, value);
        editor.apply();
    }

    /**
     * Defaults to false until setIsBoostDialogViewed stores true.
     */
    public static boolean isBoostDialogViewed(Context context) {
        return getPrefs(context).getBoolean(BOOST_DIALOG_VIEWED, false);
    }

    public static void setIsBoostDialogViewed(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(BOOST_DIALOG_VIEWED, value).apply();
    }

    /**
     * Reads SELECTED_DIET_INDEX, the key setSelectedDietPlanIndex writes, with a default of -1.
     */
    public static int getSelectedDietyTypeIndex(Context context) {
        return getPrefs(context).getInt(SELECTED_DIET_INDEX, -1);
    }

    public static void setSelectedDietPlanIndex(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(SELECTED_DIET_INDEX, value);
        editor.apply();
    }

    /**
     * The selected ingredients are kept as one string; getSelectedIngred returns "" when unset.
     */
    public static void setSelectedIngred(Context context, String value) {
        getPrefs(context).edit().putString(SELECTED_INGRED, value).apply();
    }

    public static String getSelectedIngred(Context context) {
        return getPrefs(context).getString(SELECTED_INGRED, "");
    }

    /**
     * Stored as a plain string; getSelectedTime returns "" when unset.
     */
    public static void setSelectedTime(Context context, String value) {
        getPrefs(context).edit().putString(SELECTED_TIME, value).apply();
    }

    public static String getSelectedTime(Context context) {
        return getPrefs(context).getString(SELECTED_TIME, "");
    }

    /**
     * Written with putFloat, so the value must be read back through getFloat, as
     * getCurretWeightValue does.
     */
    public static void setCurrentWeightValue(Context context, float value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putFloat(CURRENT_WEIGHT, value);
        editor.apply();
    }

    /**
     * Returns 0 when no weight was stored, so callers cannot tell an unset weight from a stored 0.
     */
    public static float getCurretWeightValue(Context context) {
        return getPrefs(context).getFloat(CURRENT_WEIGHT, 0);
    }

    /**
     * Replaces the whole set under SELECTED_QUERIES_DIET_PLAN, whose key text is
     * "selected_queries_custom_plan".
     */
    public static void setSelectedQueriesDietPlan(Context context, Set<String> list) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putStringSet(SELECTED_QUERIES_DIET_PLAN, list);
        editor.apply();
    }

    /**
     * Returns null when nothing was saved.
     */
    public static Set<String> getSelectedQuriesDietPlan(Context context) {
        return getPrefs(context).getStringSet(SELECTED_QUERIES_DIET_PLAN, null);
    }

    /**
     * Writes SELECTED_FOOD_TYPE, a different key from FOOD_TYPE.
     */
    public static void setSelectedFoodType(Context context, String value) {
        getPrefs(context).edit().putString(SELECTED_FOOD_TYPE, value).apply();
    }

    public static String getSelectedFoodType(Context context) {
        return getPrefs(context).getString(SELECTED_FOOD_TYPE, "");
    }

    /**
     * Defaults to true, so the water tracker shows until false is stored.
     */
    public static boolean isShowWaterTracker(Context context) {
        return getPrefs(context).getBoolean(WATER_TRACKER_UI, true);
    }

    public static void setisShowWaterTracker(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(WATER_TRACKER_UI, value).apply();
    }

    /**
     * A second float weight, stored apart from CURRENT_WEIGHT; writing one does not change the
     * other.
     */
    public static void setCurrentWeightValueAfterUpdated(Context context, float value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putFloat(CURRENT_WEIGHT_AFTER_UPDATED, value);
        editor.apply();
    }

    /**
     * Returns 0 when no updated weight was stored.
     */
    public static float getCurrentWeightValueAfterUpdated(Context context) {
        return getPrefs(context).getFloat(CURRENT_WEIGHT_AFTER_UPDATED, 0);
    }

    /**
     * The water goal is an int count; its unit lives in the separate measure keys.
     */
    public static void setWaterGoalValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(WATER_GOAL, value);
        editor.apply();
    }

    /**
     * Returns 0 when no water goal was stored.
     */
    public static int getWaterGoalValue(Context context) {
        return getPrefs(context).getInt(WATER_GOAL, 0);
    }

    /**
     * Defaults to 0, unlike the other index getters here, which default to -1, so an unset value
     * reads the same as a stored first index.
     */
    public static int getSelectedIndexValue(Context context) {
        return getPrefs(context).getInt(SELECTED_INDEX, 0);
    }

    public static void setSelectedIndexValue(Context context, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(SELECTED_INDEX, value);
        editor.apply();
    }

    /**
     * Writes WATER_GOAL_MEASURE; the millilitre value is stored separately by
     * setSelectedwaterMeasureInMl.
     */
    public static void setSelectedwaterMeasure(Context context, String value) {
        getPrefs(context).edit().putString(WATER_GOAL_MEASURE, value).apply();
    }

    /**
     * Falls back to "Glass" when no measure was saved.
     */
    public static String getSelectedWaterMeasure(Context context) {
        return getPrefs(context).getString(WATER_GOAL_MEASURE, "Glass");
    }

    /**
     * The millilitre amount is kept as a string, not a number, so callers must parse it.
     */
    public static void setSelectedwaterMeasureInMl(Context context, String value) {
        getPrefs(context).edit().putString(WATER_GOAL_MEASURE_ML, value).apply();
    }

    /**
     * Returns "" when no millilitre value was stored, which a number parse would reject.
     */
    public static String getSelectedWaterMeasureInML(Context context) {
        return getPrefs(context).getString(WATER_GOAL_MEASURE_ML, "");
    }
}
