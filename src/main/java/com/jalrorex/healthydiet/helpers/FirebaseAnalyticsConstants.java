/*
 * Holds string keys named for tracked user actions, grouped by the section comments below. Nothing
 * here runs and no state is kept: each member is a public static final String set from a literal,
 * so other code can share one spelling per action instead of typing its own. The value recorded is
 * the literal on the right, never the field name, and several literals differ from their names, so
 * look keys up by the literal.
 */
package com.jalrorex.healthydiet.helpers;

/**
 * Each field is a constant variable in the Java sense, so classes that read it copy its value in
 * at compile time. After changing a literal, recompile every class that uses it, or they keep
 * sending the old string. Changing a literal also means earlier and later records of that action
 * no longer share one key.
 */
public class FirebaseAnalyticsConstants {

    public static final String START_CLICKED = "start_clicked";
    /**
     * The literal carries only 13 from the field name, so a search over recorded keys must use
     * version_13.
     */
    public static final String START_CLICKED_13_14 = "start_clicked_version_13";
    public static final String CHECKLIST_SCREEN = "checklist_screen";
    public static final String CHECKLIST_NOTIFICATION_DENIED = "checklist_notification_denied";
    public static final String CHECKLIST_START_CLICKED_SUCCESS = "checklist_start_success";
    public static final String CHECKLIST_CLOSE_CLICKED = "checklist_close_clicked";
    public static final String FREE_TRIAL_UNLOCKED = "free_trail_unlocked";
    public static final String QUICK_ADD_CLICKED = "quick_add_clicked";
    public static final String QUICK_ADD_SUCCESS = "quick_add_success";
    public static final String GO_TO_HOME_CLICKED = "go_to_home_clicked";
    public static final String SIDE_MENU_CLICKED = "side_menu_clicked";
    /**
     * These literals shorten their field names: NUTRITION_TIME_LINE becomes ntimeline and
     * WORKOUT_TIME_LINE becomes wtimeline. The goal and weight keys below become mgoal and
     * mweight, so search recorded keys by these short forms.
     */
    public static final String SIDE_MENU_NUTRITION_TIME_LINE_CLICKED = "side_menu_ntimeline_clicked";
    public static final String SIDE_MENU_WORKOUT_TIME_LINE_CLICKED = "side_menu_wtimeline_clicked";
    public static final String SIDE_MENU_PRO_CLICKED = "side_menu_pro_clicked";
    public static final String SIDE_MENU_STEPS_TRACKER_CLICKED = "side_menu_steps_tracker_clicked";
    public static final String SIDE_MENU_MY_WOROUT_GOAL_GOAL_CLICKED = "side_menu_mgoal_clicked";
    public static final String SIDE_MENU_MY_WEIGHT_MANAGER_CLICKED = "side_menu_mweight_clicked";

    //Home
    public static final String HOME_TAB_CLICKED = "home_tab_clicked";
    /**
     * Home literals keep the screen_element_clicked shape. The steps keys drop the word button,
     * and the water key writes cardview as one word.
     */
    public static final String HOME_DIAMOND_CLICKED = "home_diamond_clicked";
    public static final String HOME_TRACK_FOOD_CLICKED = "home_track_food_clicked";
    public static final String HOME_LOG_WEIGHT_CLICKED = "home_log_weight_clicked";
    public static final String HOME_VIEW_DIARY_CLICKED = "home_view_diary_clicked";
    public static final String HOME_ADD_WORKOUT_CLICKED = "home_add_workout_clicked";
    public static final String HOME_MINUS_ICON_CLICKED = "home_minus_icon_clicked";
    public static final String HOME_DATE_ICON_CLICKED = "home_date_icon_clicked";
    public static final String HOME_STEPS_CONNECT_BUTTON_CLICKED = "home_steps_connect_clicked";
    public static final String HOME_STEPS_TIMELINE_BUTTON_CLICKED = "home_steps_timeline_clicked";
    public static final String HOME_TIMELINE_CLICKED = "home_timeline_clicked";
    public static final String HOME_WATER_CARD_VIEW_CLICKED = "home_water_cardview_clicked";

    //Diary
    public static final String DIARY_TAB_CLICKED = "diary_tab_clicked";
    /**
     * Every diary literal starts with diary_, so a prefix match on that string collects this whole
     * section and nothing else.
     */
    public static final String DIARY_ANALYZE_CLICKED = "diary_analyze_clicked";
    public static final String DIARY_FIND_CLICKED = "diary_find_clicked";
    public static final String DIARY_FOOD_VIEW_CLICKED = "diary_food_view_clicked";
    public static final String DIARY_GOAL_CLICKED = "diary_goal_clicked";
    public static final String DIARY_ADD_CLICKED = "diary_add_clicked";
    public static final String DIARY_EDIT_CLICKED = "diary_edit_clicked";

    //Measurement activities
    public static final String MEASUREMENT_TIMELINE_CLICKED = "measurement_timeline_clicked";
    /**
     * A prefix match on measurement_ also picks up MEASUREMENT_ADDED further down, since its
     * literal starts the same way.
     */
    public static final String MEASUREMENT_CREATE_NEW_CLICKED = "measurement_create_new_clicked";

    //Search Food Interface
    public static final String CANT_FIND_CREATE_FOOD_CLICKED = "cant_find_create_food_clicked";
    /**
     * The keys under this heading do not share a prefix. Water, weight, gs_ and setting_ keys sit
     * here, so a key's place in the file does not tell you its literal's family.
     */
    public static final String WATER_PLUS_ICON_CLICKED = "water_plus_icon_clicked";
    public static final String WEIGHT_PLUS_CLICKED = "weight_plus_clicked";
    public static final String WEIGHT_MINUS_CLICKED = "weight_minus_clicked";
    /**
     * Four keys in a row share the gs_ prefix, which is all of that prefix in the file.
     */
    public static final String GS_LOG_MEASUREMENT_CLICKED = "gs_log_measurement_clicked";
    public static final String GS_LOG_FOOD_CLICKED = "gs_log_food_clicked";
    public static final String GS_ADD_WATER_GOAL_CLICKED = "gs_add_water_goal_clicked";
    public static final String GS_TRACK_EXCERCISE_CLICKED = "gs_track_exercise_clicked";
    /**
     * These two connect keys pair with the disconnect keys under the settings heading, but they
     * are declared here. A search for setting_ literals has to cover both places.
     */
    public static final String SETTING_FITBIT_CONNECT_CLICKED = "setting_fitbit_connect_clicked";
    public static final String SETTING_GOOGLE_FIT_CONNECT_CLICKED = "setting_google_fit_connect_clicked";

    //Quick insert in diary
    public static final String RECIPE_TRACK_CLICKED = "recipe_track_clicked";
    public static final String MY_RECIPE_TAB_CLICKED = "my_recipe_tab_clicked";
    public static final String FOOD_SUGGEST_CLICKED = "food_sugges_clicked";
    public static final String MY_CUSTOM_TAB_CLICKED = "my_custom_tab_clicked";
    public static final String MY_FAV_TAB_CLICKED = "my_fav_tab_clicked";
    public static final String MY_FREQ_TAB_CLICKED = "my_freq_tab_clicked";
    public static final String PLANS_TAB_CLICKED = "plans_tab_clicked";
    public static final String MY_CUSTOM_CREATE_NEW_CLICKED = "my_custom_create_new_clicked";
    public static final String MY_CUSTOM_CREATE_NEW_SUCCESS = "my_custom_create_new_success";
    public static final String CUSTOM_FOOD_CLICKED = "custom_food_clicked";
    public static final String FAVORITE_FOOD_CLICKED = "favorite_food_clicked";
    public static final String FREQUENT_FOOD_CLICKED = "frequent_food_clicked";
    public static final String SETTING_TAB_CLICKED = "setting_tab_clicked";

    //Setting Activity
    public static final String SETTING_PERSONAL_SETTING_CLICKED = "setting_personal_setting_clicked";
    public static final String SETTING_CHANGE_WORKOUT_CLICKED = "setting_change_workout_clicked";
    public static final String SETTING_WEIGHT_MANAGER_CLICKED = "setting_weight_manager_clicked";
    /**
     * This literal includes reminder_, so it groups with the two reminder keys below rather than
     * under a recalculate name.
     */
    public static final String SETTING_RECACLULATE_CLICKED = "setting_reminder_recalculate_clicked";
    public static final String SETTING_REMINDER_ENABLED_CLICKED = "setting_reminder_enabled_clicked";
    public static final String SETTING_REMINDER_DISABLE_CLICKED = "setting_reminder_disable_clicked";
    public static final String SETTING_GOOGLE_FIT_DISCONNECT_CLICKED = "setting_google_fit_disconnect_clicked";
    public static final String SETTING_FITBIT_DISCONNECT_CLICKED = "setting_fitbit_disconnect_clicked";
    public static final String SETTING_PRIVACY_CLICKED = "setting_privacy_clicked";

    //Recipe Tab
    public static final String MY_FAV_RECIPE_CLICKED = "my_fav_recipe_clicked";
    public static final String RECIPE_BOOKMARK_CLICKED = "recipe_bookmark_clicked";
    public static final String RECIPE_TAB_CLICKED = "recipe_tab_clicked";
    public static final String RECIPE_DINNER_CARD_CLICKED = "recipe_dinner_card_clicked";
    public static final String RECIPE_SALAD_CARD_CLICKED = "recipe_salad_card_clicked";
    public static final String RECIPE_LUNCH_CARD_CLICKED = "recipe_lunch_card_clicked";
    public static final String RECIPE_STARTER_CARD_CLICKED = "recipe_starter_card_clicked";
    public static final String RECIPE_ITEM_CLICKED = "recipe_item_clicked";
    /**
     * The eight calorie-counter card keys use shortened literals, cfirst through ceight, and are
     * declared out of numeric order. A prefix match on recipe_c also hits recipe_card literals
     * only if they start that way; here none do, so it isolates these eight.
     */
    public static final String RECIPE_CALORIE_COUNTER_EIGHT_CARD_CLICKED = "recipe_ceight_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_FIFTH_CARD_CLICKED = "recipe_cfifth_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_SEVENTH_CARD_CLICKED = "recipe_cseventh_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_SIXTH_CARD_CLICKED = "recipe_csixth_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_FOURTH_CARD_CLICKED = "recipe_cfourth_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_THIRD_CARD_CLICKED = "recipe_cthird_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_SECOND_CARD_CLICKED = "recipe_csecond_card_clicked";
    public static final String RECIPE_CALORIE_COUNTER_FIRST_CARD_CLICKED = "recipe_cfirst_card_clicked";
    public static final String RECIPE_PCOS_CARD_CLICKED = "recipe_pcos_card_clicked";
    public static final String RECIPE_EGG_CARD_CLICKED = "recipe_egg_card_clicked";
    public static final String RECIPE_SNACK_CARD_CLICKED = "recipe_snack_card_clicked";
    public static final String RECIPE_BREAKFAST_CARD_CLICKED = "recipe_breakfast_card_clicked";
    public static final String RECIPE_ADD_TO_SHOPPING_CLICKED = "recipe_add_to_shopping_clicked";
    /**
     * The literal drops the word list, giving my_shopping_recipe_clicked.
     */
    public static final String MY_SHOPPING_LIST_RECIPE_CLICKED = "my_shopping_recipe_clicked";
    public static final String RECIPE_UNLOCK_CLICKED = "recipe_unlock_clicked";

    //Bar code
    public static final String BARCODE_FAILED = "bar_code_failed";
    public static final String BARCODE_SUCCESS = "bar_code_success";
    public static final String BARCODE_ICON_CLICKED = "bar_code_icon_clicked";

    //Google Fit and trackers
    public static final String CONNECT_GOOGLE_FIT_FAILED = "connect_google_fit_failed";
    public static final String CONNECT_GOOGLE_FIT_SUCCESS = "connect_google_fit_success";
    /**
     * The steps literals shorten to connect_google_step_ and end in fail or success. A prefix
     * match on connect_google_fit_ therefore returns only the two keys above.
     */
    public static final String CONNECT_GOOGLE_FIT_STEPS_FAILED = "connect_google_step_fail";
    public static final String CONNECT_GOOGLE_FIT_STEPS_SUCCESS = "connect_google_step_success";
    /**
     * These tracker literals begin tracker_, not connect_, so they fall outside the connect_
     * matches above.
     */
    public static final String CONNECT_TRACKER_FITBIT_CLICKED = "tracker_fitbit_clicked";
    public static final String CONNECT_TRACKER_GOOGLE_FIT_CLICKED = "tracker_google_fit_clicked";

    //Personal settings
    public static final String PS_MY_DIET_TYPE_CLICKED = "ps_my_diet_type_clicked";
    public static final String PS_MY_DAILY_CALORIE_GOAL_CLICKED = "ps_my_daily_calorie_goal_clicked";
    public static final String PS_MY_WEIGHT_GOAL_CLICKED = "ps_my_weight_goal_clicked";
    public static final String PS_UNITS_CLICKED = "ps_units_clicked";
    public static final String PS_MY_GOAL_TYPE_CLICKED = "ps_my_goal_type_clicked";
    /**
     * Both literals in this pair add burned_ after ps_, which the field names leave out.
     */
    public static final String PS_EXCLUDE_ENABLED = "ps_burned_exclude_enabled";
    public static final String PS_EXCLU_DISABLED = "ps_burned_exclude_disbaled";
    public static final String PS_MY_FOOD_DIARY_CLICKED = "ps_my_food_diary_clicked";

    //Quick insert Food diary
    public static final String RECENT_FOOD_CLICKED = "recent_food_clicked";
    /**
     * This key and CANT_FIND_CREATE_FOOD_CLICKED above have unrelated literals, so each must be
     * searched for by its own string. Note also that food_search_ matches this key and
     * FOOD_SEARCH_FAILED, while food_searched matches the item key below and FOOD_SEARCHED.
     */
    public static final String FOOD_SEARCH_CANT_FIND_CLICKED = "food_search_cant_find_clicked";
    public static final String FOOD_SEARCH_FAILED = "food_search_failed";
    public static final String FOOD_SEARCHED_ITEM_CLICKED = "food_searched_item_clicked";

    /**
     * The field names end in LAYOUT, but each literal ends in _dismiss. Only the goal key keeps
     * layout in its literal.
     */
    public static final String TOOLTIP_TIMELINE_LAYOUT = "tooltip_timeline_dismiss";
    public static final String TOOLTIP_ANALYZE_LAYOUT = "tooltip_analyze_dismiss";
    public static final String TOOLTIP_ADD_FOOD_LAYOUT = "tooltip_add_food_dismiss";
    public static final String TOOLTIP_SEARCH_FOOD_LAYOUT = "tooltip_search_food_dismiss";
    public static final String TOOLTIP_GOAL_LAYOUT = "tooltip_goal_layout_dismiss";
    public static final String TOOLTIP_GENERATE_LAYOUT = "tooltip_generate_dismiss";
    public static final String TOOLTIP_GENERATE_MEAL_LAYOUT = "tooltip_generate_meal_dismiss";
    public static final String TOOLTIP_MEAL_GRID_LAYOUT = "tooltip_meal_grid_dismiss";

    //Notification
    public static final String NOTIFICATION_RAISED = "notification_raised";
    /**
     * notification_raised is a suffix of new_notification_raised, so an ends-with match on the
     * first catches both keys.
     */
    public static final String NEW_NOTIFICATION_RAISED = "new_notification_raised";
    public static final String NOTIFICATION_CLICKED = "notification_clicked";

    //Sub purchased
    public static final String SUB_PURCHASED = "subscription_purchased";
    /**
     * This literal extends the purchase literal above, so a prefix match on subscription_purchased
     * returns both.
     */
    public static final String SUB_PURCHASED_AFTER = "subscription_purchased_after";

    //Your Diet Preference screen
    public static final String MY_DIET_PREFS_SAVED = "my_diet_prefs_saved";
    public static final String IS_NET_CARB_ENABLED = "is_net_carb_enabled";
    /**
     * Unlike the saved key above, this literal has no my_ prefix.
     */
    public static final String MY_DIET_PREFS_SELECLED = "diet_prefs_selected";
    public static final String MACROS_CUSTOM_MACROS_SELECTED = "macros_custom_macros_slected";
    /**
     * The literal spells out high_protein where the field name has HP. All eight literals here
     * start with macros_.
     */
    public static final String MACROS_HP_DIET_SELECTED = "macros_high_protein_diet_selected";
    public static final String MACROS_BALANCED_DIET_SELECTED = "macros_balanced_diet_selected";
    public static final String MACROS_KETO_STRICT_DIET_SELECTED = "macros_keto_strict_diet_selected";
    public static final String MACROS_KETO_MEDIUM_DIET_SELECTED = "macros_keto_medium_diet_selected";
    public static final String MACROS_KETO_EASY_DIET_SELECTED = "macros_keto_easy_diet_selected";
    public static final String MACROS_CUSTOM_MACROS_APPLIED = "macros_custom_macros_applied";

    //Exp Recipe API
    public static final String RECIPE_API = "recipes_api";
    public static final String RECIPE_SEARCHED = "recipe_searched";
    public static final String RECIPE_NOT_FOUND = "recipes_not_found";


    //My Plans Constants
    public static final String PLAN_KETO_STRICT_CLICKED = "plan_keto_strict_clicked";
    public static final String PLAN_KETO_MEDOUM_CLICKED = "plan_keto_medium_clicked";
    public static final String PLAN_KETO_EASY_CLICKED = "plan_keto_easy_clicked";

    public static final String PLAN_FIRST_IF_CLICKED = "plan_first_if_clicked";
    public static final String PLAN_SECOND_IF_CLICKED = "plan_second_if_clicked";
    public static final String PLAN_THIRD_IF_CLICKED = "plan_third_if_clicked";
    public static final String PLAN_FOURTH_IF_CLICKED = "plan_fourth_if_clicked";

    public static final String PLAN_MED_CLICKED = "plan_mediternean_clicked";
    public static final String PLAN_SCAN_CLICKED = "plan_scaninavian_clicked";
    public static final String PLAN_CLEAN_EATING_CLICKED = "plan_clean_eat_clicked";
    /**
     * The literal records create_self, not create_plan.
     */
    public static final String PLAN_CREATE_PLAN_CLICKED = "plan_create_self_clicked";
    public static final String PLAN_HP_CLICKED = "plan_high_protein_clicked";
    public static final String PLAN_KETO_MEAL_CLICKED = "plan_keto_meal_clicked";
    /**
     * PLAN_LOW_MEAL_CLICKED and PLAN_LOW_CLICKED have different literals: lcalorie_meal and
     * low_calorie.
     */
    public static final String PLAN_LOW_MEAL_CLICKED = "plan_lcalorie_meal_clicked";
    public static final String PLAN_LOW_CLICKED = "plan_low_calorie_clicked";
    public static final String PLAN_VEGAN_CLICKED = "plan_vegan_clicked";

    //Meal Plan View Pager
    public static final String PV_PL_MEAL_PLAN_CLICKED = "view_pager_pl_plan_selected";
    public static final String PV_FASTING_MEAL_PLAN_CLICKED = "view_pager_fasting_selected";
    public static final String PV_LOW_MEAL_PLAN_CLICKED = "view_pager_low_kcl_selected";
    public static final String PV_KETO_MEAL_PLAN_CLICKED = "view_pager_keto_selected";

    //Add Food Screen
    public static final String FOOD_ADDED = "food_added";

    //Favourite FOOD Screen
    public static final String FOOD_FAVORITED = "food_favorited";

    //Frequent Food Screen
    public static final String FOOD_DELETED = "food_deleted";

    //Food Search Screen
    public static final String FOOD_SEARCHED = "food_searched";

    //My Meals Screen
    public static final String MY_MEALS_FOOD_CLICKED = "my_meals_food_clicked";
    /**
     * These my_meal_ literals do not share a prefix with MY_MEALS_FOOD_CLICKED just above, whose
     * literal begins my_meals_.
     */
    public static final String MY_MEAL_CREATE_NEW_CLICKED = "my_meal_create_new_clicked";
    public static final String MY_MEAL_ADD_FOOD_CLICKED = "my_meal_add_food_clicked";
    public static final String MY_MEAL_RESET_CLICKED = "my_meal_reset_clicked";
    public static final String MY_MEAL_SAVE_CLICKED = "my_meal_save_clicked";
    public static final String MY_MEAL_TAB_CLICKED = "my_meal_tab_clicked";
    public static final String MY_MEAL_TITLE_ADDED = "my_meal_title_added";

    //Serving CustomView Screen
    public static final String UNIT_CM_SELCTED = "unit_cm_selected";
    public static final String UNIT_INCH_SELCTED = "unit_inch_selected";
    public static final String UNIT_OZ_SELCTED = "unit_oz_selected";
    public static final String UNIT_KJ_SELCTED = "unit_kj_selected";
    public static final String UNIT_CALORIE_SELCTED = "unit_calorie_selected";
    /**
     * The literal is unit_gram_selected, with no serving part. The field names spell SELCTED,
     * while every literal here uses selected.
     */
    public static final String UNIT_GRAM_SERVING_SELCTED = "unit_gram_selected";

    //Update Weight Measurement
    public static final String MEASUREMENT_ADDED = "measurement_added";

    //Weight Goal Activity
    public static final String WEIGHT_GOAL_SELECTED = "weight_goal_selected";
    public static final String WEIGHT_GOAL_TYPE_SELECTED = "weight_goal_type_selected";

    //Select Serving Size
    public static final String SERVING_SELECTED = "serving_selected";

    //Workout Added
    public static final String WORKOUT_ADDED = "workout_added";
    /**
     * Both workout literals, and WORKOUT_ADDED above, start with workout_.
     */
    public static final String WORKOUT_SEARCHED = "workout_searched";
    public static final String WORKOUT_SELECTED = "workout_selected";

    //Share App
    public static final String APP_SHARED = "app_shared";

    //Edit Goal Clicked
    public static final String EDIT_GOAL_CLICKED = "edit_goal_clicked";
    public static final String FOOD_UPDATED = "food_updated";

    //Analyze
    public static final String ANALYZE_UNLOCK_CLICKED_CLICKED = "analyze_unlock_clicked";
    /**
     * The literal drops food, recording analyze_add_more_clicked. The doubled CLICKED in the
     * neighbouring field names appears only once in their literals.
     */
    public static final String ANALYZE_ADD_MORE_FOOD_CLICKED = "analyze_add_more_clicked";
    public static final String ANALYZE_DATE_CICKED_CLICKED = "analyze_date_clicked";
    public static final String ANALYZE_FOOD_VIEW_CLICKED = "analyze_food_view_clicked";
    /**
     * This literal ends in _selected, not _clicked, despite the field's suffix.
     */
    public static final String ANALYZE_MEAL_SELECTED_CLICKED = "analyze_meal_selected";

    //Subscription plans
    public static final String BUY_NOW_ONE_MONTH_CLICKED = "buy_now_one_month_clicked";
    /**
     * The three families are plain, smart and pp. buy_now_ matches all twelve keys and
     * buy_now_smart_ only the smart four. The plain four have no family word, so isolating them
     * means excluding smart_ and pp_.
     */
    public static final String BUY_NOW_THREE_MONTH_CLICKED = "buy_now_three_month_clicked";
    public static final String BUY_NOW_SIX_MONTH_CLICKED = "buy_now_six_month_clicked";
    public static final String BUY_NOW_YEAR_MONTH_CLICKED = "buy_now_year_month_clicked";
    public static final String BUY_NOW_SMART_ONE_MONTH_CLICKED = "buy_now_smart_one_month_clicked";
    public static final String BUY_NOW_SMART_THREE_MONTH_CLICKED = "buy_now_smart_three_month_clicked";
    public static final String BUY_NOW_SMART_SIX_MONTH_CLICKED = "buy_now_smart_six_month_clicked";
    public static final String BUY_NOW_SMART_YEAR_MONTH_CLICKED = "buy_now_smart_year_month_clicked";
    public static final String BUY_NOW_PP_ONE_MONTH_CLICKED = "buy_now_pp_one_month_clicked";
    public static final String BUY_NOW_PP_THREE_MONTH_CLICKED = "buy_now_pp_three_month_clicked";
    public static final String BUY_NOW_PP_SIX_MONTH_CLICKED = "buy_now_pp_six_month_clicked";
    /**
     * The pp year literal is buy_now_pp_year_clicked, while the plain and smart year literals use
     * year_month.
     */
    public static final String BUY_NOW_PP_YEAR_MONTH_CLICKED = "buy_now_pp_year_clicked";

    //Custom Food
    public static final String MY_CUSTOM_FIND_CLICKED = "my_custom_find_clicked";
    /**
     * A prefix match on my_custom_ also returns MY_CUSTOM_TAB_CLICKED and the two
     * MY_CUSTOM_CREATE_NEW keys declared earlier.
     */
    public static final String MY_CUSTOM_HELP_CLICKED = "my_custom_help_clicked";
    public static final String MY_CUSTOM_SAVE_CUSTOM_FOOD_CLICKED = "my_custom_save_custom_food_clicked";
    public static final String MY_CUSTOM_RECIPES_CLICKED = "my_custom_recipes_clicked";

    //All Remaining coded
    public static final String CREATE_NEW_FOOD_CLICKED = "create_new_fod_clicked";




}
