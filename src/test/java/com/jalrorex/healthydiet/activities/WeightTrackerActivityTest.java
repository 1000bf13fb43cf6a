/*
 * Saves a weight picked on the weight tracker screen and checks that it is logged for today and
 * stored as the current weight. The pickers are set to 72 and 5 and the assertions expect 72.5, so
 * the second picker supplies the tenths. ServiceLocator's static measurement database handle is
 * cleared first, so the lookup after the save does not reuse an earlier test's database object.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import measurement.BodyMeasurement;

@RunWith(RobolectricTestRunner.class)
public class WeightTrackerActivityTest {

    @Test
    public void pickedWeightIsLoggedForTodayAndBecomesTheCurrentWeight() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ServiceLocator.newMeasurementDatabase = null; // a static handle to an earlier test's database
        WeightTrackerActivity activity = Robolectric.buildActivity(WeightTrackerActivity.class).setup().get();
        ((NumberPicker) activity.findViewById(R.id.number_picker_feet)).setValue(72);
        ((NumberPicker) activity.findViewById(R.id.number_picker_inch)).setValue(5);
        activity.findViewById(R.id.save_weight_btn).performClick();
        // This gives the save about one second: each round sleeps 50 ms and then runs whatever the
        // background work posted to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<BodyMeasurement> logged = ServiceLocator.getNewMeasurementDatabase(context).measurementDao().findByTag("Weight");
        assertEquals(1, logged.size());
        assertEquals(72.5f, logged.get(0).getValue(), 0.001f);
        // The measurement date is stored as "dd-MM-yyyy", a different pattern from the
        // "yyyy-MM-dd" keys the water and workout tests use.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), logged.get(0).getDate());
        assertEquals(72.5f, Prefs.getCurrentWeightValueAfterUpdated(context), 0.001f);
    }
}
