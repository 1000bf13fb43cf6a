/*
 * Drives NewMainActivity's diary dashboard against the app's own Room files, inserting rows before
 * the activity starts and reading them back after taps. The dashboard loads a day off the main
 * thread and posts the result back. For that reason assertions on loaded values go through
 * waitForText, which sleeps and advances the paused main looper until the text appears or about
 * five seconds pass. Tests cover the calorie ring and meal cards, moving between days, the water,
 * workout and weight cards, manual steps, day notes, and the lower goal on a fasting day. Each
 * test starts from cleared app preferences and a 2000-calorie goal.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import app.callbacks.MultiCallback;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.NotesDb;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.TotalNutrients;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/** Job 8: the diary dashboard NewMainActivity shows, for today and the days around it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Opens the same file name the dashboard reads, so rows inserted here reach it; main-thread
     * queries are allowed because the test inserts synchronously.
     */
    private final AppDatabase db = Room.databaseBuilder(ctx, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    @Before
    public void goal() {
        // Clearing first means only the goal set next, plus whatever a test sets itself, is in
        // force.
        Prefs.getPrefs(ctx).edit().clear().commit();
        Prefs.setDailyCalorieGoalValue(ctx, 2000);
    }

    @After
    public void close() {
        // Closes this test's handle and drops any default uncaught-exception handler set during
        // the test, so neither outlives it.
        db.close();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * Builds a logged custom food under the "yyyy-MM-dd$Meal" tag the dashboard groups by; the
     * calories given here are the row's whole contribution to the day.
     */
    static FoodDetail customFood(String date, String meal, int calories) {
        CustomFood food = new CustomFood("Oats", calories, "1 bowl", "5", "10", "50");
        FoodDetail row = new FoodDetail();
        row.customFood = food;
        row.date = date;
        row.tag = date + "$" + meal;
        return row;
    }

    private static void idle() {
        // Advances the paused looper's clock by two seconds, which runs delayed posts as well as
        // ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The day loads on a background dispatcher and answers on the main looper. */
    static void waitForText(View root, int id, String expected) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus a looper advance; it stops as soon as the text
        // matches, and on timeout the assertion after the loop reports the last text seen.
        for (int i = 0; i < 100 && !expected.equals(text(root, id).getText().toString()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(expected, text(root, id).getText().toString());
    }

    static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void todaysFoodFillsTheRingAndItsMealAndTheArrowsChangeTheDay() throws InterruptedException {
        Calendar today = Calendar.getInstance();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        // A 450-calorie breakfast against the 2000 goal should show 450 eaten and 2000 − 450 =
        // 1550 left.
        db.foodDetailDao().insert(customFood(day, "Breakfast", 450));

        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle();
        // The dashboard is the fragment the activity puts in R.id.container at launch, so no tab
        // change is needed.
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        View root = dashboard.getView();

        assertEquals(DateUtils.dateFormat(today.getTime()), text(root, R.id.date_time).getText().toString());
        assertEquals("2000", text(root, R.id.daily_goal_calories).getText().toString());
        waitForText(root, R.id.eaten_calories, "450");
        // The remaining calories are shown in the view with id imageViewAvatar.
        assertEquals("1550", text(root, R.id.imageViewAvatar).getText().toString());
        // The ring's progress holds the eaten amount itself, not a percentage.
        assertEquals(450f, dashboard.circularProgressBar.getProgress(), 0f);

        RecyclerView meals = root.findViewById(R.id.meal_consumed_recyclerview_adapter);
        // A manual layout pass creates the meal cards' holders; position 0 is the breakfast card.
        meals.measure(0, 0);
        meals.layout(0, 0, 1080, 8000);
        View breakfast = meals.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("450 Cals Consumed", text(breakfast, R.id.total_cal_consumed).getText().toString());
        // The meal card lists its food.
        RecyclerView foods = breakfast.findViewById(R.id.food_list_recyclerview);
        // The nested food list was laid out together with its card, so its first child exists.
        assertEquals("450", text(foods.getChildAt(0), R.id.calorie).getText().toString());

        // Next day: nothing eaten, the whole goal remains.
        root.findViewById(R.id.next_day).performClick();
        idle();
        // Cloned so that today stays fixed for the later check after going back.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(DateUtils.dateFormat(tomorrow.getTime()), text(root, R.id.date_time).getText().toString());
        // Waits on the remaining value; once it reads 2000 the empty day has loaded and the eaten
        // value must be 0.
        waitForText(root, R.id.imageViewAvatar, "2000");
        assertEquals("0", text(root, R.id.eaten_calories).getText().toString());
        assertEquals("2000", text(root, R.id.imageViewAvatar).getText().toString());

        // Back to today: the breakfast shows again.
        root.findViewById(R.id.previous_day).performClick();
        idle();
        assertEquals(DateUtils.dateFormat(today.getTime()), text(root, R.id.date_time).getText().toString());
        waitForText(root, R.id.eaten_calories, "450");
    }

    /** A logged recipe without a serving count opens the recipe screen when tapped. */
    @Test
    public void tappingALoggedRecipeWithoutServingsOpensTheRecipeScreen() throws InterruptedException {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.label = "Dal";
        recipe.uri = "http://recipes.example/recipe#dal";
        recipe.calories = 300;
        recipe.totalWeight = 250;
        recipe.totalNutrients = new TotalNutrients();
        FoodDetail row = new FoodDetail();
        // The row carries a recipe instead of a custom food, and its 300 calories alone make up
        // the day's total.
        row.hits = new Hits(recipe, "", "");
        row.date = day;
        row.tag = day + "$Breakfast";
        db.foodDetailDao().insert(row);

        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        waitForText(root, R.id.eaten_calories, "300");
        RecyclerView meals = root.findViewById(R.id.meal_consumed_recyclerview_adapter);
        meals.measure(0, 0);
        meals.layout(0, 0, 1080, 8000);
        RecyclerView foods = meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.food_list_recyclerview);
        // Tapping the logged recipe row starts the recipe screen, which Robolectric records rather
        // than opens.
        foods.getChildAt(0).performClick();
        assertEquals(RecipeDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackerCardsShowTheShownDaysWaterWorkoutAndWeight() throws InterruptedException {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        com.jalrorex.healthydiet.utils.ServiceLocator.appDatabase = null; // the cards' handle to an earlier test's file
        Prefs.setWightMeasure(ctx, ctx.getString(R.string.kilogram)); // as the setup's weight page stores it
        // Shown with two decimals and the unit, as "72.50 Kg".
        Prefs.setCurrentWeightValueAfterUpdated(ctx, 72.5f);
        db.waterDao().insert(new WaterData(3, day));
        StepsAndExerciseData run = new StepsAndExerciseData();
        run.setExercise("Running:" + day);
        run.setDate(day);
        run.setExerciseType("Workout");
        // The 300 calories burned by this workout should reach the dashboard's burned total.
        run.setCalorie(300);
        db.stepsDao().insert(run);

        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("72.50 Kg", text(root, R.id.actual_weight).getText().toString());
        waitForText(root, R.id.number_of_glasses, "3 Glass");
        // The workout card's total reaches the dashboard's burned calories.
        waitForText(root, R.id.calorie_burnt, "300");
        // The workout card's menu item asks for walked steps, and says so.
        root.findViewById(R.id.workout_more).performClick();
        // The workout menu appears as a popup window whose content is a ListView of menu items, so
        // the first item's title is read from its adapter.
        android.widget.ListView items = (android.widget.ListView) shadowOf((android.app.Application) ctx).getLatestPopupWindow().getContentView();
        assertEquals("Add steps", ((android.view.MenuItem) items.getAdapter().getItem(0)).getTitle().toString());

        // The day before has no water and no workout.
        root.findViewById(R.id.previous_day).performClick();
        // The day before has no rows, so the burned total drops to 0 and water to 0 glasses.
        waitForText(root, R.id.calorie_burnt, "0");
        assertEquals("0 Glass", text(root, R.id.number_of_glasses).getText().toString());
    }

    @Test
    public void stepsEnteredOnTheHealthConnectCardAreSavedForTheShownDay() throws InterruptedException {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        com.jalrorex.healthydiet.utils.ServiceLocator.manualStepsDatabase = null; // an earlier test's file
        // Set before launch so that the dashboard builds the Health Connect card.
        com.pixplicity.easyprefs.library.Prefs.putBoolean("health_connected", true);
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle();
        HealthConnectFragment card = ((DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getHealthConnectFragment();
        // Waits until the card has loaded the shown day, because the saved steps are keyed by the
        // card's own date string.
        for (int i = 0; i < 100 && !day.equals(card.getDateString()); i++) {
            Thread.sleep(50);
            idle();
        }

        // the card menu's "Add steps" asks for the day's walked steps
        new MultiCallback(card, 16).onMenuItemClick(null);
        // The dialog is taken as the most recent AlertDialog shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.manual_steps_input)).setText("4200");
        dialog.findViewById(R.id.manual_steps_save).performClick();

        // Read back through the same ServiceLocator database the card writes to; one entry of 4200
        // steps for today is expected.
        assertEquals(4200, com.jalrorex.healthydiet.utils.ServiceLocator.getManualStepsDatabase(ctx).manualStepsDao()
                .findManualSteps(day).get(0).getSteps());
        // Saving also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNoteWrittenForTheDayShowsOnTheDiaryAndCanBeDeleted() throws InterruptedException {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        idle();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // With no note for the day, the notes block stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.notes_layout).getVisibility());

        // The overflow menu's notes item opens the notes dialog.
        root.findViewById(R.id.more_settings).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Notes", menu.getMenu().findItem(R.id.goal).getTitle().toString());
        // The item is fired through the listener the menu registered, as a user's tap would fire
        // it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.goal));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.notes_edittext)).setText("Skipped the evening snack");
        // In the notes dialog, the R.id.delete button is the one that stores the typed text.
        dialog.findViewById(R.id.delete).performClick();
        waitForText(root, R.id.notes_label, "Skipped the evening snack");
        assertEquals(View.VISIBLE, root.findViewById(R.id.notes_layout).getVisibility());
        // A separate handle on the notes file confirms that the note was stored for today, not
        // only shown.
        NotesDb notesDb = Room.databaseBuilder(ctx, NotesDb.class, "notes.db").allowMainThreadQueries().build();
        assertEquals("Skipped the evening snack", notesDb.notesDao().findNotes(day).get(0).getNotes());

        // Editing opens the dialog with the note filled in.
        root.findViewById(R.id.edit_notes).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Skipped the evening snack", ((EditText) edit.findViewById(R.id.notes_edittext)).getText().toString());
        // Dismissed without saving, so the note stays as it was.
        edit.dismiss();

        // Deleting, once confirmed, removes it from the day.
        root.findViewById(R.id.delete_notes).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete).performClick();
        // The block hides only once the removal has been posted back, so the loop waits for GONE.
        for (int i = 0; i < 100 && root.findViewById(R.id.notes_layout).getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, root.findViewById(R.id.notes_layout).getVisibility());
        assertEquals(0, notesDb.notesDao().findNotes(day).size());
        // Closes the handle this test opened.
        notesDb.close();
    }

    @Test
    public void aFastingDayHasTheFastingGoalAndTheNextDayTheDailyGoalAgain() throws InterruptedException {
        Date today = Calendar.getInstance().getTime();
        // Intermittent fasting is on, today is the fasting date and today's weekday name is in the
        // fasting days, so today counts as a fasting day.
        Prefs.setIsIntermittentFasting(ctx, true);
        Prefs.setFastingDate(ctx, new SimpleDateFormat("yyyy-MM-dd").format(today));
        Prefs.setDaysList(ctx, new HashSet<>(Collections.singletonList(new SimpleDateFormat("EEEE").format(today))));
        // Removed through the library's static Prefs, a different class from the app's Prefs
        // imported above, so no custom goal overrides the fasting one.
        com.pixplicity.easyprefs.library.Prefs.remove("custom_cal_goal");
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // There is no idle() after launch, because waitForText advances the looper itself until
        // the fasting goal of 700 shows.
        waitForText(root, R.id.daily_goal_calories, "700");

        root.findViewById(R.id.next_day).performClick();
        // The next day is not a fasting day, so the 2000 goal returns, and with nothing eaten all
        // 2000 remain.
        waitForText(root, R.id.daily_goal_calories, "2000");
        assertEquals("2000", text(root, R.id.imageViewAvatar).getText().toString());
    }
}
