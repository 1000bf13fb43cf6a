package app.plan;

import android.content.Context;

import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * Called after a new daily calorie goal is saved. The generated diet plan was made for the old
 * goal, so it is marked as not created and the plan screens build it again.
 */
public class DietPlanUpdater {

    public static void update(Context context) {
        Prefs.setIsDietPlanCreated(context, false);
    }
}
