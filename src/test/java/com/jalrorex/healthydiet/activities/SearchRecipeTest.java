/*
 * Robolectric tests of the recipe search screen, started with a meal tag in its intent. The helper
 * open builds the screen and waits until its recipe list has loaded. The helper settle moves the
 * main looper's clock forward in 100 ms steps, so the delayed search runs before any view is
 * checked. The first test follows a tapped result to the detail screen's intent, and the second
 * checks the two placeholder texts.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Recipe search: the screen loads "recipe_data_healthy_diet" from the document store and, one
 * second after typing stops, keeps the recipes whose name or any ingredient line holds the text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecipeTest {

    /**
     * Application context, used only to build the intent that starts the screen in open.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Runs ceil(millis / 100) passes, and each pass moves the looper clock on by 100 ms; for
     * example, 1200 gives 12 passes, 1.2 s of looper time, which is past the one-second wait. The
     * real 10 ms sleep gives background loading a chance to finish between passes.
     */
    private static void settle(SearchRecipeActivity activity, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Builds the search screen through setup with a meal tag in its intent, then polls until
     * recipeHits holds the loaded recipes.
     */
    private static SearchRecipeActivity open(Context context) throws InterruptedException {
        Intent start = new Intent(context, SearchRecipeActivity.class).putExtra("tag", "2026-12-15$Lunch");
        SearchRecipeActivity activity = Robolectric.buildActivity(SearchRecipeActivity.class, start).setup().get();
        // The loop gives up after 200 rounds of 100 ms, about 20 s of looper time, and returns
        // even while recipeHits is still empty; the assertions that follow then fail.
        for (int i = 0; i < 200 && activity.recipeHits.isEmpty(); i++) {
            settle(activity, 100);
        }
        return activity;
    }

    /**
     * The search ignores case: "Olive Oil" finds both recipes, listed in a fixed order, and
     * tapping one passes the meal tag and the recipe on to the detail screen.
     */
    @Test
    public void anIngredientFindsItsRecipesAndATapOpensTheDetailForTheMeal() throws Exception {
        SearchRecipeActivity activity = open(context);
        // "olive oil" is in no recipe name, only in the ingredient lines of two seeded recipes.
        ((EditText) activity.findViewById(R.id.search_recipe)).setText("Olive Oil");
        // The 1200 ms covers the one-second delay after typing stops, plus one spare step.
        settle(activity, 1200);

        RecyclerView list = activity.recipeRecyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.place_holder_layout).getVisibility());
        assertFalse(activity.placeHolderText.isShown());
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out binds the visible rows; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("Spinach Egg Scramble",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recipe_name)).getText().toString());
        assertEquals("Salmon with Roasted Vegetables",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recipe_name)).getText().toString());
        // Calories a serving: the salmon recipe's 940 over its yield of 2.
        assertEquals("470", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.label_name)).getText().toString().split(" ")[0]);

        // The detail screen may start only after a posted step, so the loop below drains the
        // looper until an intent appears, for up to 100 rounds.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = null;
        for (int i = 0; i < 100 && detail == null; i++) {
            settle(activity, 100);
            detail = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(detail);
        assertEquals(RecipeDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        // The meal tag given to the search screen reaches the detail screen unchanged.
        assertEquals("2026-12-15$Lunch", detail.getStringExtra("tag"));
        assertEquals("Salmon with Roasted Vegetables",
                ((com.jalrorex.healthydiet.model.RecipeResponseNew) detail.getSerializableExtra("recipe")).getLabel());
    }

    /**
     * Text that matches nothing hides the list and shows "Recipe not found", while text of only
     * two letters shows the prompt again.
     */
    @Test
    public void textMatchingNoRecipeShowsNotFoundAndShortTextThePrompt() throws Exception {
        SearchRecipeActivity activity = open(context);
        EditText field = activity.findViewById(R.id.search_recipe);
        field.setText("durian");
        settle(activity, 1200);
        assertEquals(View.GONE, activity.recipeRecyclerView.getVisibility());
        assertEquals("Recipe not found", activity.placeHolderText.getText().toString());

        // No settle runs here, so the prompt for short text is shown at once rather than after the
        // search delay.
        field.setText("du");
        assertEquals("Search Recipes by name or ingredients", activity.placeHolderText.getText().toString());
    }
}
