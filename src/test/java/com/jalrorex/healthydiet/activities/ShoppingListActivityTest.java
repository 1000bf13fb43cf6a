/*
 * Robolectric tests of the shopping list, which is stored in the Room database "shopping.db". Each
 * test opens that database, writes through it or through a screen, and reads it back through
 * shoppingListDao. Writes made by the screens happen off the main thread. For that reason, each
 * wait loop registers a fresh observer on findSaved, drains the looper and sleeps briefly until
 * the expected change arrives. The second test reaches the list through the swap-recipe grid and
 * then the recipe detail screen.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.ShoppingDataBase;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingrediant;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.ShoppingListModel;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shopping list: a saved recipe shows with its ingredients, and a tapped ingredient stays ticked. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListActivityTest {
    /**
     * Opened before each test and closed after it; allowMainThreadQueries lets the test call DAO
     * methods directly on its own thread.
     */
    private ShoppingDataBase db;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        // The language preference is set to English before any screen is built.
        Prefs.putString("lng", "English");
        db = Room.databaseBuilder(context, ShoppingDataBase.class, "shopping.db").allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void savedRecipeShowsAndATickIsKept() {
        // A recipe with two ingredients, serving 2, which the list screen shows as a single row.
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.uri = "http://recipes/recipe#recipe_oats";
        recipe.setLabel("Overnight Oats");
        recipe.yield = 2;
        recipe.ingredients = Arrays.asList(new Ingrediant("1 cup oats", "90"), new Ingrediant("1 cup milk", "240"));
        recipe.ingredientLines = Arrays.asList("1 cup oats", "1 cup milk");
        ShoppingListModel model = new ShoppingListModel();
        model.setHits(new Hits(recipe, null, "breakfast"));
        // An empty saved-index list means no ingredient is ticked yet.
        model.setSavedIndexList(new ArrayList<>());
        db.shoppingListDao().insert(model);

        ShoppingListActivity activity = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.shopping_list);
        // Polls for up to 100 rounds: it drains the looper, lays the list out and sleeps 20 ms,
        // until the adapter is set and at least one row has been laid out.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Overnight Oats", ((TextView) list.getChildAt(0).findViewById(R.id.recipe_name)).getText().toString());
        // Measures the list at exactly 720 px wide with an unspecified height, then checks that
        // the name text fits within the row's height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0); // a phone-wide list
        list.layout(0, 0, 720, 4000);
        TextView name = list.getChildAt(0).findViewById(R.id.recipe_name);
        assertTrue(name.getLayout().getHeight() <= name.getHeight()); // the row is as wide as the list, not its image
        ListView ingreds = list.getChildAt(0).findViewById(R.id.ingred_item_list);
        assertEquals(2, ingreds.getAdapter().getCount());
        // Position 1 is the second ingredient, "1 cup milk", and clicking it should save index 1.
        ingreds.performItemClick(null, 1, 0);
        AtomicReference<List<ShoppingListModel>> saved = new AtomicReference<>();
        // Up to 500 rounds of 20 ms, about 10 s of real time, waiting until the first saved
        // entry's index list is no longer empty.
        for (int i = 0; i < 500 && (saved.get() == null || saved.get().get(0).getSavedIndexList().isEmpty()); i++) {
            db.shoppingListDao().findSaved().observeForever(saved::set); // afresh: the update runs on the io thread
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Only index 1 is stored, so the tap ticked just the ingredient it hit.
        assertEquals(Arrays.asList(1), saved.get().get(0).getSavedIndexList());
    }

    /** A plan day's "try another" recipe opens in its detail, whose "add to shopping list" keeps it here. */
    @Test
    public void aPlanDaysRecipeIsAddedFromItsDetail() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Opens the swap screen for the first lunch of day 0 on the Balanced diet, which fills a
        // grid of candidate recipes.
        Intent swap = new Intent(context, NewSwapRecipeActivity.class).putExtra("identifier", "Lunch-0")
                .putExtra("day", "0").putExtra("diet_type", "Balanced");
        NewSwapRecipeActivity recipes = Robolectric.buildActivity(NewSwapRecipeActivity.class, swap).setup().get();
        RecyclerView grid = recipes.findViewById(R.id.all_recipe_recycler_view);
        // Waits until the grid's adapter holds at least one recipe, for up to 500 rounds of 20 ms.
        for (int i = 0; i < 500 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        // The click goes to the card view inside the first cell, and the swap screen then starts
        // the detail screen.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        // Builds the detail screen from the intent the swap screen started, so it receives the
        // same extras.
        RecipeDetailForIdentifierActivity detail = Robolectric.buildActivity(RecipeDetailForIdentifierActivity.class,
                shadowOf(recipes).getNextStartedActivity()).setup().get();
        // The title is read before the tap, so it can be compared with the saved entry once the
        // add has finished.
        String label = ((TextView) detail.findViewById(R.id.title)).getText().toString();
        detail.findViewById(R.id.add_to_shoppinglist).performClick();
        AtomicReference<List<ShoppingListModel>> saved = new AtomicReference<>();
        // Polls until findSaved reports at least one entry.
        for (int i = 0; i < 500 && (saved.get() == null || saved.get().isEmpty()); i++) {
            db.shoppingListDao().findSaved().observeForever(saved::set); // afresh: the add runs on the io thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The first saved entry holds the recipe whose title the detail screen showed.
        assertEquals(label, saved.get().get(0).getHits().getRecipe().getLabel());
    }
}
