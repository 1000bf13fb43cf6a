package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.PricingFragment;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class BuySmartPlanActivityTest {

    @Before
    public void unpaid() {
        // The app's Prefs keeps its SharedPreferences in a static field, which outlives a test.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
        // The checkout's preload starts an AsyncTask that waits forever for an advertising-id service
        // nothing binds here; on its own threads it leaves AsyncTask's shared serial queue to later tests.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
    }

    @Test
    public void smartPlanPageShowsTheStoredPricesAndItsCheckoutCannotCompleteUnpaid() {
        BuySmartPlanActivity activity = Robolectric.buildActivity(BuySmartPlanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.pager_pricing);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.festival_offer).getVisibility()); // the stored message is empty
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1500);
        shadowOf(Looper.getMainLooper()).idle();

        View monthly = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PricingFragment && f.getArguments().getInt("position") == 0) {
                monthly = f.getView();
            }
        }
        assertEquals("Monthly", ((TextView) monthly.findViewById(R.id.subs_type)).getText().toString());
        String rs = activity.getString(R.string.rs);
        assertEquals(rs + "299", ((TextView) monthly.findViewById(R.id.price)).getText().toString());
        assertEquals(rs + "400", ((TextView) monthly.findViewById(R.id.price_original)).getText().toString());
        assertEquals("25%\nOff", ((TextView) monthly.findViewById(R.id.percentage_off)).getText().toString());

        // Buying opens the Razorpay checkout, which has no key here and cannot complete.
        monthly.findViewById(R.id.start_subs).performClick();
        assertEquals("Error in payment: Please set your Razorpay API key in AndroidManifest.xml", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getIsAppPurchased(ApplicationProvider.getApplicationContext()));
    }
}
