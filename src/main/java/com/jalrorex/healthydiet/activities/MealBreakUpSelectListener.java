/*
 * Handles a choice in the meal selection dialog. It reads the item tag at the tapped position,
 * builds a tag from the date and that item, and starts AddFoodNewActivity with it and
 * type_of_recipe "Food". It then closes the dialog.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;

import com.jalrorex.healthydiet.adapters.SelectMealAdapter;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

public class MealBreakUpSelectListener implements SelectMealAdapter.SelectMealListener
{
    public final MealBreakUpActivity activity;
    public final List items;
    public final AlertDialog dialog;

    public MealBreakUpSelectListener(MealBreakUpActivity activity, List items, AlertDialog dialog)
    {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position)
    {
        String itemTag = (String) this.items.get(position);
        // joinThree receives the activity date, "$" and the item tag. These are the same pieces
        // MealBreakUpTagSelectListener concatenates directly.
        String tag = TextAndDateHelper.joinThree(new StringBuilder(), this.activity.date, "$", itemTag);
        com.pixplicity.easyprefs.library.Prefs.getString("nation", "");
        // Reuses the activity's own launch intent, only retargeted, so its existing extras also
        // reach AddFoodNewActivity. putExtra replaces any earlier "tag".
        Intent intent = this.activity.getIntent();
        intent.setClass(this.activity.getApplicationContext(), AddFoodNewActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("type_of_recipe", "Food");
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
