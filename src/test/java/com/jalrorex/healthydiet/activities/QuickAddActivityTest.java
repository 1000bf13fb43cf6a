/*
 * Robolectric tests fill in the quick add form, and in one case the counter screen, then check the
 * rows that reach Room. Before each test, fresh in-memory app and recent-food databases are placed
 * in ServiceLocator's static fields, so the screens use them and nothing carries over; after each
 * test the fields are nulled. open starts the screen with a "date$meal" tag, and rowsOfTheDay
 * polls until that date has diary rows. The two diet plan tests send "selected_day" and
 * "diet_type" instead and check DietAndExercisePlan rows for Monday.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickAddActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private AppDatabase db;

    @Before
    public void databases() {
        // allowMainThreadQueries lets the test thread query the DAO directly while the screens
        // write on their own threads.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        ServiceLocator.appDatabase = db;
        ServiceLocator.recentFoodDatabase = Room.inMemoryDatabaseBuilder(context, RecentFoodDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Nulling the fields keeps these handles from being handed to screens in later tests.
        ServiceLocator.appDatabase = null;
        ServiceLocator.recentFoodDatabase = null;
    }

    private QuickAddActivity open() {
        // The date part of the tag, 2026-12-14, is the value rowsOfTheDay queries by.
        Intent intent = new Intent(context, QuickAddActivity.class).putExtra("tag", "2026-12-14$breakfast");
        return Robolectric.buildActivity(QuickAddActivity.class, intent).setup().get();
    }

    /**
     * This polls up to 100 times, 20 ms apart, draining the main looper each round. It stops once
     * the looper is idle and the date has a row, then drains once more so the answer posted after
     * the insert also runs. If no row appears, it returns an empty list after about two seconds.
     */
    private List<FoodDetail> rowsOfTheDay() throws InterruptedException {
        // The presenters insert on the io scheduler and answer on the main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(Looper.getMainLooper()).isIdle() && !db.foodDetailDao().findFoodByDateWiseItems("2026-12-14").isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
            Thread.sleep(20);
        }
        return db.foodDetailDao().findFoodByDateWiseItems("2026-12-14");
    }

    @Test
    public void quickTrackLogsTheCaloriesIntoTheMealOfTheDateAndReturnsToTheDiary() throws Exception {
        QuickAddActivity activity = open();
        activity.foodNameEdit.setText("Banana bread");
        activity.calorieEdit.setText("250");
        activity.fatEdit.setText("9");
        activity.proteinEdit.setText("4");
        activity.findViewById(R.id.quick_track).performClick();

        List<FoodDetail> rows = rowsOfTheDay();
        assertEquals(1, rows.size());
        FoodDetail row = rows.get(0);
        assertEquals("2026-12-14$breakfast", row.getTag());
        assertEquals("Banana bread", row.getFood());
        assertEquals(250, row.getCalories());
        // The typed "9" comes back as "9.0", so the macro text is stored as a parsed decimal
        // number.
        assertEquals("9.0", row.getCustomFood().fat);
        // An empty carbs field counts as 0.
        assertEquals("0.0", row.getCustomFood().carb);
        // This waits up to 50 rounds of 20 ms for the return to the diary to be started.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) { // the answer comes after the row
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void kilojoulesTypedUnderTheKilojouleUnitAreLoggedAsKilocalories() throws Exception {
        // The unit is stored in shared Prefs, so the finally block sets it back to "cal" even when
        // an assertion fails.
        com.jalrorex.healthydiet.prefs.Prefs.setSelectedCalorieUnit(context, "KJ");
        try {
            QuickAddActivity activity = open();
            activity.foodNameEdit.setText("Banana bread");
            activity.calorieEdit.setText("1000");
            activity.findViewById(R.id.quick_track).performClick();

            List<FoodDetail> rows = rowsOfTheDay();
            assertEquals(1, rows.size());
            // 1000 kJ / 4.184 = 239 kcal, the same as the custom food holds.
            assertEquals(239, rows.get(0).getCalories());
        } finally {
            com.jalrorex.healthydiet.prefs.Prefs.setSelectedCalorieUnit(context, "cal");
        }
    }

    @Test
    public void aCalorieValueWithDecimalsIsRefusedAndNothingIsLogged() throws Exception {
        QuickAddActivity activity = open();
        activity.foodNameEdit.setText("Tea");
        // A value with decimals is refused: rowsOfTheDay then runs all its rounds and returns no
        // rows.
        activity.calorieEdit.setText("12.5");
        activity.findViewById(R.id.quick_track).performClick();

        assertEquals(0, rowsOfTheDay().size());
        // When the value is refused, no screen is started either.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void quickAddForADietPlanDayStoresThePlanEntryAndCloses() throws Exception {
        // With no "tag" extra, the day and the diet type select the plan path instead of the
        // diary.
        Intent intent = new Intent(context, QuickAddActivity.class)
                .putExtra("selected_day", "Monday").putExtra("diet_type", "lunch_diet");
        QuickAddActivity activity = Robolectric.buildActivity(QuickAddActivity.class, intent).setup().get();
        activity.foodNameEdit.setText("Oat bar");
        activity.calorieEdit.setText("180");
        activity.findViewById(R.id.quick_track).performClick();

        // This waits up to 100 rounds of 20 ms for the screen to finish, which the plan path does
        // after storing the entry.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<com.jalrorex.healthydiet.model.DietAndExercisePlan> plans = db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Monday");
        assertEquals(1, plans.size());
        // The stored plan keeps the diet type from the extra and the food name typed into the
        // form.
        assertEquals("lunch_diet", plans.get(0).getDietType());
        assertEquals("Oat bar", plans.get(0).getCustomFood().customfood);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCounterScreenStoresACustomFoodAddedForADietPlanDay() throws Exception {
        // One unit of this food holds 150 kcal.
        com.jalrorex.healthydiet.model.CustomFood food = new com.jalrorex.healthydiet.model.CustomFood("Oat bar", 150, "Serving", "4", "5", "20");
        food.setNumberOfUnits("1");
        Intent intent = new Intent(context, FoodDetailForCounterActivity.class).putExtra("custom_food", food)
                .putExtra("selected_day", "Monday").putExtra("diet_type", "dinner_diet");
        FoodDetailForCounterActivity activity = Robolectric.buildActivity(FoodDetailForCounterActivity.class, intent).setup().get();
        // Two servings give 2 × 150 = 300 kcal, the calorie value the stored plan food must hold.
        activity.servingsInput.setText("2");
        activity.findViewById(R.id.add_food).performClick();
        // This polls until Monday has a plan row.
        for (int i = 0; i < 100 && db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Monday").isEmpty(); i++) {
            Thread.sleep(20); // the plan is written on an io thread
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<com.jalrorex.healthydiet.model.DietAndExercisePlan> plans = db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Monday");
        assertEquals(1, plans.size());
        assertEquals("dinner_diet", plans.get(0).getDietType());
        assertEquals("Oat bar", plans.get(0).getCustomFood().customfood);
        assertEquals(300, plans.get(0).getCustomFood().getCalorie());
    }
}
