/*
 * Tests the report screens MyProgressFragment and ProgressFragment against a real Room database
 * and stored preferences. Each test logs foods at day offsets from today and sets goals or flags.
 * It then attaches the fragment to a bare FragmentActivity and drives tabs, switches and list
 * rows, reading results from RecyclerView rows once background loads have filled them. Foods and
 * preferences have to be in place before the report is opened, because the report reads them while
 * the idle loop runs. State shared between tests is reset per test: the database handle,
 * ServiceLocator's cached database, and the easyprefs keys a test sets.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.jalrorex.fasting.ui.tips.MyBurnedCaloriesFragment;
import com.jalrorex.fasting.ui.tips.StepsTimeLineFragment;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The report screen opens on its Macros tab, which averages the diary of the last three days. */
@RunWith(RobolectricTestRunner.class)
public class MyProgressFragmentTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * allowMainThreadQueries lets the log helpers insert directly from the test thread before the
     * fragment reads the same recipe.db.
     */
    private final AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    /** ServiceLocator keeps the database of an earlier test's app: open this test's files. */
    @Before
    public void freshDatabase() {
        ServiceLocator.appDatabase = null;
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Subtracts the given number of days from today's date and formats the result like the stored
     * dates; daysAgo(0) is today, and daysAgo(5) falls outside the 3-day window.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Logs the food as Lunch when no meal is given.
     */
    private void log(int daysAgo, String name, int kcal, String protein) {
        log(daysAgo, name, kcal, protein, "Lunch");
    }

    /**
     * Only name, kcal, protein, meal and day vary between tests; for example, protein "20" and
     * "10" on two days give the Protein row's 15.
     */
    private void log(int daysAgo, String name, int kcal, String protein, String meal) {
        FoodDetail food = new FoodDetail();
        food.setFood(name);
        food.setTag(meal);
        food.setDate(daysAgo(daysAgo));
        food.setCustomFood(new CustomFood(name, kcal, "bowl", "5", protein, "40"));
        db.foodDetailDao().insert(food);
    }

    /**
     * Thirty rounds of 20 ms sleep and a main-looper idle give about 600 ms for background loads
     * to finish and post their results.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Call this after logging foods and setting preferences, since the report reads them during
     * the idle that follows the synchronous commitNow.
     */
    private FragmentActivity openReport() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyProgressFragment()).commitNow();
        idle();
        return host;
    }

    /**
     * Polls up to 50 idle rounds until the adapter has more than position items, then lays the
     * list out so that row has a bound view holder; if the row is never bound,
     * findViewHolderForAdapterPosition returns null and the test fails with a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        // The rows come from background loads.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) {
            idle();
        }
        // A spec of 0 is UNSPECIFIED mode with size 0, so the list measures without a size limit.
        list.measure(0, 0);
        // A 6000-pixel height is tall enough for every position these tests read, the highest
        // being index 3.
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void macrosTabAveragesTheDaysWithFoodAgainstTheGoals() {
        log(0, "Rice", 600, "20");
        log(1, "Dal", 300, "10");
        log(5, "Pizza", 2000, "80"); // outside the 3-day window
        Prefs.setDailyCalorieGoalValue(context, 2000);
        // Removing the stored meal list means no list left by an earlier test shapes the Meals
        // tab, which is expected to start with Breakfast.
        com.pixplicity.easyprefs.library.Prefs.remove("meal_list");

        FragmentActivity host = openReport();
        // The water placeholder must be hidden on the Macros tab.
        assertEquals(View.GONE, host.findViewById(R.id.water_chart_place_holder).getVisibility());
        RecyclerView nutrients = host.findViewById(R.id.nutrition_progress_adapter);
        View energy = row(nutrients, 0);
        assertEquals("Energy", ((TextView) energy.findViewById(R.id.nutrition_name)).getText().toString());
        // (600 + 300) / 2 logged days
        assertEquals("450/2000 Cals", ((TextView) energy.findViewById(R.id.total_kcl)).getText().toString());
        View protein = row(nutrients, 1);
        assertEquals("Protein", ((TextView) protein.findViewById(R.id.nutrition_name)).getText().toString());
        // The part before "/" is the protein average: (20 + 10) / 2 = 15.
        assertEquals("15", ((TextView) protein.findViewById(R.id.total_kcl)).getText().toString().split("/")[0]);

        // Meals tab: the average meal cards are listed
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        RecyclerView meals = host.findViewById(R.id.meal_breakup_recyclerview_my_progress);
        assertEquals("Breakfast", ((TextView) row(meals, 0).findViewById(R.id.title)).getText().toString());
    }

    /** The Meals tab's switch goes to one meal and back to the overall averages, the same each time. */
    @Test
    public void mealsTabSwitchesBetweenOverallAndPerMealWithSteadyAverages() {
        log(0, "Toast", 100, "5", "Breakfast");
        log(0, "Rice", 300, "5", "Lunch");
        log(2, "Eggs", 200, "5", "Breakfast");
        log(2, "Nuts", 30, "5", "Snacs");
        log(2, "Soup", 300, "5", "Dinner");
        log(5, "Pasta", 600, "5", "Lunch");
        log(5, "Fish", 150, "5", "Dinner");
        Prefs.setDailyCalorieGoalValue(context, 2000);
        com.pixplicity.easyprefs.library.Prefs.remove("meal_list");
        FragmentActivity host = openReport();
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        // opening % 2 selects tab 0, then 1, then 0 before tab 2, so the Meals tab is reopened
        // from a different tab each round.
        for (int opening = 0; opening < 3; opening++) {
            tabs.getTabAt(opening % 2).select();
            tabs.getTabAt(2).select();
            idle();
            ViewGroup overallOrMeal = host.findViewById(R.id.select_meal_group);
            // Child 1 switches to the per-meal view, whose meal list must then be visible; child 0
            // then switches back to the overall averages.
            overallOrMeal.getChildAt(1).performClick();
            idle();
            assertEquals(View.VISIBLE, host.findViewById(R.id.select_meal_recyclerview).getVisibility());
            overallOrMeal.getChildAt(0).performClick();
            idle();
            // Per meal over the 3 days with food: (100 + 200) / 3, (300 + 600) / 3, 30 / 3, (300 + 150) / 3
            RecyclerView meals = host.findViewById(R.id.meal_breakup_recyclerview_my_progress);
            StringBuilder averages = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                averages.append(((TextView) row(meals, i).findViewById(R.id.consumed)).getText()).append(' ');
            }
            // Each value is appended with a space, hence the trailing one; the message names the
            // round that failed.
            assertEquals("opening " + opening, "100 300 10 150 ", averages.toString());
        }
    }

    /** With a single meal in the meal list the Meals tab's switch goes to that meal, on today. */
    @Test
    public void mealsTabWithOneMealSwitchesToThatMeal() {
        log(0, "Toast", 100, "5", "Breakfast");
        Prefs.setDailyCalorieGoalValue(context, 2000);
        // The stored list holds one enabled Breakfast entry.
        com.pixplicity.easyprefs.library.Prefs.putString("meal_list",
                "[{\"title\":\"Breakfast\",\"tag\":\"Breakfast\",\"enabled\":true,\"pct\":100}]");
        // The finally block removes the single-meal list even on failure, so later tests do not
        // open with it.
        try {
            FragmentActivity host = openReport();
            ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(2).select();
            idle();
            ((ViewGroup) host.findViewById(R.id.select_meal_group)).getChildAt(1).performClick();
            idle();
            assertEquals(View.VISIBLE, host.findViewById(R.id.select_meal_recyclerview).getVisibility());
            // The per-meal view opens on today, shown as dd MMM yyyy in upper case.
            assertEquals(new SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().getTime()).toUpperCase(),
                    ((TextView) host.findViewById(R.id.selected_date_for_view)).getText().toString());
        } finally {
            com.pixplicity.easyprefs.library.Prefs.remove("meal_list");
        }
    }

    @Test
    public void otherWindowLengthsOpenTheBuyPageWhileUnpaidAndReloadOncePaid() {
        log(0, "Rice", 600, "20");
        log(5, "Pizza", 2000, "80");
        FragmentActivity host = openReport();
        RecyclerView days = host.findViewById(R.id.days_recyclerview_nutrients);
        // Row 1 is a window other than the default one; while the app is unpaid, choosing it
        // starts the buy page.
        row(days, 1).performClick();
        idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyNowPageNonIndianActivity.class.getName(), opened.getComponent().getClassName());

        // With the purchase flag set, the same choice must reload the report instead of starting
        // an activity.
        Prefs.setIsAppPurchased(context, true);
        row(days, 1).performClick();
        idle();
        // null means the second click started no activity.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // 7 days now hold both logged days: (600 + 2000) / 2
        View energy = row((RecyclerView) host.findViewById(R.id.nutrition_progress_adapter), 0);
        // The goal is read back from Prefs because this test does not set one.
        assertEquals("1300/" + Prefs.getDailyCalorieValue(context) + " Cals", ((TextView) energy.findViewById(R.id.total_kcl)).getText().toString());
    }

    @Test
    public void tabsFollowTheirTextWhenBurnedIsLeftOut() {
        // With the steps flag true the report has five tabs, Foods sits at index 3, and index 4
        // shows the step timeline.
        com.pixplicity.easyprefs.library.Prefs.putBoolean("remove_steps_timelines", true);
        FragmentActivity host = openReport();
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Foods", tabs.getTabAt(3).getText().toString());

        // Selecting index 4 and then 3 checks that each tab shows the fragment matching its text,
        // not its position in a fuller tab set.
        tabs.getTabAt(4).select();
        idle();
        assertEquals(StepsTimeLineFragment.class, shownTab(host).getClass());
        tabs.getTabAt(3).select();
        idle();
        assertEquals(MyBadVersusGoodFoodFragment.class, shownTab(host).getClass());
    }

    /** The progress tabs' Burned tab shows the calories burned. */
    @Test
    public void progressTabsBurnedTabShowsTheBurnedCalories() {
        // With the flag false, ProgressFragment keeps the Burned tab at index 3.
        com.pixplicity.easyprefs.library.Prefs.putBoolean("remove_steps_timelines", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProgressFragment()).commitNow();
        idle();
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        assertEquals("Burned", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        idle();
        assertEquals(MyBurnedCaloriesFragment.class, shownTab(host).getClass());
    }

    /**
     * History tab: a back-arrow tap right after the chart is drawn. While the reload has not reached
     * the main thread, the chart's pending last-bar highlight still finds the shown window's days.
     */
    @Test
    public void historyTabKeepsTheShownDaysUntilTheMainThreadTakesTheReload() throws InterruptedException {
        log(0, "Rice", 600, "20");
        Prefs.setIsAppPurchased(context, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProgressFragment()).commitNow();
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        HistoryFragment history = (HistoryFragment) shownTab(host);
        // Polls up to 50 idle rounds until the chart has data, so the back tap comes right after
        // the chart is drawn.
        for (int i = 0; i < 50 && history.barChart.getData() == null; i++) {
            idle();
        }
        // There is no idle between the tap and the runnable, so anything the reload posts to the
        // main looper stays queued.
        host.findViewById(R.id.back_date_arrow_nutrition).performClick();
        // A reload run off the main thread is done by now; the highlight's second then comes up.
        Thread.sleep(300);
        // The highlight runnable runs directly on the test thread, standing for one that comes up
        // before the main thread takes the reload.
        new HighlightLastBarRunnable(history).run();
        // The selected date must still be today, from the shown window, rather than a day from the
        // reload.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(Calendar.getInstance().getTime()).toUpperCase(),
                history.dateSelectedText.getText().toString());
    }

    @Test
    public void theMacrosSwitchTapsToTheNutrientsAndBack() {
        FragmentActivity host = openReport();
        // Child 1 of the switch shows the nutrients view and child 0 the macros view; clicks act
        // at once, so no idle is needed.
        ViewGroup macrosOrNutrients = host.findViewById(R.id.buttonGroup_roundSelectedButton_macros);
        macrosOrNutrients.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.nutrition_view).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.macros_view).getVisibility());
        macrosOrNutrients.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.macros_view).getVisibility());
    }

    /**
     * The report is the fragment in android.R.id.content; the tab's fragment sits in its child
     * manager under progress_container.
     */
    private static Fragment shownTab(FragmentActivity host) {
        Fragment report = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return report.getChildFragmentManager().findFragmentById(R.id.progress_container);
    }
}
