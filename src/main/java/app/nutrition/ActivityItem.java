/*
 * Holds an activity name and its calories burned per hour, mapped by Gson from the JSON keys
 * activity and calorie_per_hour. Instances are built either empty and filled through the setters,
 * or filled at once by the two-argument constructor.
 */
package app.nutrition;

import com.google.gson.annotations.SerializedName;

public class ActivityItem {


    @SerializedName("activity")
    public String activity;

    @SerializedName("calorie_per_hour")
    public int caloriePerHour;

    /**
     * Leaves activity null and caloriePerHour 0 until set.
     */
    public ActivityItem() {}

    public String getActivity() {
        return activity;
    }

    public int getCaloriePerHour() {
        return caloriePerHour;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCaloriePerHour(int caloriePerHour) {
        this.caloriePerHour = caloriePerHour;
    }

    public ActivityItem(String activity, int caloriePerHour) {
        this.activity = activity;
        this.caloriePerHour = caloriePerHour;
    }

}
