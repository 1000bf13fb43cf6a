package util;

import app.diet.UserGoalRecord;

/**
 * Holds the answers of the setup wizard while its pages are filled in: goal type, gender, age,
 * height and weight, read by PhysicalIntensityFragment to compute the daily calorie goal.
 */
public final class ClassUtil {
    private static UserGoalRecord userGoalRecord;

    private ClassUtil() {
    }

    public static UserGoalRecord getInstance() {
        if (userGoalRecord == null) {
            userGoalRecord = new UserGoalRecord();
        }
        return userGoalRecord;
    }
}
