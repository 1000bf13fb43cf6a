/*
 * Checks that sharing the day from DashboardShareFragment turns the day's summary into an image
 * and offers it through a share chooser. The test logs one food for today in the Room database and
 * sets a calorie goal. It then attaches the fragment to a bare FragmentActivity and waits for its
 * loads. It checks the calorie texts, gives the views a fixed layout and clicks share. Finally it
 * follows the chooser intent to the SEND intent and its content uri, and decodes the PNG behind
 * that uri to compare its size with the summary view. Every test opens its own database handle and
 * clears FileProvider's cached roots first.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Share the day: the day's summary is drawn to a PNG and handed to a share chooser. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 screen: the drawing cache takes views up to its size
public class DashboardShareFragmentTest {

    /** FileProvider keeps its roots in a static map: drop the previous test's (its files dir differs). */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField reaches the private static field by its exact name; if FileProvider has
        // no field of that name, this throws NoSuchFieldException and setup fails for every test
        // in the class.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible before get(null) can read the static
        // map.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Field initialisers run once per test instance, so each test builds a new database handle on
     * the current application context.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * The fragment must read this same recipe.db for the inserted row to reach the screen;
     * allowMainThreadQueries lets the insert below run directly on the test thread.
     */
    private final AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    @After
    public void close() {
        // Closing after each test releases the handle so the next instance opens its own one.
        db.close();
    }

    /**
     * Forty rounds of a 20 ms sleep and a main-looper idle give about 800 ms for background loads
     * to finish and post their results, and run whatever they posted.
     */
    private static void idle() {
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it continue with loads
                // unfinished.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shareTheDayShowsTheDaysCaloriesAndSharesItAsAnImage() throws Exception {
        FoodDetail food = new FoodDetail();
        food.setFood("Omelette");
        food.setTag("Breakfast");
        // The date is today in yyyy-MM-dd form, so the food counts toward today's summary.
        food.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The 350 here is the figure the consumed-calories text must show below.
        food.setCustomFood(new CustomFood("Omelette", 350, "plate", "20", "25", "5"));
        db.foodDetailDao().insert(food);
        // The goal is stored before the fragment is attached, which then shows it as 1800.
        Prefs.setDailyCalorieGoalValue(context, 1800);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when idle() runs the
        // loads.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashboardShareFragment()).commitNow();
        idle();
        assertEquals("350", ((TextView) host.findViewById(R.id.consumed_calorie)).getText().toString());
        assertEquals("1800", ((TextView) host.findViewById(R.id.daily_goal_calories)).getText().toString());

        View content = host.findViewById(android.R.id.content);
        // Width is exact at 1080 and height at most 1920, so the summary gets a real nonzero size;
        // the final assertions compare the PNG against that size.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, 1920);
        host.findViewById(R.id.share_home).performClick();
        // Robolectric records started activities instead of launching them; the next one is the
        // chooser the share click started.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri must belong to the app's FileProvider, whose root cache the @Before method
        // cleared so it resolves under this test's files directory.
        assertEquals("com.jalrorex.healthydiet.provider", image.getAuthority());
        // The PNG behind the uri is the summary layout as drawn.
        View summary = host.findViewById(R.id.share_home_layout_new);
        assertEquals("350", ((TextView) summary.findViewById(R.id.consumed_calorie)).getText().toString()); // the day's figures are in it
        // Reading through the content resolver goes through the FileProvider to the written file,
        // so this checks that the stored file is a decodable image.
        Bitmap png = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(image));
        // Equal width and height show the image was drawn from the summary view at its laid-out
        // size.
        assertEquals(summary.getWidth(), png.getWidth());
        assertEquals(summary.getHeight(), png.getHeight());
    }
}
