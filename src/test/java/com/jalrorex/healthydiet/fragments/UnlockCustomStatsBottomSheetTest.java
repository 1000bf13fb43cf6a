/*
 * Tests the sheet that SelectFastingDayActivity shows when submit is pressed without a purchase,
 * and what the sheet's unlock button then does. Prefs are cleared before and after each test, so
 * each one starts unpaid. submitFastingDays finds the sheet among the activity's fragments after
 * idling the main looper, and returns null if none was added.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.activities.SelectFastingDayActivity;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnlockCustomStatsBottomSheetTest {

    @Before
    @After
    public void unpaid() {
        // The app's Prefs keeps its SharedPreferences in a static field, which outlives a test.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    private static UnlockCustomStatsBottomSheet submitFastingDays(SelectFastingDayActivity activity) {
        activity.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnlockCustomStatsBottomSheet) {
                return (UnlockCustomStatsBottomSheet) f;
            }
        }
        return null;
    }

    private static SelectFastingDayActivity fastingDays() {
        // The activity is started with a max_day extra of 2.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectFastingDayActivity.class).putExtra("max_day", 2);
        return Robolectric.buildActivity(SelectFastingDayActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidFastingScheduleOpensTheUnlockSheetWhichLeadsToTheBuyPage() {
        SelectFastingDayActivity activity = fastingDays();
        UnlockCustomStatsBottomSheet sheet = submitFastingDays(activity);
        assertNull(Prefs.getIsDaysList(activity)); // nothing is saved without the purchase

        // Tapping unlock while still unpaid starts the non-Indian buy page.
        sheet.getView().findViewById(R.id.unlock).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyNowPageNonIndianActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sheetOpenedBeforeAPurchaseSendsABuyerNowhere() {
        SelectFastingDayActivity activity = fastingDays();
        UnlockCustomStatsBottomSheet sheet = submitFastingDays(activity);
        Prefs.setIsAppPurchased(activity, true); // this test's own purchase

        // The purchase is recorded after the sheet opened, so the sheet must check it at tap time:
        // it starts nothing and only shows a toast.
        sheet.getView().findViewById(R.id.unlock).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("You are already premium member,Please go back navigate again", ShadowToast.getTextOfLatestToast());
    }
}
