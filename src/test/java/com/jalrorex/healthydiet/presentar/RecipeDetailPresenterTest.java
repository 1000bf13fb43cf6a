/*
 * Drives RecipeDetailPresenter with two fresh in-memory databases, one for recipes and one for the
 * shopping list. Its anonymous view has only two effects: it records the last message code and
 * whether the shopping-list callback fired. After each presenter call the test waits on that
 * recorded state with waitFor, then reads the stored rows back through LiveData with read. The
 * last test instead runs the real screens on file-backed databases. It inserts a favourite, opens
 * SavedRecipeFragment, taps the row to start RecipeDetailActivity, taps add to shopping list, and
 * reads the shopping database file back.
 */
package com.jalrorex.healthydiet.presentar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.ShoppingDataBase;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.ShoppingListModel;
import com.jalrorex.healthydiet.fragments.SavedRecipeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.android.schedulers.AndroidSchedulers;

/**
 * What a recipe's detail does with the recipe: a bookmark makes it one of the favourites the
 * favourites list reads, and "add to shopping list" keeps the recipe with its ingredients.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailPresenterTest {

    /**
     * Recipe database, which holds the hits the bookmark test reads back.
     */
    private AppDatabase db;
    /**
     * Separate shopping-list database; the presenter is given its dao, so the shopping test reads
     * from here.
     */
    private ShoppingDataBase shopping;
    private RecipeDetailPresenter presenter;
    /**
     * Last code passed to the view's message callback; 0 until one arrives.
     */
    private int message;
    private boolean addedToShoppingList;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
        shopping = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ShoppingDataBase.class)
                .allowMainThreadQueries().build();
        // The main-thread scheduler means presenter results are delivered on the main looper,
        // which waitFor idles.
        presenter = new RecipeDetailPresenter(db, AndroidSchedulers.mainThread(), db.hitsDao(), db.foodDetailDao(),
                db.dietPlanAndExerciseDao(), shopping.shoppingListDao());
        presenter.setRecipeDetailView(new RecipeDetailPresenter.RecipeDetailView() {
            public void updateIngredLabels(List<String> list) { }
            public void updateDietLabels(List<String> list) { }
            public void updateHealthLabels(List<String> list) { }
            // Only the most recent code is kept; the bookmark test waits for code 10.
            public void message(int i) { message = i; }
            public void recipeAdded() { }
            public void showProgress(boolean val) { }
            public void recipeAddedToShoppingList() { addedToShoppingList = true; }
        });
    }

    @After
    public void tearDown() {
        db.close();
        shopping.close();
    }

    /**
     * The same two-ingredient recipe serves both presenter tests.
     */
    private static Hits oats() {
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.setLabel("Overnight Oats with Berries");
        recipe.ingredientLines = Arrays.asList("1 cup rolled oats", "1 cup milk");
        return new Hits(recipe, null, "breakfast");
    }

    @Test
    public void aBookmarkedRecipeIsReadByTheFavouritesList() {
        presenter.saveRecipe(oats());
        // Code 10 is taken as the end of the save; the favourites are read only after it.
        waitFor(() -> message == 10);

        // Bookmarked recipes are read back under the query "favorite".
        List<Hits> favourites = read(db.getHitsDao().getHitsByQuery("favorite"));
        assertEquals(1, favourites.size());
        assertEquals("Overnight Oats with Berries", favourites.get(0).getRecipe().getLabel());
    }

    @Test
    public void theShoppingListKeepsTheRecipeWithItsIngredients() {
        presenter.setRecipeToShoppingList(oats());
        waitFor(() -> addedToShoppingList);

        List<ShoppingListModel> list = read(shopping.shoppingListDao().findSaved());
        assertEquals(1, list.size());
        assertEquals(Arrays.asList("1 cup rolled oats", "1 cup milk"), list.get(0).getHits().getRecipe().ingredientLines);
        // A new shopping entry starts with an empty saved-index list, not null, since size() is
        // called on it.
        assertEquals(0, list.get(0).getSavedIndexList().size());
    }

    /** The saved recipes list shows a saved recipe; its detail's "add to shopping list" keeps it. */
    @Test
    public void aSavedRecipeIsListedAndItsDetailAddsItToTheShoppingList() {
        Context context = ApplicationProvider.getApplicationContext();
        // The row goes into a named file database, not an in-memory one, and that database is
        // closed before the screens start, so the row is on disk when they read it.
        AppDatabase app = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        // Gson's fromJson parses leniently, so the unquoted keys and single-quoted strings are
        // accepted; queryItem 'favorite' makes this row a favourite.
        app.hitsDao().insert(new Gson().fromJson("{queryItem:'favorite',foodType:'veg',recipe:{uri:'http://recipes/r#recipe_dal',"
                + "label:'Spinach Dal',yield:4,calories:580,totalWeight:690,ingredientLines:['1 cup lentils','2 cups spinach'],"
                + "ingredients:[],dietLabels:[],healthLabels:['Vegetarian'],totalNutrients:{}}}", Hits.class));
        app.close();
        Bundle args = new Bundle();
        args.putString("tag", "2026-12-14$Lunch");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SavedRecipeFragment.newInstance(args)).commitNow();
        RecyclerView list = host.findViewById(R.id.saved_recipe_recyclerview);
        // The adapter's presence is taken as the sign that the saved recipes have been loaded into
        // the list.
        waitFor(() -> list.getAdapter() != null);
        // A measure and layout pass over a fixed 1080 by 4000 area makes the RecyclerView bind its
        // rows; without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Spinach Dal", ((TextView) row.findViewById(R.id.recipe_name)).getText().toString());

        // Clicking the card starts an activity, which Robolectric records instead of launching;
        // getNextStartedActivity supplies that intent to build RecipeDetailActivity.
        row.findViewById(R.id.cardview).performClick();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.add_to_shoppinglist).performClick();
        // Opens shopping.db by name to see what the detail screen wrote.
        ShoppingDataBase kept = Room.databaseBuilder(context, ShoppingDataBase.class, "shopping.db").allowMainThreadQueries().build();
        // The add runs on the io thread, and this second database instance is told of no write: read afresh.
        waitFor(() -> !read(kept.shoppingListDao().findSaved()).isEmpty());
        assertEquals("Spinach Dal", read(kept.shoppingListDao().findSaved()).get(0).getHits().getRecipe().getLabel());
        kept.close();
    }

    /**
     * Observes forever and waits for a non-null value, so an empty list counts as an answer but a
     * LiveData that only emits null times out; the observer is never removed.
     */
    private static <T> T read(LiveData<T> data) {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        waitFor(() -> value.get() != null);
        return value.get();
    }

    private static void waitFor(BooleanSupplier done) {
        // A 10 s wall-clock deadline is checked before each round of idling the main looper and
        // sleeping 20 ms; a timeout throws "timed out" instead of running a final assert.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
