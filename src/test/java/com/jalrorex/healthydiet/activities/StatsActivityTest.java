/*
 * Robolectric tests of the calorie statistics. Food is logged straight into the Room database
 * "recipe.db" through foodDetailDao, with dates counted back from today. The tests then drive the
 * timeline fragment, the stats screen, the nutrition graphs screen, StatsDataUtils' monthly data
 * and the meal breakup fragment. Before each test, ServiceLocator's database is reset and the app
 * Prefs are cleared, so no earlier test's data or goal carries over. The idle helper alternates
 * real sleeps with looper drains, so background queries can post their results.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.fragments.CalorieViewProgressFragment;
import com.jalrorex.healthydiet.fragments.MealBreakupGraph;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.stats.StatData;
import com.jalrorex.healthydiet.prefs.Prefs;

import com.jalrorex.healthydiet.utils.ServiceLocator;
import com.jalrorex.healthydiet.utils.StatsDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The nutrition timeline's graphs button opens the stats screen, which charts the logged days. */
@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {

    /** The drawer screen that hosts the timeline (MainActivity) is a ThemeListener. */
    public static class Host extends FragmentActivity implements ThemeListener {
        /**
         * Does nothing; the tests never change the theme.
         */
        @Override
        public void themeChanged(int position) {
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Built once per test instance on the same database file the screens read, and closed after
     * each test.
     */
    private final AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    /**
     * Formats today minus days with the given pattern; for example, days 2 with "dd MMM" gives the
     * day and short month from two days ago, which is how the screens label that row.
     */
    private static String daysAgo(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /**
     * Inserts one Dinner entry dated daysAgo days back, with kcal calories and fixed values for
     * its other fields.
     */
    private void log(int daysAgo, String name, int kcal) {
        FoodDetail food = new FoodDetail();
        food.setFood(name);
        food.setTag("Dinner");
        food.setDate(daysAgo(daysAgo, "yyyy-MM-dd"));
        food.setCustomFood(new CustomFood(name, kcal, "plate", "10", "20", "30"));
        db.foodDetailDao().insert(food);
    }

    /**
     * Each round sleeps 20 ms and then drains the looper, so 10 rounds give background work about
     * 200 ms of real time.
     */
    private static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * ServiceLocator keeps the database of an earlier test's app: open this test's files. Prefs keeps
     * its SharedPreferences (an earlier test's calorie goal) in a static field: clear them.
     */
    @Before
    public void freshDatabase() {
        ServiceLocator.appDatabase = null;
        // commit writes synchronously, so the cleared preferences are in place before any screen
        // reads them.
        Prefs.getPrefs(context).edit().clear().commit();
    }

    @Test
    public void timelineOpensStatsWhichAveragesTheLoggedDays() {
        // Today holds 700 + 100 = 800 kcal, two days ago holds 400, and the day between holds
        // nothing.
        log(0, "Pasta", 700);
        log(0, "Salad", 100);
        log(2, "Soup", 400);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalorieViewProgressFragment()).commitNow();
        idle(30);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the timeline polls once a second
        // 30 days, newest first; today holds 700 + 100 kcal.
        RecyclerView timeline = host.findViewById(R.id.recyclerview);
        // One row for each of the last 30 days, whether or not any food was logged.
        assertEquals(30, timeline.getAdapter().getItemCount());
        timeline.measure(0, 0);
        // A tall layout binds the first rows, so findViewHolderForAdapterPosition(0) returns a
        // holder.
        timeline.layout(0, 0, 1080, 40000);
        View today = timeline.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(daysAgo(0, "dd MMMM yyyy"), text(today, R.id.day_name));
        assertEquals("800", text(today, R.id.kcl_value)); // no goal saved: 800 over it

        host.findViewById(R.id.show_graphs).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(StatsActivity.class.getName(), opened.getComponent().getClassName());

        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, opened).setup().get();
        idle(10);
        // Calories of the days with food: (800 + 400) / 2.
        assertEquals("Average: 600", text(stats.getWindow().getDecorView(), R.id.average_data));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.chart1).getVisibility());
        RecyclerView history = stats.findViewById(R.id.history_data_recyclerview);
        // Only the two days with food get history rows.
        assertEquals(2, history.getAdapter().getItemCount());
        history.measure(0, 0);
        history.layout(0, 0, 1080, 4000);
        // Position 1 is the older day, because the history lists the newest day first.
        View older = history.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(daysAgo(2, "dd MMM"), text(older, R.id.selected_date));
        assertEquals("400 Calories", text(older, R.id.item));
    }

    @Test
    public void timelineGraphsMenuOpensTheNutritionGraphsWithTheirPeriodButtons() {
        log(0, "Pasta", 700);
        log(0, "Salad", 100);
        log(2, "Soup", 400);
        // Ten days ago is outside the weekly range but inside the fifteen-day one.
        log(10, "Rice", 300);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalorieViewProgressFragment()).commitNow();
        // Selecting the action_save menu item opens the nutrition graphs screen.
        shadowOf(host).clickMenuItem(R.id.action_save);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowGraphViewForNutritionActivity.class.getName(), opened.getComponent().getClassName());
        ShowGraphViewForNutritionActivity graphs = Robolectric.buildActivity(ShowGraphViewForNutritionActivity.class, opened).setup().get();
        assertEquals("Weekly", ((android.widget.Button) graphs.findViewById(R.id.weekly)).getText().toString());
        assertEquals("Fifteen days", ((android.widget.Button) graphs.findViewById(R.id.fifteen_days)).getText().toString());
        idle(10);
        com.github.mikephil.charting.charts.BarChart chart = graphs.findViewById(R.id.chart1);
        // The weekly chart has 7 bars, and its average is (800 + 400) / 2 = 600, counting only the
        // days with food.
        assertEquals(7, chart.getData().getEntryCount());
        assertEquals("Average : 600 calories", text(graphs.getWindow().getDecorView(), R.id.average_kcl));
        graphs.findViewById(R.id.fifteen_days).performClick();
        idle(10);
        assertEquals(15, chart.getData().getEntryCount());
        // Over fifteen days the average is (800 + 400 + 300) / 3 = 500.
        assertEquals("Average : 500 calories", text(graphs.getWindow().getDecorView(), R.id.average_kcl));
        graphs.findViewById(R.id.thirty_days).performClick();
        idle(10);
        // The thirty-day button gives one bar per day, 30 in all.
        assertEquals(30, chart.getData().getEntryCount());
    }

    @Test
    public void aLoggedDayWithNoCaloriesStaysOutOfTheHistoryList() {
        // A day logged with 0 kcal: the first history row is the soup day two days back, so the
        // zero day got no row.
        log(0, "Water", 0);
        log(2, "Soup", 400);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        idle(10);
        RecyclerView history = stats.findViewById(R.id.history_data_recyclerview);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 4000);
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(daysAgo(2, "dd MMM"), text(row, R.id.selected_date));
        assertEquals("400 Calories", text(row, R.id.item));
    }

    @Test
    public void withNothingLoggedStatsShowTheEmptyStateInsteadOfTheChart() {
        log(400, "Soup", 400); // older than the 365 days charted
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class).setup().get();
        idle(10);
        // With nothing in the charted range, the average is 0 and the placeholder replaces the
        // chart and the history label.
        assertEquals("Average: 0", text(stats.getWindow().getDecorView(), R.id.average_data));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.bar_chart_nutrition_place_holder).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.chart1).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.history_label).getVisibility());
    }

    /** The meal breakup chart's switches: unpaid, 7 days opens the buy page; paid, Lunch charts lunch. */
    @Test
    public void theMonthlyStatsHaveOneBarPerCalendarMonth() {
        // No food is logged here, so only the axis labels are checked: twelve short month names,
        // starting with the current month and going back one month per label.
        StatData stats = new StatsDataUtils().getStatData(context, db.foodDetailDao(), StatsDataUtils.MONTHLY, "Calories");
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            assertEquals(new SimpleDateFormat("MMM").format(month.getTime()), stats.xAxisValues.get(i));
            month.add(Calendar.MONTH, -1);
        }
    }

    @Test
    public void theMealBreakupSwitchesTapToARangeAndAMeal() {
        // A plain FragmentActivity is enough to host the meal breakup fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MealBreakupGraph()).commitNow();
        ((ViewGroup) host.findViewById(R.id.steps_tracker_group)).getChildAt(1).performClick();
        // Prefs were cleared before the test, so the app counts as unpaid and the second range
        // switch opens the buy page.
        assertEquals(BuyNowPageNonIndianActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Once the app is marked as purchased, the second meal switch shows Lunch on the chart.
        Prefs.setIsAppPurchased(context, true);
        ((ViewGroup) host.findViewById(R.id.meal_btn_group)).getChildAt(1).performClick();
        assertEquals("Lunch", text(host.getWindow().getDecorView(), R.id.type_meal));
    }

    /**
     * Reads the text of the TextView with that id under parent; the cast throws if the view is of
     * another type.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
