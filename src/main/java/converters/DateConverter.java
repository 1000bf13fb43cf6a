package converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import app.nutrition.DietGoal;

/**
 * The nutrient goals of the goals snapshot: the saved "goals_list", or the default list (every
 * nutrient switched on, as in GoalsHelper) until the user has saved one.
 */
public class DateConverter {

    public static List<DietGoal> getDefaultGoals() {
        List<DietGoal> goals = new ArrayList<>();
        String[] titles = {"Fiber", "Sugar", "Sodium", "Calcium", "Iron", "Fat Saturated", "Vitamin C", "Vitamin A"};
        for (String title : titles) {
            DietGoal goal = new DietGoal();
            goal.setTitle(title);
            goal.setEnabled(true);
            goals.add(goal);
        }
        return goals;
    }

    public static List<DietGoal> getDietGoals() {
        String goalListJson = Prefs.getString("goals_list", "");
        if (goalListJson.equals("")) {
            return getDefaultGoals();
        }
        return new Gson().fromJson(goalListJson, new TypeToken<List<DietGoal>>() {}.getType());
    }
}
