package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.view.MenuItem;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.Set;

/**
 * Recipes for the vegetables and products picked in the plan wizard (saved by SelectTimeActivity),
 * one request per pick, on the screen the non-veg list copies. A plan day's add button opens it
 * with the day, meal and tag, which go on to the recipe picked; edit starts the picks again.
 */
public class AddVegetablesAndProductActivity extends NonVegRecipeListActivity {

    @Override
    protected Set<String> getSelectedQueries() {
        return Prefs.getSelectedQuriesDietPlan(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            Intent intent = new Intent(getIntent());
            intent.setClass(getApplicationContext(), SelectFoodTypeActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
