package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WaterTrackerActivityTest {

    private static void settle() throws InterruptedException {
        // The screen's DAO work runs on a background dispatcher and resumes on the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void glassTapsStoreTheDaysTotalAndShowIt() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The dashboard's water card opens the tracker with the day as "date".
        Intent intent = new Intent(context, WaterTrackerActivity.class).putExtra("date", today);
        WaterTrackerActivity activity = Robolectric.buildActivity(WaterTrackerActivity.class, intent).setup().get();
        settle();

        activity.findViewById(R.id.plus_layout).performClick();
        settle();
        activity.findViewById(R.id.plus_layout).performClick();
        settle();
        activity.findViewById(R.id.plus_layout).performClick();
        settle();
        activity.findViewById(R.id.minus_layout).performClick();
        settle();

        assertEquals(2, ServiceLocator.getAppDatabase(context).waterDao().getWaterData(today).numberOfGlass);
        assertEquals("2 Glass", ((TextView) activity.findViewById(R.id.water_consumed)).getText().toString());

        // Reopening the day shows the stored total.
        WaterTrackerActivity again = Robolectric.buildActivity(WaterTrackerActivity.class, intent).setup().get();
        settle();
        assertEquals("2 Glass", ((TextView) again.findViewById(R.id.water_consumed)).getText().toString());
    }
}
