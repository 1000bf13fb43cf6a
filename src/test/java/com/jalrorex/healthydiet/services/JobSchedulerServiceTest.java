/*
 * Checks that JobSchedulerService, given a work duration of 5000 ms in the job extras, returns
 * true from onStartJob to keep the job running. It should report the job finished only after the
 * main looper's clock has moved forward by those 5000 ms.
 */
package com.jalrorex.healthydiet.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.os.Looper;
import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerServiceTest {

    @Test
    public void delayedJobStaysOpenUntilItsPostRuns() {
        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        PersistableBundle extras = new PersistableBundle();
        extras.putLong("work_duration_key", 5000);
        // The parameters carry job id 1 and the extras; every other argument is null, false or 0.
        JobParameters params = new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);

        assertTrue(service.onStartJob(params));
        assertFalse(shadowOf(service).getIsJobFinished());
        // idleFor advances the main looper's clock and runs whatever falls due, so a post delayed
        // by the work duration runs here; the shadow records the resulting jobFinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
