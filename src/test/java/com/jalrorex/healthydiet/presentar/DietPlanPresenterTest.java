/*
 * Tests DietPlanPresenter against an in-memory Room database. Helpers insert plan rows, build a
 * presenter on the immediate scheduler with the database's DAOs, and attach a recording view.
 * After a query, awaitMeals polls until six diet types have been reported through dataFetched, and
 * the tests compare the list size for each type; the protein test also waits for totalProtein. A
 * query names one diet type, yet the presenter is expected to report every type of the day, with
 * zero for types that have no rows.
 */
package com.jalrorex.healthydiet.presentar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.TotalNutrients;
import com.jalrorex.healthydiet.model.meal_planner_nutrients.MealPlannerDataObj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/** A plan day's meals reach the plan screen, by date (personalised plan) and by day name (weekly plan). */
@RunWith(RobolectricTestRunner.class)
public class DietPlanPresenterTest {
    private AppDatabase db;
    /**
     * Maps each diet type to the size of the list last handed to dataFetched for it.
     */
    private final Map<String, Integer> fetched = new HashMap<>();
    /**
     * Stays -1 until totalProtein is called, so the wait can tell a report of zero from no report
     * at all.
     */
    private int protein = -1;

    @Before
    public void open() {
        // Each test gets an empty in-memory database; allowMainThreadQueries keeps Room from
        // throwing when queries run on the test's main thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Inserts one plan row for a day name, a diet type and a selected date, holding a recipe that
     * has only a label.
     */
    private void plan(String day, String date, String dietType, String label) {
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.label = label;
        DietAndExercisePlan plan = new DietAndExercisePlan(day, dietType, "recipe", null, null, null, new Hits(recipe, "", ""), null);
        plan.setSelecteddate(date);
        db.dietPlanAndExerciseDao().insert(plan);
    }

    private DietPlanPresenter presenter() {
        // Schedulers.immediate runs scheduled work on the calling thread; the first argument is
        // left null.
        DietPlanPresenter presenter = new DietPlanPresenter(null, Schedulers.immediate(), db.dietPlanAndExerciseDao(), db.hitsDao());
        presenter.setDietPlanCustomView(new View());
        return presenter;
    }

    /**
     * Polls up to 200 rounds of 20 ms until `count` distinct diet types have been reported.
     */
    private void awaitMeals(int count) throws InterruptedException {
        for (int i = 0; i < 200 && fetched.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dateKeyedPlanHandsEachMealOfThatDateToTheScreen() throws Exception {
        plan("Mon", "01 Jun 2026", "breakfast_diet", "Poha");
        plan("Mon", "01 Jun 2026", "breakfast_diet", "Upma");
        plan("Mon", "01 Jun 2026", "dinner_diet", "Dal");
        plan("Tue", "02 Jun 2026", "lunch_diet", "Khichdi");

        // Only the queried date's rows count: breakfast has two and dinner one, while the lunch
        // row belongs to the other date, so lunch reports zero.
        presenter().getDietPlanDataBasedOnDate("01 Jun 2026", "breakfast_diet");
        awaitMeals(6);

        assertEquals(6, fetched.size());
        assertEquals(2, (int) fetched.get("breakfast_diet"));
        assertEquals(1, (int) fetched.get("dinner_diet"));
        assertEquals(0, (int) fetched.get("lunch_diet"));
        assertEquals(0, (int) fetched.get("exercise_plan"));
    }

    @Test
    public void dayNamePlanHandsEachMealOfThatDayToTheScreen() throws Exception {
        // The dates are empty, so these rows can be matched only by day name.
        plan("Sunday", "", "lunch_diet", "Rajma");
        plan("Monday", "", "lunch_diet", "Dal");

        // Monday's lunch row must not count toward Sunday's.
        presenter().getDietPlanData("Sunday", "breakfast_diet");
        awaitMeals(6);

        assertEquals(6, fetched.size());
        assertEquals(1, (int) fetched.get("lunch_diet"));
        assertEquals(0, (int) fetched.get("breakfast_diet"));
    }

    @Test
    public void aPlanRecipeOfTwoServingsCountsTheProteinOfBoth() throws Exception {
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.label = "Rajma";
        recipe.yield = 4;
        recipe.totalNutrients = new Gson().fromJson("{\"PROCNT\":{\"quantity\":40}}", TotalNutrients.class);
        Hits hits = new Hits(recipe, "", "");
        // The numberplate of "2" is the two servings of the test name.
        hits.setNumberplate("2");
        // Inserted without a selected date, so it can only be found by day name.
        db.dietPlanAndExerciseDao().insert(new DietAndExercisePlan("Sunday", "lunch_diet", "recipe", null, null, null, hits, null));

        presenter().getDietPlanData("Sunday", "lunch_diet");
        awaitMeals(6);
        // Waits separately for totalProtein, which may arrive after the meal lists.
        for (int i = 0; i < 200 && protein < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 40 g over a yield of 4 is 10 g a serving; two servings are 20 g.
        assertEquals(20, protein);
    }

    /**
     * Records the meal counts and the protein and ignores every other callback; as an inner class
     * it writes to the test's own fields.
     */
    private class View implements DietPlanPresenter.DietPlanView {
        @Override public void dataFetched(String dietType, List<DietAndExercisePlan> list) { fetched.put(dietType, list.size()); }
        @Override public void deleteSuccess() {}
        @Override public void messageForAddAll(String message) {}
        @Override public void message(String message) {}
        @Override public void totalCalorieDietType(int calorie, String dietType) {}
        @Override public void totalCalorie(int calorie) {}
        @Override public void totalProtein(int protein) { DietPlanPresenterTest.this.protein = protein; }
        @Override public void totalFat(int fat) {}
        @Override public void totalCarbs(int carbs) {}
        @Override public void totalFibers(int fibers) {}
        @Override public void savedRecipes(String queryItem, List<Hits> hits) {}
        @Override public void recipesFetchedFromDb(String mealType, List<Hits> hits) {}
        @Override public void avgCaloriePerDay(int avgCalorie, int avgweekelyCal, boolean isForActivated) {}
        @Override public void progressBarShowing(boolean visibiltyForProgress) {}
        @Override public void globalData(MealPlannerDataObj mealPlannerDataObj) {}
    }
}
