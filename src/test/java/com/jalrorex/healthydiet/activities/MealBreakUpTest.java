/*
 * Tests that each of these screens loads the meals it is given in the background and shows the
 * right totals. Each test seeds the Room database "recipe.db" with foods tagged "date$Meal" and
 * sets a 2000 kcal daily goal. It then starts MealBreakUpActivity with "tag", "type" and "heading"
 * extras. The test idles the main looper in short sleeps until a view fills in. Finally it checks
 * the calories eaten, the goal share, the macro percentages on the second tab or the food list on
 * the fourth.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.GoodBadAdapter;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 23: the dashboard's meal header opens the breakup of one meal of one day. */
@RunWith(RobolectricTestRunner.class)
public class MealBreakUpTest {

    @Before
    public void fresh() {
        // Clears both preference stores and sets the shared database reference to null, so no
        // goal, meal list or database instance left by an earlier test carries over.
        Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
        com.pixplicity.easyprefs.library.Prefs.remove("meal_list");
        ServiceLocator.appDatabase = null;
    }

    /**
     * Builds a logged custom food whose date is the part of the tag before '$', so
     * "2026-12-15$Lunch" is dated "2026-12-15" and filed under Lunch.
     */
    private static FoodDetail logged(String name, int calories, String tag) {
        FoodDetail food = new FoodDetail();
        food.setCustomFood(new CustomFood(name, calories, "plate", "10", "20", "50"));
        food.setFood(name);
        food.setTag(tag);
        // split takes a regular expression, where a bare $ matches the end of input, so it is
        // escaped to split on the literal character.
        food.setDate(tag.split("\\$")[0]);
        return food;
    }

    @Test
    public void lunchBreakupShowsOnlyLunchAgainstItsShareOfTheGoal() throws Exception {
        // Seeds the same database file the screen reads and closes it before the screen starts, so
        // the inserted rows are written first.
        AppDatabase seed = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db")
                .allowMainThreadQueries().build();
        seed.foodDetailDao().insert(logged("Rice bowl", 420, "2026-12-15$Lunch"));
        // Same day but breakfast: it must stay out of the lunch total, which is why 420 rather
        // than 570 is expected.
        seed.foodDetailDao().insert(logged("Toast", 150, "2026-12-15$Breakfast"));
        seed.close();
        Prefs.setDailyCalorieGoalValue(ApplicationProvider.getApplicationContext(), 2000);

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MealBreakUpActivity.class)
                .putExtra("tag", "2026-12-15$Lunch").putExtra("type", "Lunch").putExtra("heading", "Lunch");
        MealBreakUpActivity screen = Robolectric.buildActivity(MealBreakUpActivity.class, start).setup().get();
        TextView eaten = screen.findViewById(R.id.total_cal_eaten_bottom);
        // The totals are filled in off the main thread, so the test sleeps and idles up to 250
        // times (about 5 s) until the eaten text reads 420.
        for (int i = 0; i < 250 && !"420".equals(eaten.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The date part of the tag, "2026-12-15", is shown reformatted as day, short month and
        // year.
        assertEquals("15 Dec 2026", ((TextView) screen.findViewById(R.id.toolbar_date)).getText().toString());
        assertEquals("Lunch", ((TextView) screen.findViewById(R.id.edit_meal)).getText().toString());
        assertEquals("420", eaten.getText().toString());
        // Lunch takes 40% of the day by default: 2000 / 2.5.
        assertEquals("800", ((TextView) screen.findViewById(R.id.daily_goal_kcl)).getText().toString());
    }

    @Test
    public void allMealsBreakupAddsTheWholeDayAgainstTheDailyGoal() throws Exception {
        AppDatabase seed = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db")
                .allowMainThreadQueries().build();
        seed.foodDetailDao().insert(logged("Rice bowl", 420, "2026-12-15$Lunch"));
        seed.foodDetailDao().insert(logged("Toast", 150, "2026-12-15$Breakfast"));
        // Dated the day before, so the whole-day total is only 420 + 150 = 570 and the soup is
        // left out.
        seed.foodDetailDao().insert(logged("Soup", 90, "2026-12-14$Dinner"));
        seed.close();
        Prefs.setDailyCalorieGoalValue(ApplicationProvider.getApplicationContext(), 2000);

        // The dashboard's "All Meals" entry.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MealBreakUpActivity.class)
                .putExtra("tag", "2026-12-15$Breakfast").putExtra("type", "All Meals").putExtra("heading", "All Meals");
        MealBreakUpActivity screen = Robolectric.buildActivity(MealBreakUpActivity.class, start).setup().get();
        TextView eaten = screen.findViewById(R.id.total_cal_eaten_bottom);
        for (int i = 0; i < 250 && !"570".equals(eaten.getText().toString()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("570", eaten.getText().toString());
        // For "All Meals" the goal is the full daily value, not a meal's share.
        assertEquals("2000", ((TextView) screen.findViewById(R.id.daily_goal_kcl)).getText().toString());
    }

    @Test
    public void macroRatioTabScalesACustomFoodsCaloriesWithItsPortion() throws Exception {
        FoodDetail pasta = logged("Pasta", 400, "2026-12-15$Lunch");
        // The ratio factor multiplies each of the helper's per-plate values: 400 kcal becomes 800,
        // "50" g carbs becomes 100 and "20" g protein becomes 40.
        pasta.setRatioFactor(2f); // two plates: 800 kcal, 100 g carbs, 40 g protein
        AppDatabase seed = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db")
                .allowMainThreadQueries().build();
        seed.foodDetailDao().insert(pasta);
        seed.close();
        Prefs.setDailyCalorieGoalValue(ApplicationProvider.getApplicationContext(), 2000);

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MealBreakUpActivity.class)
                .putExtra("tag", "2026-12-15$Lunch").putExtra("type", "Lunch").putExtra("heading", "Lunch");
        MealBreakUpActivity screen = Robolectric.buildActivity(MealBreakUpActivity.class, start).setup().get();
        ((TabLayout) screen.findViewById(R.id.meal_breakup_tab_segment)).getTabAt(1).select();
        // Runs the tab switch, which posts the work that loads the macro view.
        ShadowLooper.idleMainLooper();
        TextView carbs = screen.findViewById(R.id.total_carb_textview);
        // The percentages replace placeholder text once computed in the background, so the test
        // waits for the trailing "%".
        for (int i = 0; i < 250 && !carbs.getText().toString().endsWith("%"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // 100 g carbs at 4 kcal of 800 kcal.
        assertEquals("50%", carbs.getText().toString());
        // 40 g protein at 4 kcal per gram is 160 of 800 kcal, which is 20%.
        assertEquals("20%", ((TextView) screen.findViewById(R.id.total_protein_textview)).getText().toString());
    }

    @Test
    public void foodsTabListsASearchedFoodWhoseMeasureMatchesNoServing() throws Exception {
        // The food has a single "1 cup" serving, while its selected measure is "1 bowl", which
        // matches no serving description, so the list cannot rely on finding a matching serving.
        Food oats = new Gson().fromJson("{\"food_name\":\"Oats\",\"servings\":{\"serving\":[{\"serving_description\":\"1 cup\","
                + "\"measurement_description\":\"cup\",\"calories\":\"300\",\"fat\":\"5\",\"carbohydrate\":\"54\",\"protein\":\"10\"}]},"
                + "\"selectedMeasure\":\"1 bowl\",\"inputUnit\":\"1\"}", Food.class);
        FoodDetail food = new FoodDetail();
        food.setFatsecretfood(oats);
        food.setFood("Oats");
        food.setTag("2026-12-15$Lunch");
        food.setDate("2026-12-15");
        AppDatabase seed = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db")
                .allowMainThreadQueries().build();
        seed.foodDetailDao().insert(food);
        seed.close();
        Prefs.setDailyCalorieGoalValue(ApplicationProvider.getApplicationContext(), 2000);

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MealBreakUpActivity.class)
                .putExtra("tag", "2026-12-15$Lunch").putExtra("type", "Lunch").putExtra("heading", "Lunch");
        MealBreakUpActivity screen = Robolectric.buildActivity(MealBreakUpActivity.class, start).setup().get();
        ((TabLayout) screen.findViewById(R.id.meal_breakup_tab_segment)).getTabAt(3).select();
        // Runs the switch to the fourth tab (index 3), whose list is filled with a GoodBadAdapter
        // once loaded.
        ShadowLooper.idleMainLooper();
        RecyclerView foods = screen.findViewById(R.id.good_or_bad_food_recyclerview);
        // The adapter is set only when loading ends, so a null adapter means the food list is not
        // ready yet.
        for (int i = 0; i < 250 && foods.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(foods.getAdapter());
        // The row title joins the food name with its input unit, "1", in parentheses, even though
        // no serving matched.
        assertEquals("Oats (1)", ((GoodBadAdapter) foods.getAdapter()).items.get(0).getTitle());
    }
}
