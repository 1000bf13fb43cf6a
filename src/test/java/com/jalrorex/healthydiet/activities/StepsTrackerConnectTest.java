package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepsTrackerConnectTest {

    @Before
    public void clearPrefs() {
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    @Test
    public void connectingWithoutHealthConnectInstalledSendsToItsStoreListingAndStaysUnconnected() {
        ConnectToStepsTrackerActivity connect = Robolectric.buildActivity(ConnectToStepsTrackerActivity.class).setup().get();
        assertEquals(View.GONE, connect.findViewById(R.id.health_connect_settings).getVisibility());
        connect.findViewById(R.id.connect_to_health_connect).performClick();
        Intent next = shadowOf(connect).getNextStartedActivity();
        assertEquals(HealthConnectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_permission", false));

        HealthConnectActivity health = Robolectric.buildActivity(HealthConnectActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(health).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding",
                store.getDataString());
        assertTrue(health.isFinishing());
        assertFalse(Prefs.getBoolean("health_connected", false));
    }
}
