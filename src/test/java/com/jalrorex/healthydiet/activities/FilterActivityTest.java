package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Recipe filters: diet is one choice (the last tap wins), allergies become "-free" health labels
 * next to the picked health labels, and Filter hands them with the calorie range to the results.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private static void tap(FilterActivity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void filterPassesOneDietTheHealthLabelsAndTheCaloriesToTheResults() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        tap(activity, R.id.diet_grid_view, 3);       // Low-Fat
        tap(activity, R.id.diet_grid_view, 2);       // Low-Carb replaces it
        tap(activity, R.id.allergies_grid_view, 2);  // Gluten
        tap(activity, R.id.allergies_grid_view, 4);  // Soy
        tap(activity, R.id.allergies_grid_view, 4);  // Soy again: off
        tap(activity, R.id.health_grid_view, 1);     // Vegetarian
        tap(activity, R.id.meal_type_grid_view, 1);  // Lunch
        ((EditText) activity.findViewById(R.id.calorie_from)).setText("200");
        ((EditText) activity.findViewById(R.id.calorie_to)).setText("500");
        activity.findViewById(R.id.filter).performClick();

        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterResultsRecipeActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getBooleanExtra("is_filter", false));
        assertEquals(Collections.singletonList("low-carb"), results.getStringArrayListExtra("diet_array"));
        assertEquals(Arrays.asList("gluten-free", "vegetarian"), results.getStringArrayListExtra("health_array"));
        assertEquals("Lunch", results.getStringExtra("selected_meal_type"));
        assertEquals("200", results.getStringExtra("calorie_from"));
        assertEquals("500", results.getStringExtra("calorie_to"));
    }
}
