/*
 * Robolectric tests of the Health Connect steps flow: the connect screen starts
 * HealthConnectActivity, which either sends the user to the store listing or records the
 * connection in "health_connected". In the second test, another installed app writes a steps
 * record through HealthConnectClient. After the connection, the steps tab of MyProgressFragment
 * shows the average taken from that record. The app's own preference store is cleared before each
 * test.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.UserInfo;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.MyProgressFragment;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

@RunWith(RobolectricTestRunner.class)
public class StepsTrackerConnectTest {

    @Before
    public void clearPrefs() {
        // commit is synchronous, so no connection state from an earlier test is visible when the
        // screens start.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    @Test
    public void connectingWithoutHealthConnectInstalledSendsToItsStoreListingAndStaysUnconnected() {
        // From API 34 Health Connect is part of the system, but not offered in a work profile
        shadowOf((UserManager) ApplicationProvider.getApplicationContext().getSystemService(Context.USER_SERVICE))
                .addUser(Process.myUserHandle().getIdentifier(), "Work", UserInfo.FLAG_PROFILE | UserInfo.FLAG_MANAGED_PROFILE);
        ConnectToStepsTrackerActivity connect = Robolectric.buildActivity(ConnectToStepsTrackerActivity.class).setup().get();
        // The Health Connect settings button is hidden on this screen.
        assertEquals(View.GONE, connect.findViewById(R.id.health_connect_settings).getVisibility());
        connect.findViewById(R.id.connect_to_health_connect).performClick();
        Intent next = shadowOf(connect).getNextStartedActivity();
        assertEquals(HealthConnectActivity.class.getName(), next.getComponent().getClassName());
        // The connect button starts HealthConnectActivity with is_permission set.
        assertTrue(next.getBooleanExtra("is_permission", false));

        HealthConnectActivity health = Robolectric.buildActivity(HealthConnectActivity.class, next).setup().get();
        // Draining the looper lets the availability check finish and start the store intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(health).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        // A view intent for the Play Store app, pointing at the Health Connect package's listing
        // with an onboarding address encoded as a query parameter.
        assertEquals("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding",
                store.getDataString());
        // The screen closes itself and leaves health_connected unset.
        assertTrue(health.isFinishing());
        assertFalse(Prefs.getBoolean("health_connected", false));
    }

    @Test
    public void stepsAnotherAppWroteShowOnTheStepsTimelineOnceConnected() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Google Fit, allowed to write steps, writes a 4200-step walk yesterday morning
        PackageInfo fit = new PackageInfo();
        // The package requests WRITE_STEPS and has it granted, so Health Connect accepts records
        // written under its name.
        fit.packageName = "com.google.android.apps.fitness";
        fit.requestedPermissions = new String[] {"android.permission.health.WRITE_STEPS"};
        fit.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(fit);
        // The client is built from that package's context, so the record below counts as written
        // by the fitness app.
        HealthConnectClient fitClient = HealthConnectClient.getOrCreate(app.createPackageContext(fit.packageName, 0));
        Instant start = LocalDate.now().minusDays(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant();
        // The offset is worked out for the start instant itself, so it stays correct on a day when
        // daylight saving time changes.
        ZoneOffset offset = ZoneId.systemDefault().getRules().getOffset(start);
        // A single one-hour record of 4200 steps, from 9:00 to 10:00 yesterday.
        StepsRecord walk = new StepsRecord(start, offset, start.plus(Duration.ofHours(1)), offset, 4200, Metadata.Companion.manualEntry());
        // runBlocking calls the suspending insertRecords from Java, passing done as its
        // continuation, and returns once the insert completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> fitClient.insertRecords(List.of(walk), done));

        // the user lets the app read steps in Health Connect, then connects
        app.getPackageManager().grantRuntimePermission(app.getPackageName(), "android.permission.health.READ_STEPS", Process.myUserHandle());
        ConnectToStepsTrackerActivity connect = Robolectric.buildActivity(ConnectToStepsTrackerActivity.class).setup().get();
        connect.findViewById(R.id.connect_to_health_connect).performClick();
        HealthConnectActivity health = Robolectric.buildActivity(HealthConnectActivity.class, shadowOf(connect).getNextStartedActivity()).setup().get();
        // The permission check runs in the background; idle gives it time to finish before the
        // flag is checked.
        idle();
        assertTrue(health.isFinishing());
        assertTrue(Prefs.getBoolean("health_connected", false));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyProgressFragment()).commitNow();
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        tabs.getTabAt(tabs.getTabCount() - 1).select(); // Steps
        idle();
        // The only record is 4200 steps, so the average shows exactly that value.
        assertEquals("Average: 4200 steps", ((TextView) host.findViewById(R.id.avg_steps_taken)).getText().toString());
        assertFalse(host.findViewById(R.id.data_loading_or_not_found).isShown()); // the loading text goes with its placeholder
    }

    /**
     * Thirty rounds of a 20 ms sleep and a looper drain, about 600 ms of real time, for background
     * reads to post their results.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
