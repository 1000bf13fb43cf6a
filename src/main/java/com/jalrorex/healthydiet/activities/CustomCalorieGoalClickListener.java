/*
 * Checks a calorie goal typed into a dialog. When the goal is strictly between 500 and 3000, it
 * saves the goal under "custom_cal_goal" and shows it in two text views of the fasting-day screen.
 * It then empties the saved day selection, rebuilds the day list with a new adapter and closes the
 * dialog. Other numbers, or text that does not parse, show a toast and leave the dialog open.
 */
package com.jalrorex.healthydiet.activities;

import com.pixplicity.easyprefs.library.Prefs;
import android.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrorex.healthydiet.adapters.FastingDayAdapter;

public class CustomCalorieGoalClickListener implements View.OnClickListener {

    public final EditText input;
    public final AlertDialog dialog;
    public final SelectFastingDayActivity activity;

    public CustomCalorieGoalClickListener(SelectFastingDayActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = input.getText().toString();
        // Blank or whitespace-only input does nothing: no toast appears and the dialog stays open.
        if (!value.trim().isEmpty()) {
            try {
                int valInt = Integer.parseInt(value);
                // Both bounds are exclusive, so 500 and 3000 are rejected while 1800 passes.
                if (valInt > 500 && valInt < 3000) {
                    Prefs.putInt("custom_cal_goal", valInt);
                    activity.calorieGoalsText.setText(Html.fromHtml("Your <b>daily calorie goal</b> becomes <b>" + valInt + "  calorie</b> on <b>selected days</b> in food diary"));
                    activity.fastingKcalGoalText.setText(String.valueOf(valInt));
                    // The selection is cleared and the new adapter is built on that empty list, so
                    // the user must pick the days again under the new goal.
                    activity.savedDayNames.clear();
                    activity.dayAdapter = new FastingDayAdapter(activity, activity.weekDayNames, activity.maxFastingDays, activity.savedDayNames);
                    activity.dayRecyclerView.setAdapter(activity.dayAdapter);
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity, "Please select goal between 500 to 3000 Calories", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                // parseInt does not trim, so " 1800" fails here just like "12a" or a number beyond
                // int range, and each gets the same toast as an out-of-range goal.
                Toast.makeText(activity, "Please select goal between 500 to 3000 Calories", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }
}
