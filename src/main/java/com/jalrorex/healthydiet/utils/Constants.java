/*
 * Gathers the app's fixed values in one holder: nested static classes group string keys,
 * navigation tokens, goal names, meal and weekday labels and numeric tables, and the outer class
 * adds one table of its own. Nothing here has behaviour; callers read the fields directly, and the
 * only link between members is that WEEK_DAYS is built from the weekday constants. Other code
 * matches on the string values, so renaming a field is harmless but editing a value changes what
 * every reader and writer of that key sees. The arrays are single shared static objects, so a
 * write to any element is seen by every reader.
 */
package com.jalrorex.healthydiet.utils;

/**
 * Holds only static members and nested classes; it is used by naming its fields, never by creating
 * an instance.
 */
public class Constants {

    /**
     * Twelve boxed integers, so valid indexes run 0 to 11 and anything else throws
     * ArrayIndexOutOfBoundsException. Its first seven values also appear as a consecutive run
     * inside Exercise.CAL_VAL, but the two arrays are separate objects, so editing one leaves the
     * other unchanged. final fixes only the reference; element writes are still possible and
     * shared by all readers.
     */
    public static final Integer[] FAT_LOSS_VAL = {700, 260, 600, 250, 450, 300, 400, 550, 515, 588, 550, 650};

    /**
     * Token strings for navigation targets; each value equals its field name except MEAL_PLANNER.
     * These fields are static but not final, so any code can reassign them and every later reader
     * sees the new value.
     */
    public static class NOTIFICATION_NAVIGATION {
        public static String BUY_DIETICIAN = "BUY_DIETICIAN";
        public static String HEALTHY_RECIPES = "HEALTHY_RECIPES";
        public static String INTERMITTENT_FASTING = "INTERMITTENT_FASTING";
        public static String MACROS = "MACROS";
        /**
         * The value is spelled MEAL_PLANER with one N, so any string compared against this token
         * must use that spelling, not the field name.
         */
        public static String MEAL_PLANNER = "MEAL_PLANER";
        public static String NON_INDIAN_PLAN = "NON_INDIAN_PLAN";
        public static String PLAN_DETAIL = "PLAN_DETAIL";
        public static String PROFILE = "PROFILE";
        public static String SMART_PLAN = "SMART_PLAN";
    }

    /**
     * String keys under which values are stored and read back; the writer and the reader must use
     * the same constant, so changing a value stops lookups of anything already saved under the old
     * string. Several values differ from their field names, for example HEALTHY_TYPE holds
     * health_type and SELECTED_QUERIES holds selected_quuries, so matching always depends on the
     * value.
     */
    public static class Extras {
        public static final String IS_TRACK_ACTIVATED = "is_track_activated";
        public static final String HEALTH_ARRAY = "health_array";
        public static final String IS_FOOT_SELECTED = "is_foot_selected";
        public static final String IS_KG_SELECTED = "is_kg_selected";
        public static final String MESSAGE = "message";
        public static final String CURRENT_WEIGHT = "current_weight";
        public static final String CALORIE_FROM = "calorie_from";
        public static final String CALORIE_TO = "calorie_to";
        public static final String CURRENT_WEIGHT_FOR_CALCULATE = "current_weight_for_calculate";
        public static final String TARGET_WEIGHT = "target_weight";
        public static final String EXERCISE = "exercise";
        public static final String WEIGHT_GOAL_INDEX = "weight_goal_index";
        public static final String SELECTED_MACROS_INDEX = "selected_macros_index";
        public static final String HEALTHY_TYPE = "health_type";
        public static final String DIET_TYPE = "diet_type";
        public static final String INCH = "inch";
        public static final String HEIGHT = "height";
        /**
         * The stored key reads created_diet_of_plan, not created_date_of_plan; only this value
         * matters when the entry is looked up.
         */
        public static final String CREATED_DATE_OF_PLAN = "created_diet_of_plan";
        public static final String AVG_CALORIE = "avg_calorie";
        public static final String MEAL_PLAN_INDEX = "meal_plan_index";
        /**
         * EVENING_WORKOUT and MORNING_WORKOUT carry the same strings as the identically named
         * fields in Const, so a value stored under one can be read back through the other.
         */
        public static final String EVENING_WORKOUT = "evening_workout";
        public static final String MORNING_WORKOUT = "morning_workout";
        public static final String AGE = "age";
        public static final String ALLERGIES_ARRAY = "allergies_array";
        public static final String DISH_TYPES = "dish_types";
        public static final String QUERY = "query";
        public static final String DIET_ARRAY = "diet_array";
        public static final String SELECTED_WEIGHT_LOSS_GOAL = "selected_weight_loss_goal";
        public static final String SELECTED_QUERIES = "selected_quuries";
        public static final String IS_FROM_NOTIFICATION = "is_from_notification";
        public static final String SELECTED_INGRED = "selected_ingred";
        public static final String IS_MEAL_TYPE = "is_meal_type";
        public static final String IS_FROM_GOALS = "is_from_goals";
        public static final String SELECTED_FOOD_TYPE = "selected_food_type";
        public static final String SELECTED_MEAL_TYPE = "selected_meal_type";
        public static final String SELECTED_TIME = "selected_time";
        public static final String IS_FROM_DIET_PLAN = "is_from_diet_plan";
        public static final String SELECTED_GENDER = "selected_gender";
        public static final String SELECTED_PHYSICAL_INTENSITY = "physical_intensity_level";
        public static final String SELECTED_DATE = "selected_date";
        public static final String IS_DIET_EXERCISE_VIEWED = "is_diet_excercise_view";
        public static final String IS_NAVIGATED_FROM_PLANS = "is_navigated_from_plans_fragment";
        public static final String PREVIOUS_MEASUREMENT_KEY = "previous_measurement_key";
        public static final String BODY_MEASUREMENT_KEY = "body_measurement";
        public static final String AVG_WORKOUT_CALORIE = "avg_calorie_workout";
        public static final String IS_SEARCH_WITH_QUERY = "is_search_with_query";
        public static final String SELECTED_WEIGHT_GOAL = "selected_weight_goal";
        public static final String IS_NAVIGATED_FROM_SETTINGS = "is_navigated_from_settings";
        public static final String IS_FOR_CUSTOM_DIET = "is_for_custom_diet_plan";
        public static final String IS_FROM_WORKOUT = "is_from_workout";
        public static final String WORKOUT_TIME = "workout_time";
        public static final String WORKOUT_CALORIE = "workout_calorie";
        public static final String WORKOUT_LIST = "workout_list";
        public static final String BMI_CALCULATED = "bmi_calculated";
        public static final String IS_DIET_VIEWED = "is_diet_viewed";
        public static final String IS_EXERCISE_VIEWED = "is_exercise_viewed";
        public static final String JSON_OBJECT = "json_object";
        public static final String DIET_EXERCISE_PLAN = "diet_exercise_plan";
        public static final String JSON_ARRAY = "json_array";
        public static final String HOUR_COUNTER = "hour_counter";
        public static final String MINS_COUNTER = "mins_counter";
        public static final String WORKOUT_TYPE = "workout_type";
        public static final String EXERCISE_DATA = "exercise_data";
        public static final String CHALLENGE_TYPE = "challenge_type";
        public static final String COUNTER_TIME = "counter_time";
        public static final String FOOD_NAME = "food_name";
        public static final String FOOD_FROM_SAVED = "food_from_saved";
        public static final String WORKOUT_NAME = "workout_name";
        public static final String SELECTED_TIME_PERIOD = "selected_time_period";
        public static final String CUSTOM_FOOD = "custom_food";
        public static final String TAG = "tag";
        public static final String FOOD_DETAIL = "food_detail";
        public static final String SELECTED_DISH_TYPE = "selected_dish_type";
        public static final String CALORIE_PER_HUNDRED_GRAMS = "calorie_per_hundred_grams";
        public static final String SELECTED_DAY = "selected_day";
        /**
         * Several keys from here down drop or alter letters (mealtype, slected_goals_cal,
         * nutriets), and those exact strings are what gets stored and looked up.
         */
        public static final String MEAL_TYPE = "mealtype";
        public static final String SELECTED_GOALS_CALORIE = "slected_goals_cal";
        public static final String IS_PRO_RECIPE = "is_pro_recipe";
        public static final String IS_CREATE_NEW = "is_create_new";
        public static final String IS_FILTER = "is_filter";
        public static final String UPC_CODE = "upc_code";
        public static final String HITS = "hits";
        public static final String RECIPE = "recipe";
        public static final String DAILY_CALORIE = "daily_cal";
        public static final String NUTRIENTS = "nutriets";
        public static final String HINTS = "hints";
        public static final String RECIPES = "recipes";
        public static final String IS_FOOD_VIEWED = "is_food_viewed";
        public static final String IS_DIET = "is_diet";
        public static final String TYPE_OF_RECIPE = "type_of_recipe";
    }

    /**
     * Goal identifiers as lowercase snake-case strings; String equality is case-sensitive, so a
     * stored goal only matches if it has exactly these characters.
     */
    public static class GOALS {
        public static final String LOSE_WEIGHT = "lose_weight";
        public static final String GAIN_WEIGHT = "gain_weight";
        public static final String MAINTAIN_WEIGHT = "maintain_weight";
    }

    /**
     * Mixes lowercase underscore keys with capitalised meal and weekday labels and English message
     * strings; the labels and messages are plain literals, so they stay the same whatever the
     * device locale.
     */
    public static class Const {
        public static final String EVENING_WORKOUT = "evening_workout";
        public static final String MORNING_WORKOUT = "morning_workout";
        /**
         * The message strings pair with the meal labels BREAKFAST, LUNCH, DINNER and SNACS by name
         * only; no code here links a label to its message.
         */
        public static final String BREAKFAST_MESSAGE = "Please add Breakfast food";
        public static final String BREAKFAST = "Breakfast";
        public static final String LUNCH = "Lunch";
        /**
         * The snack label is spelled Snacs here and in SNACS_MESSAGE, so any comparison must use
         * that exact spelling.
         */
        public static final String SNACS = "Snacs";
        public static final String DINNER = "Dinner";
        public static final String EXERCISE_PLAN = "exercise_plan";
        public static final String LUNCH_MESSAGE = "Please add lunch food";
        public static final String DINNER_MESSAGE = "Please add dinner food";
        public static final String SNACS_MESSAGE = "Please add snacs food";
        public static final String PROTIEN = "protien";
        public static final String CARB = "carb";
        public static final String FAT = "fat";
        public static final String CALORIE = "calorie";
        public static final String FRIDAY = "Friday";
        public static final String SATURDAY = "Saturday";
        public static final String SUNDAY = "Sunday";
        public static final String THURSDAY = "Thursday";
        public static final String WEDNESDAY = "Wednesday";
        public static final String TUESDAY = "Tuesday";
        public static final String MONDAY = "Monday";
        public static final String LUNCH_DIET = "lunch_diet";
        public static final String DINNER_DIET = "dinner_diet";
        public static final String BREAKFAST_DIET = "breakfast_diet";
        public static final String SNACS_DIET = "snacs_diet";
        public static final String MORNING_DIET = "morning_diet";
        public static final String WATER_DIET = "water_diet";
        /**
         * Boxed Integer, so comparing it with another Integer through == tests identity; equals or
         * intValue gives a numeric comparison.
         */
        public static final Integer RATE_THRESOLD = 5;
        /**
         * Lists the weekday labels Monday first, so index 0 is Monday and index 6 is Sunday; a day
         * number that counts from Sunday must be shifted before it is used as an index here. The
         * elements are compile-time constant strings, so the array holds the same String objects
         * as the fields above, but the array itself can still be written to.
         */
        public static final String[] WEEK_DAYS = {MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY};

    }

    /**
     * Numeric tables and a name list for exercises, read as plain arrays with no helper methods;
     * all three are built once when this class is first initialised.
     */
    public static class Exercise {

        /**
         * Boxed integers indexed from 0, with listed values ranging from 70 to 1400; any element
         * lookup must stay within the array's length.
         */
        public static final Integer[] CAL_VAL = {550, 515, 294, 257, 537, 316, 478, 515, 404, 368, 257, 625, 294, 184, 221,
                404, 441, 243, 588, 294, 353, 257, 294, 257, 573, 184, 268, 368, 206,
                441, 257, 206, 184, 221, 353, 279, 588, 404, 294, 390, 588, 279, 404,
                588, 515, 757, 588, 279, 243, 368, 257, 390, 353, 662, 441, 735, 360,
                257, 588, 279, 279, 515, 426, 551, 647, 463, 206, 515, 184, 169, 221,
                257, 368, 515, 500, 515, 257, 515, 809, 441, 368, 390, 390, 515, 368,
                625, 882, 257, 662, 515, 353, 257, 169, 221, 426, 294, 221, 537, 441,
                257, 662, 169, 368, 206, 294, 441, 390, 331, 515, 390, 441, 331, 700,
                260, 600, 250, 450, 300, 400, 352, 570, 340, 428, 670, 136, 632, 536,
                336, 336, 220, 1400, 296, 328, 390, 336, 804, 236, 536, 670, 670, 632,
                236, 872, 70, 670, 400, 200, 604, 670, 70, 330, 664, 270, 160, 248,
                872, 670, 202, 436, 872, 740, 938, 804, 402, 670, 670, 276, 400,
                234, 100, 740, 372, 500, 1000, 804, 470, 200, 200, 738, 530, 396, 336,
                470, 236, 804, 804, 670, 670, 270, 804, 740, 804, 770, 536, 274, 470,
                162, 164, 226, 254, 120, 104, 362, 198, 120, 484, 322, 522, 202, 162,
                202, 322, 234, 444, 94, 484, 362, 444, 402, 242, 402, 460, 242, 322,
                202, 234, 402, 402, 202, 402, 202, 484, 282, 142, 326, 332, 182, 322,
                164, 144, 444, 162, 444, 242, 374, 162, 162, 202, 184, 482, 242, 484,
                162, 776, 806, 302, 338, 370, 490, 516, 608, 422, 600, 242, 242, 282,
                402, 1008, 242, 322, 322, 508, 344, 202, 362, 244, 484, 282, 476, 294,
                524, 184, 96, 362, 136, 136, 484, 402, 402};
        /**
         * Holds 124 names, indexed 0 to 123. Some names repeat: Bicycling sits at 0 and 120,
         * Running at 1 and 119, and Circuit Training, Jumping Jacks and Rope Jumping also appear
         * twice, so a search by name such as Arrays.asList(...).indexOf returns the earlier index
         * and the later copies are reachable only by position. squats at 87 and Squats at 113
         * differ only in case, so equals treats them as different entries.
         */
        public static final String[] EXERCISE_ARRAY = {
                "Bicycling",
                "Running",
                "Walking",
                "Abdominal",
                "Aerobic",
                "Archery",
                "Basketball",
                "Backpacking",
                "Badminton",
                "Baseball",
                "Bench Press",
                "Bicycling Mountain",
                "Bicycling Recumbent",
                "Billiards",
                "Bowling",
                "Boxing",
                "Cheerleading",
                "Chores",
                "Circuit Training",
                "Coaching",
                "Cricket",
                "Crunches",
                "Curling",
                "Curves",
                "Dancing",
                "Darts",
                "Dumbell",
                "Elliptical",
                "Exercise Ball",
                "Fencing",
                "Fishing",
                "Fitball",
                "Football",
                "Frisbase",
                "Golf",
                "Gymnastics",
                "HandBall",
                "Health Club",
                "High Rose Courses",
                "Hiking",
                "Hockey",
                "Home Exercise",
                "Horseback Riding",
                "Jumping Jacks",
                "Kickball",
                "Kick Boxing",
                "Lacrosse",
                "Lawn & Garden",
                "Lawn Bowling",
                "Lawn Mowing",
                "Lunges",
                "Martial Arts",
                "Nordic Walking",
                "Orienteering",
                "Paddle Boarding",
                "Paddle ball",
                "Piltes",
                "Playing with Children",
                "Polo",
                "Pull Ups",
                "Push Ups",
                "Reckquet Ball",
                "Rock Climbing",
                "Rollerblading",
                "Rope Jumping",
                "Rugby",
                "Sailing & Boating",
                "Scube Diving",
                "Shooting pistal",
                "Shooping",
                "ShuffleBoard",
                "Sits Ups",
                "SkapeBoarding",
                "Skating",
                "Ski Machine",
                "Skiing",
                "SkiDiving",
                "Sledding",
                "Slide Board",
                "Slimnastics",
                "Snorkeling",
                "Snow Removal",
                "Snow Shoeing",
                "Soccer",
                "Softball",
                "Spinning",
                "Squash",
                "squats",
                "StairsStepping",
                "Stationary Bike",
                "Strength Training",
                "Streching",
                "Surfing",
                "Swimming",
                "Tabble Tennis",
                "Tai Chi",
                "Tennis",
                "Track & Field",
                "Trampoline",
                "Treadmill",
                "Tubing",
                "Unicycle",
                "Upper Body Exercise",
                "Vollyball",
                "Walking Backwards",
                "Walking Uphill",
                "Water skiing",
                "Water walking",
                "Weight Training",
                "Wind Surfing",
                "Wrestling",
                "Yoga",
                "Cardio",
                "Squats",
                "Burpee",
                "Walking Lunge",
                "DeadLift",
                "PushUp",
                "Dumbell Bench Press",
                "Running",
                "Bicycling",
                "Circuit Training",
                "Jumping Jacks",
                "Rope Jumping"
        };

        /**
         * Seven boxed integers, indexes 0 to 6; its length equals WEEK_DAYS.length, but no code
         * here ties the two together.
         */
        public static final Integer[] FAT_LOSS_FAST_WORKOUTS = {700, 300, 510, 480, 500, 540, 380};

    }
}
