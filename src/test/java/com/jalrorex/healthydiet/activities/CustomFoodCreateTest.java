/*
 * Robolectric tests for custom foods cover creating, reviewing, editing and logging them. The main
 * path goes AddCustomFoodActivity to ReviewCustomFoodActivity to FoodDetailCustomFoodActivity,
 * with each screen built from the intent the previous one started and the food passed as the
 * "custom_food" extra. Other tests open the edit, review and detail screens directly for foods or
 * diary entries seeded through the DAOs. Results are checked in the app's Room database, either
 * through DAOs or with raw SQL on the customfood table, polling because the writes land after the
 * click returns. The seeding helpers reset ServiceLocator.appDatabase before inserting.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


/** Job 19: a custom food is filled in, reviewed and saved; it is stored and its detail screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomFoodCreateTest {

    /**
     * Sets the text of any field on the add screen; the measure field is also treated as an
     * EditText here.
     */
    private static void type(AddCustomFoodActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void filledFoodIsReviewedSavedAndOpensItsDetail() throws Exception {
        AddCustomFoodActivity add = Robolectric.setupActivity(AddCustomFoodActivity.class);
        type(add, R.id.foodname, "Oat pancake");
        type(add, R.id.expected_calorie, "240");
        type(add, R.id.expected_protien, "8");
        type(add, R.id.expected_carbs, "30");
        type(add, R.id.expected_fat, "9");
        type(add, R.id.measure_spinner, "piece");
        // A ratio factor of 2 divides the 240 kcal typed, which is why the review's food carries
        // 120.
        type(add, R.id.ratio_factor, "2");
        add.findViewById(R.id.add_custom_food).performClick();

        // The review intent carries the food as the "custom_food" extra.
        Intent review = shadowOf(add).getNextStartedActivity();
        assertEquals(ReviewCustomFoodActivity.class.getName(), review.getComponent().getClassName());
        CustomFood food = (CustomFood) review.getSerializableExtra("custom_food");
        assertEquals("Oat pancake", food.getCustomfood());
        assertEquals(120, food.getCalorie());

        ReviewCustomFoodActivity screen = Robolectric.buildActivity(ReviewCustomFoodActivity.class, review).setup().get();
        // Saving starts the detail screen at once, while the insert lands later, so the table is
        // polled afterwards.
        screen.findViewById(R.id.save_food).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(FoodDetailCustomFoodActivity.class.getName(), detail.getComponent().getClassName());

        String stored = null;
        // Up to 100 rounds of 20 ms, about two seconds; each round's cursor is closed by
        // try-with-resources, and the value is read as text, hence "120".
        for (int i = 0; i < 100 && stored == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            try (Cursor row = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext())
                    .getOpenHelper().getReadableDatabase().query("SELECT calorie FROM customfood WHERE customfood = 'Oat pancake'")) {
                if (row.moveToFirst()) stored = row.getString(0);
            }
        }
        assertEquals("120", stored);
    }

    @Test
    public void missingRequiredFieldsOpenNoReview() {
        AddCustomFoodActivity add = Robolectric.setupActivity(AddCustomFoodActivity.class);
        type(add, R.id.foodname, "Oat pancake");
        // With only the name filled in, the screen must start nothing.
        add.findViewById(R.id.add_custom_food).performClick();
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void loggedCustomFoodReopenedAndUpdatedKeepsItsCalories() throws Exception {
        FoodDetail logged = logTwoRiceBowls();

        // The extras "food_detail", "tag" and "is_food_viewed" set to true open the detail screen
        // for an entry that is already logged.
        FoodDetailCustomFoodActivity detail = Robolectric.buildActivity(FoodDetailCustomFoodActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FoodDetailCustomFoodActivity.class)
                        .putExtra("food_detail", logged).putExtra("custom_food", logged.getCustomFood())
                        .putExtra("tag", logged.getTag()).putExtra("is_food_viewed", true)).setup().get();
        // Thirty idle rounds, about 0.6 s, let the screen finish loading before the add button is
        // pressed.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        detail.findViewById(R.id.add_food).performClick();
        // Two bowls at 200 kcal each: the update must keep the logged 400 kcal.
        assertEquals(400, caloriesOnceUpdated());
    }

    @Test
    public void loggedCustomFoodReviewedAndUpdatedKeepsItsCalories() throws Exception {
        FoodDetail logged = logTwoRiceBowls();

        ReviewCustomFoodActivity review = Robolectric.buildActivity(ReviewCustomFoodActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReviewCustomFoodActivity.class)
                        .putExtra("food_detail", logged).putExtra("custom_food", logged.getCustomFood())
                        .putExtra("tag", logged.getTag()).putExtra("is_food_viewed", true)).setup().get();
        review.findViewById(R.id.add_food).performClick();
        assertEquals(400, caloriesOnceUpdated());
    }

    /** Created for one bowl of 200 kcal, logged as two bowls: the diary keeps 400 kcal for 2 units. */
    private FoodDetail logTwoRiceBowls() {
        ServiceLocator.appDatabase = null; // this test's database file
        // 400 kcal over a ratio factor of 2 is two bowls of 200 kcal.
        CustomFood food = new CustomFood("Rice bowl", 400, "bowl", "10", "8", "60");
        food.setRatioFactor(2f);
        FoodDetail logged = new FoodDetail();
        logged.setFood("Rice bowl");
        // The tag's part before the $ matches the date set next, which is also the date both
        // lookups query.
        logged.setTag("2026-12-15$Lunch");
        logged.setDate("2026-12-15");
        logged.setCustomFood(food);
        ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).foodDetailDao().insert(logged);
        // Returns the entry as read back through the DAO, not the object inserted, so the screens
        // receive its stored form.
        return ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).foodDetailDao().findFoodByDateWiseItems("2026-12-15").get(0);
    }

    /**
     * Polls up to 100 rounds of 20 ms; if no update lands in time, 0 is returned and the caller's
     * assertion of 400 fails.
     */
    private int caloriesOnceUpdated() throws InterruptedException {
        int stored = 0;
        for (int i = 0; i < 100 && stored == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            stored = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).foodDetailDao()
                    .findFoodByDateWiseItems("2026-12-15").get(0).getCalories(); // 0 until the update lands
        }
        return stored;
    }

    @Test
    public void createdFoodEditedAndUpdatedKeepsItsRowWithTheNewCalories() throws Exception {
        CustomFood food = savedRiceBowl();
        // The "is_edit" flag and the stored food open the add screen as an editor for that food.
        AddCustomFoodActivity edit = Robolectric.buildActivity(AddCustomFoodActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddCustomFoodActivity.class)
                        .putExtra("is_edit", true).putExtra("custom_food", food)).setup().get();
        // Only the calorie changes; the update must rewrite the same row, since a missing row
        // would read as -1.
        type(edit, R.id.expected_calorie, "250");
        edit.findViewById(R.id.add_custom_food).performClick();
        assertEquals(250, storedCaloriesOfRiceBowl());
    }

    @Test
    public void createdFoodEditedOnTheEditScreenKeepsItsRowWithTheNewCalories() throws Exception {
        CustomFood food = savedRiceBowl();
        // The edit screen gets the food both as "custom_food" and as "food_obj", with
        // "is_custom_food" set.
        EditFoodActivity edit = Robolectric.buildActivity(EditFoodActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), EditFoodActivity.class).putExtra("is_edit", true)
                        .putExtra("custom_food", food).putExtra("is_custom_food", true).putExtra("food_obj", food)).setup().get();
        ((EditText) edit.findViewById(R.id.expected_calorie)).setText("250");
        edit.findViewById(R.id.add_custom_food).performClick();
        assertEquals(250, storedCaloriesOfRiceBowl());
    }

    private static CustomFood savedRiceBowl() {
        ServiceLocator.appDatabase = null; // this test's database file
        // Stored at 200 kcal, the value the polling helper treats as "not yet updated".
        CustomFood food = new CustomFood("Rice bowl", 200, "bowl", "10", "8", "60");
        food.setNumberOfUnits("1");
        ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).getCustomFoodDao().insert(food);
        return food;
    }

    /** Polls until the stored calorie of "Rice bowl" is no longer 200; -1 once the row is gone. */
    private static int storedCaloriesOfRiceBowl() throws InterruptedException {
        // Starts at the seeded 200, so the loop waits for a change; if none comes within about two
        // seconds, 200 is returned.
        int stored = 200;
        for (int i = 0; i < 100 && stored == 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            try (Cursor row = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext())
                    .getOpenHelper().getReadableDatabase().query("SELECT calorie FROM customfood WHERE customfood = 'Rice bowl'")) {
                // A missing row gives -1, which also ends the loop because it differs from 200.
                stored = row.moveToFirst() ? row.getInt(0) : -1;
            }
        }
        return stored;
    }

    @Test
    public void reviewedFoodWithEmptiedQuantityIsNotAddedToTheMeal() {
        CustomFood food = new CustomFood("Rice bowl", 200, "bowl", "10", "8", "60");
        food.setNumberOfUnits("1");
        ReviewCustomFoodActivity review = Robolectric.buildActivity(ReviewCustomFoodActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReviewCustomFoodActivity.class)
                        .putExtra("custom_food", food).putExtra("food_from_saved", true)
                        .putExtra("is_meal", true).putExtra("meal", new Meal())).setup().get();
        ((EditText) review.findViewById(R.id.number_of_cups)).setText("");
        // With the quantity emptied, saving must not start the meal screen.
        review.findViewById(R.id.save_food).performClick();
        assertNull(shadowOf(review).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths for the tab labels
    public void ownFoodTappedInCreatedFoodsIsLoggedToTheDiary() throws Exception {
        ServiceLocator.appDatabase = null; // this test's database file
        ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).getCustomFoodDao()
                .insert(new CustomFood("Rice bowl", 200, "bowl", "10", "8", "60"));
        // The tag names the diary date and meal, and "type_of_recipe" is "Food".
        AddFoodNewActivity search = Robolectric.buildActivity(AddFoodNewActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddFoodNewActivity.class)
                        .putExtra("tag", "2026-12-16$Lunch").putExtra("type_of_recipe", "Food")).setup().get();
        search.tabLayout.getTabAt(3).select(); // Created Foods
        RecyclerView list = null;
        // The tab's fragment and its list appear only after the selection is processed, so both
        // the view and its adapter are polled for.
        for (int i = 0; i < 250 && (list == null || list.getAdapter() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = search.findViewById(R.id.custom_food_recyclerview);
        }
        // The frame holding the tab's content must be at least as tall as the list inside it.
        assertTrue("the tab frame shows the whole list", search.addFoodFrame.getHeight() >= list.getHeight());
        // The tab view's second child is taken as its label.
        TextView tab = (TextView) ((ViewGroup) search.tabLayout.getTabAt(3).view).getChildAt(1);
        assertEquals("Created Foods on one line", 1, tab.getLineCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(FoodDetailCustomFoodActivity.class.getName(), open.getComponent().getClassName());
        FoodDetailCustomFoodActivity detail = Robolectric.buildActivity(FoodDetailCustomFoodActivity.class, open).setup().get();
        ((EditText) detail.findViewById(R.id.number_of_cups)).setText("2");
        // Adding two bowls logs the food under the date in the tag, which the loop below queries.
        detail.findViewById(R.id.add_food).performClick();
        List<FoodDetail> diary = new ArrayList<>();
        for (int i = 0; i < 100 && diary.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            diary = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext()).foodDetailDao().findFoodByDateWiseItems("2026-12-16");
        }
        assertEquals("Rice bowl", diary.get(0).getCustomFood().getCustomfood());
    }
}
