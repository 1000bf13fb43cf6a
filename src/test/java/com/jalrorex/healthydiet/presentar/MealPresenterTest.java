/*
 * Exercises the meal presenters against a fresh in-memory Room database, which is opened before
 * each test and closed after it. The first test saves one plain meal and one recipe through
 * SaveMealPresenter. It then has MealPresenter observe meals for a resumed activity, and checks
 * that only the plain meal reaches the view and that deleting it by key leaves the recipe. The
 * second test checks the calorie total that MealUtils stores for a recipe eaten at a fractional
 * serving. The tests do not assume any save or delete has finished on return, so each check polls
 * through waitFor, which also drains the main looper so that LiveData deliveries arrive.
 */
package com.jalrorex.healthydiet.presentar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.db.MealDb;
import com.jalrorex.healthydiet.model.meal.Meal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Saved meals and own recipes in db.MealDb: stored, listed apart, and a meal deleted by its key. */
@RunWith(RobolectricTestRunner.class)
public class MealPresenterTest {
    private MealDb db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the assertions call the dao directly on the test thread;
        // without it Room rejects queries made on the main thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MealDb.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void mealsAndRecipesAreListedApartAndAMealIsDeleted() {
        // Each list handed to the view is appended in order, so shown.get(0) is the first delivery
        // after observing starts.
        List<List<Meal>> shown = new ArrayList<>();
        // A one-element array lets the anonymous view increment a count the test reads, since a
        // captured local must be effectively final.
        int[] saved = new int[1];
        MealPresenter presenter = new MealPresenter(db.dao());
        presenter.view = new MealPresenter.MealView() {
            @Override
            public void showMeals(List<Meal> items) {
                shown.add(items);
            }

            @Override
            public void showSaved() {
                saved[0]++;
            }
        };
        SaveMealPresenter saver = new SaveMealPresenter(db.dao());
        saver.saveMeal(meal("Oats bowl", false));
        saver.saveMeal(meal("Lentil soup", true));
        // Waits for both rows, one with isrecipe false and one with it true, before observing, so
        // the first list delivered already reflects both saves.
        waitFor(() -> db.mealDao().findSavedMealRecipes(true).size() == 1
                && db.mealDao().findSavedMealRecipes(false).size() == 1);

        // setup() takes the activity to resumed, so LiveData observed with it as owner delivers
        // values.
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        presenter.observeMeals(owner);
        waitFor(() -> !shown.isEmpty());
        // Only the meal saved with isrecipe false is expected in the list; the recipe is left out
        // of it.
        assertEquals(1, shown.get(0).size());
        assertEquals("Oats bowl", shown.get(0).get(0).getMealName());

        // The key is read from the delivered row, not from the Meal object built by the test.
        presenter.deleteMeal(shown.get(0).get(0).key);
        // showSaved is expected exactly once as the sign that the delete finished; the database
        // checks run only after it.
        waitFor(() -> saved[0] == 1);
        assertTrue(db.mealDao().findSavedMealRecipes(false).isEmpty());
        assertEquals("Lentil soup", db.mealDao().findSavedMealRecipes(true).get(0).getMealName());
    }

    /** A meal made from a diary list counts a recipe eaten at 1.5 servings as 1.5 times its calories per serving. */
    @Test
    public void aMealCountsARecipeAtItsServings() {
        com.jalrorex.healthydiet.model.RecipeResponseNew recipe = new com.jalrorex.healthydiet.model.RecipeResponseNew();
        // A recipe of 800 calories that yields 4 servings, so 200 calories per serving.
        recipe.setCalories(800);
        recipe.yield = 4;
        recipe.totalNutrients = new com.jalrorex.healthydiet.model.TotalNutrients();
        com.jalrorex.healthydiet.model.Hits hits = new com.jalrorex.healthydiet.model.Hits();
        hits.setRecipe(recipe);
        com.jalrorex.healthydiet.model.FoodDetail stew = new com.jalrorex.healthydiet.model.FoodDetail();
        stew.setHits(hits);
        // Newdata "1.5" is the servings eaten, so the stored meal should hold 800 / 4 * 1.5 = 300
        // calories.
        stew.setNewdata("1.5");
        List<com.jalrorex.healthydiet.model.FoodDetail> eaten = new ArrayList<>();
        eaten.add(stew);

        // The completion callback does nothing; the test instead polls for the stored non-recipe
        // meal.
        new com.jalrorex.healthydiet.utils.MealUtils().createMeal(eaten, "Stew", new MealPresenter(db.dao()), () -> { });
        waitFor(() -> db.mealDao().findSavedMealRecipes(false).size() == 1);
        assertEquals(300f, db.mealDao().findSavedMealRecipes(false).get(0).getCalorie(), 0.01f);
    }

    private static Meal meal(String name, boolean recipe) {
        Meal meal = new Meal();
        meal.setMealName(name);
        meal.setIsrecipe(recipe);
        return meal;
    }

    /**
     * Makes up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s plus looper
     * work, and stops early once the condition holds; the final assertTrue fails the test if it
     * never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
