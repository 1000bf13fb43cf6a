/*
 * Exercises the weekly diet plan screen. Each test opens dietplan.db itself, empties it, then
 * either seeds recipe rows with a created flag or leaves it empty so the screen builds a new plan,
 * and sets the created flag in Prefs to match. Rows come from hit(), one per meal slot, each keyed
 * by an identifier naming its slot and day. Results arrive from background work, so idleUntil
 * polls before each check. Joining writes four meals per day, seven days for one week and fourteen
 * for two, and the saved plans here show seven day rows.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.DietPlanDb;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Job 31: a saved weekly plan opens day by day from dietplan.db, and "try another" opens the swap screen for that slot. */
@RunWith(RobolectricTestRunner.class)
public class HealthyDietPlanActivityTest {

    /**
     * Builds one stored recipe row. The label is what the day's meal list shows, and the
     * identifier, such as Lunch-0, is also appended to the recipe uri and is what the swap screen
     * later receives.
     */
    private static RecipeHits hit(String label, String identifier, String day) {
        RecipeHitsDetail detail = new RecipeHitsDetail();
        detail.setLabel(label);
        detail.uri = "http://www.edamam.com/ontologies/edamam.owl#recipe_" + identifier;
        RecipeHits h = new RecipeHits(detail, "no", "balanced");
        h.setIdentifier(identifier);
        h.setDay(day);
        return h;
    }

    /**
     * Polls up to 100 rounds of 30 ms real sleep plus a main-looper idle, about three seconds. It
     * returns quietly on timeout, so the assertion that follows is what reports a failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aJoinedPlanStoresEachDaysMealsUnderThatDay() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // allowMainThreadQueries lets the test read and write this database from the test thread.
        DietPlanDb db = Room.databaseBuilder(context, DietPlanDb.class, "dietplan.db").allowMainThreadQueries().build();
        // Starts from an empty table, so the counts below see only rows this test causes.
        db.dietPlanDao().deleteTable();
        Prefs.setIsDietPlanCreated(context, false);

        Intent start = new Intent(context, HealthyDietPlanActivity.class)
                .putExtra("diet_type", "Balanced").putExtra("selected_time_period", 1);
        Robolectric.buildActivity(HealthyDietPlanActivity.class, start).setup();
        // 28 rows is seven days of four meals each for the one-week period.
        idleUntil(() -> db.dietPlanDao().findAll().size() == 28);
        for (int day = 0; day < 7; day++) {
            assertEquals(4, db.dietPlanDao().findRecipesAccordingToDay(String.valueOf(day)).size());
        }
        db.close();
    }

    @Test
    public void joiningTheLowCaloriePlanFillsEachDayOfItsTwoWeeks() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DietPlanDb db = Room.databaseBuilder(context, DietPlanDb.class, "dietplan.db").allowMainThreadQueries().build();
        db.dietPlanDao().deleteTable();
        Prefs.setIsDietPlanCreated(context, false);

        // The extras DietPlanScreenFragment gives the LowCalorie card, passed on by "Join now".
        Intent start = new Intent(context, HealthyDietPlanActivity.class).putExtra("diet_type", "LowCalorie")
                .putExtra("selected_time_period", 2).putExtra("health_type", "Vegetarian")
                .putExtra("selected_weight_loss_goal", 4).putExtra("is_create_new", true).putExtra("meal_plan_index", 26);
        Robolectric.buildActivity(HealthyDietPlanActivity.class, start).setup();
        // 56 rows is fourteen days of four meals each for the two-week period.
        idleUntil(() -> db.dietPlanDao().findAll().size() == 56);
        for (int day = 0; day < 14; day++) {
            assertEquals(4, db.dietPlanDao().findRecipesAccordingToDay(String.valueOf(day)).size());
        }
        db.close();
    }

    @Test
    public void aSavedPlanWhoseWeekIsOverAsksOnceWhetherToStartANewOne() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DietPlanDb db = Room.databaseBuilder(context, DietPlanDb.class, "dietplan.db").allowMainThreadQueries().build();
        db.dietPlanDao().deleteTable();
        for (int day = 0; day < 7; day++) {
            db.dietPlanDao().insert(hit("Oat porridge", "Breakfast-" + day, String.valueOf(day)));
        }
        // Closes the test's own handle before the screen starts.
        db.close();
        Prefs.setIsDietPlanCreated(context, true);
        // A start ten days back puts the whole seven-day plan in the past.
        Prefs.setDietPlanStartingDate(context, new SimpleDateFormat("dd-MM-yyyy")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10))));

        Intent start = new Intent(context, HealthyDietPlanActivity.class)
                .putExtra("diet_type", "Balanced").putExtra("selected_time_period", 1);
        HealthyDietPlanActivity activity = Robolectric.buildActivity(HealthyDietPlanActivity.class, start).setup().get();
        RecyclerView days = activity.findViewById(R.id.plans_recyclerview);
        idleUntil(() -> days.getAdapter() != null);
        // Waits for a second dialog. In a passing run this wait runs out, which gives every day's
        // reply time to show another dialog if one would appear.
        idleUntil(() -> ShadowDialog.getShownDialogs().size() > 1); // every day's reply has come in

        assertEquals(7, days.getAdapter().getItemCount());
        // Exactly one dialog may show, not one per day.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void savedPlanShowsItsDaysAndTryAnotherOpensTheSwapScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        DietPlanDb db = Room.databaseBuilder(context, DietPlanDb.class, "dietplan.db").allowMainThreadQueries().build();
        db.dietPlanDao().deleteTable();
        // Day 0 gets all four slots, and the test expects them at positions 0 to 3 as breakfast,
        // lunch, snack and dinner; day 1 gets only a breakfast.
        db.dietPlanDao().insert(hit("Oat porridge", "Breakfast-0", "0"));
        db.dietPlanDao().insert(hit("Lentil soup", "Lunch-0", "0"));
        db.dietPlanDao().insert(hit("Apple slices", "Snack-0", "0"));
        db.dietPlanDao().insert(hit("Grilled fish", "Dinner-0", "0"));
        db.dietPlanDao().insert(hit("Egg muffin", "Breakfast-1", "1"));
        db.close();
        Prefs.setIsDietPlanCreated(context, true); // Prefs keeps its SharedPreferences across tests
        Prefs.setDietPlanStartingDate(context, new SimpleDateFormat("dd-MM-yyyy").format(new Date()));

        Intent start = new Intent(context, HealthyDietPlanActivity.class)
                .putExtra("diet_type", "Balanced").putExtra("selected_time_period", 1);
        HealthyDietPlanActivity activity = Robolectric.buildActivity(HealthyDietPlanActivity.class, start).setup().get();
        RecyclerView days = activity.findViewById(R.id.plans_recyclerview);
        idleUntil(() -> days.getAdapter() != null);

        assertEquals("7", ((TextView) activity.findViewById(R.id.week_value)).getText().toString());
        assertEquals(7, days.getAdapter().getItemCount());
        // With native graphics, the window's own layout is tall enough to hold all seven day rows.
        assertEquals("the window's layout shows all 7 days", 7, days.getChildCount());
        days.measure(0, 0);
        // A 20000-pixel-tall layout binds every day row, so position 0 has a holder.
        days.layout(0, 0, 1080, 20000);
        View day1 = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1 Day", ((TextView) day1.findViewById(R.id.day_value)).getText().toString());
        RecyclerView meals = day1.findViewById(R.id.recyclerview);
        meals.measure(0, 0);
        // A 4000-pixel-wide box gives room for all four meal cards to be bound.
        meals.layout(0, 0, 4000, 2000);
        assertEquals(4, meals.getAdapter().getItemCount());
        View lunch = meals.findViewHolderForAdapterPosition(1).itemView;
        TextView lunchName = lunch.findViewById(R.id.recipe_name);
        assertEquals("Lentil soup", lunchName.getText().toString());
        assertTrue(lunchName.getLayout().getHeight() <= lunchName.getHeight()); // every line of the name shows
        assertEquals("Grilled fish", ((TextView) meals.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.recipe_name)).getText().toString());

        // Try another on the lunch card must start the swap screen with that row's identifier and
        // day and with the plan's diet type.
        lunch.findViewById(R.id.try_another).performClick();
        Intent swap = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSwapRecipeActivity.class.getName(), swap.getComponent().getClassName());
        assertEquals("Lunch-0", swap.getStringExtra("identifier"));
        assertEquals("0", swap.getStringExtra("day"));
        assertEquals("Balanced", swap.getStringExtra("diet_type"));
    }
}
