/*
 * Validates the calorie goal picked on the goals screen, saves it and the selected option index to
 * preferences, refreshes the diet plan, logs the choice and opens the next screen. A typed custom
 * budget takes precedence over the selected option. With the field empty, the goal comes from
 * calorieOptions at selectedIndex. Invalid input shows a message and returns before anything is
 * saved.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.PieChartHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.util.HashMap;

public final class GoalsConfirmClickListener implements View.OnClickListener {
    public final GoalsInfoActivity activity;
    /**
     * When true, the outgoing intent also carries is_fresh and any selected macros index from the
     * launch intent.
     */
    public final boolean isFresh;

    public GoalsConfirmClickListener(GoalsInfoActivity goalsInfoActivity, boolean isFresh) {
        this.activity = goalsInfoActivity;
        this.isFresh = isFresh;
    }

    @Override
    public final void onClick(View view) {
        GoalsInfoActivity goalsInfoActivity = this.activity;
        boolean isFresh = this.isFresh;
        // Zero means no goal option has been chosen yet, so nothing is saved.
        if (goalsInfoActivity.selectedCalories == 0) {
            goalsInfoActivity.snackbarHelper.showSnackbar(goalsInfoActivity.getString(R.string.plz_select_goal_first), goalsInfoActivity.getString(R.string.ok));
        } else {
            String customBudget = goalsInfoActivity.customCalorieBudget.getText().toString();
            if (!customBudget.equals("")) {
                try {
                    int calorieGoal = Integer.parseInt(customBudget);
                    // The accepted range is 1100 to 3500 inclusive. For example, 1000 or 4000 gets
                    // a snackbar and returns before saving, while 1800 replaces the selected
                    // calories.
                    if (calorieGoal < 1100 || calorieGoal > 3500) {
                        goalsInfoActivity.snackbarHelper.showSnackbar("Calorie goal must be between 1100 to 3500 Calorie", goalsInfoActivity.getString(R.string.ok));
                        return;
                    }
                    goalsInfoActivity.selectedCalories = calorieGoal;
                    com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", true);
                } catch (NumberFormatException e) {
                    HashMap<String, String> map = new HashMap<>();
                    FirebaseCrashlytics crashlytics = PieChartHelper.putErrorAndGetCrashlytics(e, map, "error");
                    crashlytics.setCustomKeys(new CustomKeysAndValues.Builder().putString("error", map.get("error")).build());
                    crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                    Toast.makeText(goalsInfoActivity.getApplicationContext(), "Please enter valid number", 1).show();
                    return;
                }
            } else {
                com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", false);
                // Without a custom value, the goal comes from the option list at the selected
                // index, which must be within the list.
                goalsInfoActivity.selectedCalories = goalsInfoActivity.calorieOptions.get(goalsInfoActivity.selectedIndex).intValue();
            }
            // These writes run only after validation has passed, so a rejected value never reaches
            // preferences from this method.
            Prefs.setSelectedIndexValue(goalsInfoActivity, goalsInfoActivity.selectedIndex);
            Prefs.setIsDailyCalorieGoalSelected(goalsInfoActivity, true);
            Prefs.setDailyCalorieGoalValue(goalsInfoActivity.getApplicationContext(), goalsInfoActivity.selectedCalories);
            // The weight-goal preference stores the selected index, not a weight.
            Prefs.setDailyWeightGoalValue(goalsInfoActivity.getApplicationContext(), goalsInfoActivity.selectedIndex);
            app.plan.DietPlanUpdater.update(goalsInfoActivity.getApplicationContext());
            boolean booleanExtra = goalsInfoActivity.getIntent().getBooleanExtra("is_diet_tracker", false);
            goalsInfoActivity.getIntent().getBooleanExtra("is_from_pl", false);
            // is_diet_tracker picks the destination. True starts a new MacrosActivity intent.
            // False resets the macros index to 0 and reuses this activity's launch intent,
            // retargeted to DietPlanJoinNowActivity.
            Intent intent = booleanExtra ? new Intent(goalsInfoActivity, MacrosActivity.class) : null;
            if (!booleanExtra) {
                Prefs.setMacrosIndex(goalsInfoActivity.getApplicationContext(), 0);
                intent = goalsInfoActivity.getIntent();
                intent.setClass(goalsInfoActivity, DietPlanJoinNowActivity.class);
            }
            Context applicationContext = goalsInfoActivity.getApplicationContext();
            StringBuilder builder = new StringBuilder();
            // The logged value is built from the selected calories, a colon separator passed to
            // the helper, and the selected index.
            TextAndDateHelper.appendValueAndSeparator(goalsInfoActivity.selectedCalories, builder, ":");
            FireBaseAnalyticsHandler.logEvent("weight_goal_selected", builder.append(String.valueOf(goalsInfoActivity.selectedIndex)).toString());
            intent.putExtra("slected_goals_cal", goalsInfoActivity.selectedCalories);
            if (goalsInfoActivity.getIntent() != null && isFresh) {
                // -1 marks an absent extra, so a missing macros index is not forwarded.
                int intExtra = goalsInfoActivity.getIntent().getIntExtra("selected_macros_index", -1);
                if (intExtra != -1) {
                    intent.putExtra("selected_macros_index", intExtra);
                }
                intent.putExtra("is_fresh", isFresh);
            }
            goalsInfoActivity.startActivity(intent);
        }
    }
}
