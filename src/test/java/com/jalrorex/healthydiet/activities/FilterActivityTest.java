/*
 * Robolectric tests for the recipe filter screens. `tap` drives a `GridView` item click directly,
 * without any layout. The first test reads the extras that `FilterActivity` puts on the results
 * intent. The second starts the local stub server and waits for `FilterScreenActivity` to fill its
 * recipe list. The third removes chips from the filter bottom sheet and checks the chip list
 * shrinks.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * Recipe filters: diet is one choice (the last tap wins), allergies become "-free" health labels
 * next to the picked health labels, and Filter hands them with the calorie range to the results.
 * The filter screen asks the recipe service with a tapped label and lists what it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * The item view comes straight from the adapter and the position doubles as the id, which is
     * enough for the grid's click listener.
     */
    private static void tap(Activity activity, int gridId, int position) {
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
        // A second tap on an allergy toggles it off, so no soy entry reaches `health_array`.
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
        // Allergy-derived labels come before the picked health labels in the list.
        assertEquals(Arrays.asList("gluten-free", "vegetarian"), results.getStringArrayListExtra("health_array"));
        assertEquals("Lunch", results.getStringExtra("selected_meal_type"));
        // The calorie bounds are passed on as the typed strings, not as numbers.
        assertEquals("200", results.getStringExtra("calorie_from"));
        assertEquals("500", results.getStringExtra("calorie_to"));
    }

    @Test
    public void filterScreenListsTheRecipesOfTheTappedLabel() throws Exception {
        // Starts the local stub server that this test expects to answer the recipe query.
        stubserver.StubServer.start();
        // The tag combines a diary date and a meal type, separated by '$'.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), FilterScreenActivity.class)
                .putExtra("tag", "2026-12-15$Lunch");
        FilterScreenActivity activity = Robolectric.buildActivity(FilterScreenActivity.class, start).setup().get();
        View filter = activity.findViewById(R.id.filter); // below the eight grids: the panel scrolls to it
        // Asks the panel to scroll the filter button into view immediately. After idling, the test
        // asserts it is visible in the window.
        filter.requestRectangleOnScreen(new android.graphics.Rect(0, 0, filter.getWidth(), filter.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filter.getGlobalVisibleRect(new android.graphics.Rect()));
        tap(activity, R.id.health_grid_view, 1);     // Vegetarian: the screen asks at once
        RecyclerView list = activity.findViewById(R.id.recipe_items_list);
        // The list gets an adapter only once the answer arrives. Each round advances the main
        // looper clock by 100 ms and sleeps 20 ms, for up to 200 rounds.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The 21 vegetarian recipes; the two chicken recipes are left out.
        assertEquals(21, list.getAdapter().getItemCount());
        // One more idle lets any follow-up layout run before checking that `filter_more` is still
        // on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("the list leaves filter_more in the window", activity.findViewById(R.id.filter_more).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void chipRemovedInTheFilterSheetLeavesTheSheet() {
        FilterScreenActivity activity = Robolectric.buildActivity(FilterScreenActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FilterScreenActivity.class)).setup().get();
        // The filter button opens a dialog, taken as the most recent one shown.
        activity.findViewById(R.id.filter).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        GridView diets = sheet.findViewById(R.id.diet_grid_view);
        diets.performItemClick(diets.getAdapter().getView(2, null, diets), 2, 2);            // Low-Carb
        GridView allergies = sheet.findViewById(R.id.allergies_grid_view);
        allergies.performItemClick(allergies.getAdapter().getView(2, null, allergies), 2, 2); // Gluten
        RecyclerView chips = sheet.findViewById(R.id.selected_items_list);
        // The chip list creates child views only on layout. The AT_MOST height lets it wrap to its
        // chips, and it is laid out again after each removal before counting.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 1000, 2000);
        assertEquals(2, chips.getChildCount());

        // Tapping a chip removes that selection, so the remaining chip moves to position 0.
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();                      // low-carb off
        chips.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 1000, 2000);
        assertEquals(1, chips.getChildCount());
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();                      // gluten-free off
        chips.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 1000, 2000);
        assertEquals(0, chips.getChildCount());
    }
}
