/*
 * Checks that the application starts under Robolectric. CleanAppApplication.getAppContext() must
 * return the same context the runner provides, and the easyprefs Prefs must be usable straight
 * away.
 */
package com.jalrorex.healthydiet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.application.CleanAppApplication;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsWithContextAndPrefs() {
        Context app = ApplicationProvider.getApplicationContext();
        assertSame(app, CleanAppApplication.getAppContext());
        // A put followed by a get must return 1800, not the default 0, which shows Prefs is
        // initialised by the time the test runs.
        Prefs.putInt("goal", 1800);
        assertEquals(1800, Prefs.getInt("goal", 0));
    }
}
