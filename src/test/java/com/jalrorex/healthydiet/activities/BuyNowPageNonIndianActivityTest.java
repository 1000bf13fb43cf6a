/*
 * Robolectric tests for the buy page: a click on the dashboard's premium header must launch it,
 * and its offer banner and countdown depend on a signup time kept in the easyprefs store. Two
 * preference stores are in play. The app's own Prefs is emptied before each test, while
 * signup_time and app_purchased are read through easyprefs. The signup time has to be stored
 * before the page is built, because the offer's visibility is asserted right after setup.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class BuyNowPageNonIndianActivityTest {

    @Before
    public void unpaid() {
        // The app's Prefs keeps its SharedPreferences in a static field, which outlives a test.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    /**
     * Builds the page through create, start and resume, then drains the main looper so posted work
     * has run before any assertion.
     */
    private static BuyNowPageNonIndianActivity open() {
        BuyNowPageNonIndianActivity activity = Robolectric.buildActivity(BuyNowPageNonIndianActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void dashboardPremiumHeaderOpensTheBuyPageWhichCountsTheOfferDownAndStaysUnpaid() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Discards every activity the dashboard started on its own, so the next read returns only
        // the one the click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the dashboard's own start-up requests (permissions)
        }
        main.findViewById(R.id.go_premium).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyNowPageNonIndianActivity.class.getName(), buy.getComponent().getClassName());
        // The page reads the same simulated clock, so exactly one hour has passed: a day-long
        // offer has 23 hours left, shown as 22:59:59.
        Prefs.putLong("signup_time", ShadowSystem.currentTimeMillis() - 60 * 60 * 1000L); // signed up an hour ago
        BuyNowPageNonIndianActivity activity = Robolectric.buildActivity(BuyNowPageNonIndianActivity.class, buy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.offer_layout).getVisibility());
        assertEquals("22:59:59", ((TextView) activity.findViewById(R.id.timer)).getText().toString());
        // No plan comes from the store, so there is nothing to subscribe to and nothing is bought.
        assertEquals(View.GONE, activity.findViewById(R.id.start_subs).getVisibility());
        // Checks both purchase flags, the easyprefs key and the app's Prefs getter, since the two
        // live in separate stores.
        assertFalse(Prefs.getBoolean("app_purchased", false));
        assertFalse(com.jalrorex.healthydiet.prefs.Prefs.getIsAppPurchased(ApplicationProvider.getApplicationContext()));
    }

    @Test
    public void offerIsHiddenWithoutASignupTimeAndOnceItsDayHasPassed() {
        // Opened before this test stores any signup time, the offer stays hidden.
        assertEquals(View.GONE, open().findViewById(R.id.offer_layout).getVisibility());
        // Twenty-five hours ago is one hour past the offer's day, so isOfferActive must be false
        // and the banner gone.
        Prefs.putLong("signup_time", ShadowSystem.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        BuyNowPageNonIndianActivity late = open();
        assertFalse(late.isOfferActive());
        assertEquals(View.GONE, late.findViewById(R.id.offer_layout).getVisibility());
    }
}
