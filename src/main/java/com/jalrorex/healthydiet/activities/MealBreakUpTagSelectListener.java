/*
 * Handles a meal type choice. It starts a fresh MealBreakUpActivity for that type, finishes the
 * current one and dismisses the dialog. types and headings are read at the same position, so the
 * two lists must line up index by index and both must be long enough.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import com.jalrorex.healthydiet.adapters.SelectMealAdapter;

public class MealBreakUpTagSelectListener implements SelectMealAdapter.SelectMealListener
{
    public final MealBreakUpActivity activity;
    public final List types;
    public final List headings;
    public final AlertDialog dialog;

    public MealBreakUpTagSelectListener(MealBreakUpActivity activity, List types, List headings, AlertDialog dialog)
    {
        this.activity = activity;
        this.types = types;
        this.headings = headings;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position)
    {
        // For a type of "Dinner", the tag is the activity date followed by "$Dinner".
        String tag = this.activity.date + "$" + (String) this.types.get(position);
        Intent intent = new Intent(this.activity.getApplicationContext(), MealBreakUpActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("type", (String) this.types.get(position));
        String heading = (String) this.headings.get(position);
        // A null heading is skipped, so the new screen receives no heading extra at all.
        if (heading != null)
        {
            intent.putExtra("heading", heading);
        }

        this.activity.startActivity(intent);
        // Finishing after the start leaves only the new MealBreakUpActivity instance on the back
        // stack.
        this.activity.finish();
        this.dialog.dismiss();
    }
}
