/*
 * Handles taps on macro goal cards by starting a screen from the MacrosActivity reached through
 * the MacrosDataAction it was built with. Cards whose fasting flag is false open
 * CustomMacrosActivity. Fasting cards open SelectFastingDayActivity with a max_day chosen from the
 * tapped position.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Intent;

import app.nutrition.MacroGoal;
import com.jalrorex.healthydiet.adapters.MacrosAdapter;

public class MacrosItemClickListener implements MacrosAdapter.OnMacrosSelectedListener
{
    public final MacrosDataAction parent;

    public MacrosItemClickListener(MacrosDataAction activity)
    {
        this.parent = activity;
    }

    @Override
    public void onMacrosSelected(int position, MacroGoal macroGoal)
    {
        if (!macroGoal.isFastingCard())
        {
            // Passes the card's three percentages so the next screen starts from this preset. It
            // also sets is_from_macros to true.
            Intent intent = new Intent(this.parent.activity.getApplicationContext(), CustomMacrosActivity.class);
            intent.putExtra("protein_p", macroGoal.getProteinPercentage());
            intent.putExtra("carb_p", macroGoal.getCarbPercentage());
            intent.putExtra("fat_p", macroGoal.getFatPercentage());
            intent.putExtra("is_from_macros", true);
            this.parent.activity.startActivity(intent);
        } else if (position == 5)
        {
            Intent intent = new Intent(this.parent.activity.getApplicationContext(), SelectFastingDayActivity.class);
            intent.putExtra("max_day", 1);
            this.parent.activity.startActivity(intent);
        } else if (position == 6)
        {
            Intent intent = new Intent(this.parent.activity.getApplicationContext(), SelectFastingDayActivity.class);
            intent.putExtra("max_day", 2);
            this.parent.activity.startActivity(intent);
        } else if (position == 7)
        {
            Intent intent = new Intent(this.parent.activity.getApplicationContext(), SelectFastingDayActivity.class);
            intent.putExtra("max_day", 3);
            this.parent.activity.startActivity(intent);
        }
    }
}
