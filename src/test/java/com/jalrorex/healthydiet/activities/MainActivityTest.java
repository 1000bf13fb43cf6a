package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.fragments.CalenderFragment;
import com.jalrorex.healthydiet.fragments.CalorieViewProgressFragment;
import com.jalrorex.healthydiet.fragments.DietPlanScreenFragment;
import com.jalrorex.healthydiet.fragments.HomeFragment;
import com.jalrorex.healthydiet.fragments.HomeFragmentNonIndian;
import com.jalrorex.healthydiet.fragments.NewPersonlisedDietPlanFragment;
import com.jalrorex.healthydiet.fragments.RecipeFragmentNew;
import com.jalrorex.healthydiet.fragments.SettingsFragment;
import com.jalrorex.healthydiet.fragments.WeightManagerFragment;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Job 10: the legacy main screen MainActivity, its bottom tabs and its side drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();

    @Before
    public void prefs() {
        Prefs.getPrefs(ctx).edit().clear().commit();
        Prefs.setMacrosIndex(ctx, 0);
        Prefs.setDailyCalorieGoalValue(ctx, 2000);
        com.pixplicity.easyprefs.library.Prefs.putString("nation", "United States");
    }

    @After
    public void clear() {
        for (String key : new String[]{"nation", "last_open", "is_appt_launched", "screen_last_time", "user_detail", "is_plan_fetched"}) {
            com.pixplicity.easyprefs.library.Prefs.remove(key);
        }
        Prefs.getPrefs(ctx).edit().clear().commit();
        Thread.setDefaultUncaughtExceptionHandler(null);
        RxJavaHooks.reset();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Idles until done holds, for up to 120 s of wall time, so background threads on a busy machine are waited for. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 120_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static View tab(MainActivity main, int item) throws InterruptedException {
        main.findViewById(item).performClick();
        idle();
        return top(main).getView();
    }

    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View firstRow(View root, int list) {
        RecyclerView rows = root.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 8000);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Scrolls the screen to the view, as a user would: true if it then lies within the window. */
    private static boolean reachable(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    @Test
    public void eachTabAndTheDrawerShowTheLoggedFoodWeightAndScreens() throws InterruptedException {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AppDatabase db = Room.databaseBuilder(ctx, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        FoodDetail oats = new FoodDetail();
        oats.customFood = new CustomFood("Oats", 450, "1 bowl", "5", "10", "50");
        oats.date = day;
        oats.tag = day + "$Breakfast";
        db.foodDetailDao().insert(oats);
        WeightLogger weight = new WeightLogger();
        weight.weight = 72.5f;
        weight.date = day;
        db.weightDao().insert(weight);
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(top(main) instanceof HomeFragment);
        android.view.Menu tabs = ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals("Plans Diary Recipes Settings", tabs.findItem(R.id.action_saved).getTitle() + " " + tabs.findItem(R.id.calorie_tracker).getTitle()
                + " " + tabs.findItem(R.id.progress).getTitle() + " " + tabs.findItem(R.id.timeline).getTitle()); // each tab names what it opens
        assertTrue(top(main).getChildFragmentManager().findFragmentById(R.id.home_child_container) instanceof HomeFragmentNonIndian);

        // Diary: today's breakfast and the day's calories against the goal.
        View diary = tab(main, R.id.calorie_tracker);
        assertTrue(top(main) instanceof CalenderFragment);
        assertEquals("Goal 2000   Eaten 450   Remaining 1550", text(diary, R.id.calorie_summary));
        View breakfast = diary.findViewById(R.id.breakfast);
        assertEquals("Oats", text(breakfast, R.id.item_name));
        assertEquals("Total 450 Cals Consumed", text(breakfast, R.id.total_cal_consumed));

        View recipes = tab(main, R.id.progress);
        assertTrue(top(main) instanceof RecipeFragmentNew);
        RecyclerView protein = recipes.findViewById(R.id.horizontal_segment_view_protein).findViewById(R.id.recyclerview);
        assertTrue(protein.getAdapter().getItemCount() > 0);

        View settings = tab(main, R.id.timeline);
        assertTrue(top(main) instanceof SettingsFragment);
        assertTrue(reachable(settings.findViewById(R.id.units_settings))); // the last row, below Change goal
        // Outside India with no plan made, the plans tab opens the plan choice.
        tab(main, R.id.action_saved);
        assertTrue(top(main) instanceof DietPlanScreenFragment);
        assertTrue(top(main).getView().getBackground() != null); // added over the settings tab: it must cover it

        // Drawer: the nutrition timeline opens over the tab with today's remaining calories.
        main.drawerOpen();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nutrition_timeline, 0);
        idle();
        assertTrue(top(main) instanceof CalorieViewProgressFragment);
        assertTrue(top(main).getView().getBackground() != null); // added over the plans screen: it must cover it
        View today = firstRow(top(main).getView(), R.id.recyclerview);
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date()), text(today, R.id.day_name));
        assertEquals("1,550", text(today, R.id.kcl_value));

        // Weight manager: the logged weight is listed.
        main.navigateToWeightLoggerFragment();
        idle();
        assertTrue(top(main) instanceof WeightManagerFragment);
        assertTrue(text(top(main).getView(), R.id.weight).startsWith("72.50"));

        assertFalse(Prefs.getIsAppPurchased(ctx));
    }

    /** Offer dialogs shown so far, each with its '#'-separated points listed. */
    private static int offersShown() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title);
            if (title != null && title.getText().toString().equals("Festive offer")) {
                RecyclerView points = dialog.findViewById(R.id.offer_recyclerview);
                assertEquals(3, points.getAdapter().getItemCount());
                assertTrue(points.getChildCount() > 0);
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void theIndianOfferIsCheckedAtMostOnceInFourHoursCountedFromTheLastCheck() throws InterruptedException {
        com.pixplicity.easyprefs.library.Prefs.putString("nation", "India");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, offersShown());

        // Last checked three hours ago: no check, and the window still counts from that check.
        long threeHoursAgo = new Date().getTime() - 3 * 60 * 60 * 1000L;
        com.pixplicity.easyprefs.library.Prefs.putLong("last_open", threeHoursAgo);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, offersShown());
        assertEquals(threeHoursAgo, com.pixplicity.easyprefs.library.Prefs.getLong("last_open", 0));

        // Four and a half hours ago: checked again.
        com.pixplicity.easyprefs.library.Prefs.putLong("last_open", threeHoursAgo - 90 * 60 * 1000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(2, offersShown());
    }

    /** India picked after the screen opened: a purchaser's "join now" on the plans tab opens the plan found for the user's e-mail. */
    @Test
    public void thePlansTabOpensThePersonalisedPlanFoundForTheUser() throws InterruptedException {
        // The plan is deleted and then stored, each calling back through io work: that work runs
        // in the order asked, so the delete's callback reaches the screen first, as on a phone.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        com.pixplicity.easyprefs.library.Prefs.putString("nation", "India");
        com.pixplicity.easyprefs.library.Prefs.putString("user_detail", "{\"email\":\"demo.user@example.com\"}");
        Prefs.setIsDietAppPurchased(ctx, true);
        View info = tab(main, R.id.action_saved); // the India plan choice, added over the home screen
        assertTrue(info.getBackground() != null);
        assertTrue(reachable(info.findViewById(R.id.talk_to_us))); // the list's end scrolls into the window
        info.findViewById(R.id.join_now).performClick();
        idle();
        assertTrue(top(main) instanceof NewPersonlisedDietPlanFragment);
        // Today's four recipe meals, one serving each, and their sum; the screen covers the tab,
        // scrolls down to the meals and its day strip shows several days.
        View plan = top(main).getView();
        // The plan is fetched, stored and read back on background threads.
        idleUntil(() -> text(plan, R.id.consumed_calorie).equals("1,023")
                && text(plan.findViewById(R.id.diner), R.id.total_cal_consumed).equals("273 Cals added"));
        assertEquals("280 Cals added", text(plan.findViewById(R.id.breakfast), R.id.total_cal_consumed));
        assertEquals("240 Cals added", text(plan.findViewById(R.id.lunch), R.id.total_cal_consumed));
        assertEquals("230 Cals added", text(plan.findViewById(R.id.snacs), R.id.total_cal_consumed));
        assertEquals("273 Cals added", text(plan.findViewById(R.id.diner), R.id.total_cal_consumed));
        assertEquals("1,023", text(plan, R.id.consumed_calorie));
        assertTrue(plan.getBackground() != null);
        View dinner = plan.findViewById(R.id.diner);
        assertFalse(dinner.getGlobalVisibleRect(new android.graphics.Rect()));
        dinner.requestRectangleOnScreen(new android.graphics.Rect(0, 0, dinner.getWidth(), dinner.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dinner.getGlobalVisibleRect(new android.graphics.Rect()));
        RecyclerView days = plan.findViewById(R.id.main_single_row_calendar);
        assertTrue(days.getChildCount() > 2);
    }
}
