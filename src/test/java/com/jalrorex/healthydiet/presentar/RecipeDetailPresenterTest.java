package com.jalrorex.healthydiet.presentar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.ShoppingDataBase;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.ShoppingListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    private AppDatabase db;
    private ShoppingDataBase shopping;
    private RecipeDetailPresenter presenter;
    private int message;
    private boolean addedToShoppingList;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
        shopping = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ShoppingDataBase.class)
                .allowMainThreadQueries().build();
        presenter = new RecipeDetailPresenter(db, AndroidSchedulers.mainThread(), db.hitsDao(), db.foodDetailDao(),
                db.dietPlanAndExerciseDao(), shopping.shoppingListDao());
        presenter.setRecipeDetailView(new RecipeDetailPresenter.RecipeDetailView() {
            public void updateIngredLabels(List<String> list) { }
            public void updateDietLabels(List<String> list) { }
            public void updateHealthLabels(List<String> list) { }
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

    private static Hits oats() {
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.setLabel("Overnight Oats with Berries");
        recipe.ingredientLines = Arrays.asList("1 cup rolled oats", "1 cup milk");
        return new Hits(recipe, null, "breakfast");
    }

    @Test
    public void aBookmarkedRecipeIsReadByTheFavouritesList() {
        presenter.saveRecipe(oats());
        waitFor(() -> message == 10);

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
        assertEquals(0, list.get(0).getSavedIndexList().size());
    }

    private static <T> T read(LiveData<T> data) {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        waitFor(() -> value.get() != null);
        return value.get();
    }

    private static void waitFor(BooleanSupplier done) {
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
