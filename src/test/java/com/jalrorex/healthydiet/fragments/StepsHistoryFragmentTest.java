/*
 * Tests StepsHistoryFragment's day-by-day timeline by passing Google Fit read responses straight
 * to printData and workoutHistory instead of querying Fit. Setup grants the activity-recognition
 * permission and marks Fit connected in Prefs before attaching the fragment, so it starts in its
 * connected state. Each time the fragment signals stepFetched, readDays hands it the same response
 * again and counts the call, which shows how many days the fragment asked for.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The steps and workout timeline with Google Fit connected; each test hands it the day reads Fit would answer. */
@RunWith(RobolectricTestRunner.class)
public class StepsHistoryFragmentTest {

    private AppCompatActivity host;
    private StepsHistoryFragment page;

    @Before
    public void openWithGoogleFitConnected() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        Prefs.setIsGoogleFitConnected(app, true);
        host = Robolectric.setupActivity(AppCompatActivity.class);
        page = new StepsHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void daysWithoutAnyActivityStillFillTheTimeline() throws Exception {
        // 30 further days asked for plus the first read make 31 reads, matching the 31 rows, even
        // though no read holds a step segment.
        assertEquals(30, readDays(response(false)));
        assertEquals(31, list().getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheLastDayReadsTheNextFiveDays() throws Exception {
        readDays(response(true));
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls far past the end so the last day comes into view, which should make the fragment
        // ask for more days.
        list().scrollBy(0, 1_000_000);
        assertEquals(4, readDays(response(true))); // five days: the first read and four more
        shadowOf(Looper.getMainLooper()).idle();
        // The five days of this second read account for the rows beyond the first batch.
        assertEquals(36, list().getAdapter().getItemCount());
    }

    /** The day reads go on after the user leaves the screen; asking for the next day must not crash. */
    @Test
    public void daysStillReadAfterTheScreenIsLeftDoNotCrash() {
        // The fragment is removed first and then handed a workout result holding one empty list;
        // the test passes if neither that call nor the idle throws.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page.workoutHistory(Collections.singletonList(new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return page.getView().findViewById(R.id.steps_tracker_recyclerview);
    }

    /** Answers each day the timeline asks for with the same read; returns how many more days it asked for. */
    private int readDays(DataReadResponse day) {
        // A one-element array lets the anonymous listener increment the count.
        int[] asked = {0};
        page.printData(day, new StepsHistoryFragment.StepsListener() {
            @Override public void stepFetched() {
                asked[0]++;
                // Answers synchronously with the same response, so the calls nest; they stop when
                // the fragment no longer calls stepFetched, and asked[0] then holds that count.
                page.printData(day, this);
            }
        });
        return asked[0];
    }

    /** A day's read: one activity segment of 1000 steps, or no segment at all. */
    private static DataReadResponse response(boolean walked) throws Exception {
        List<Bucket> buckets = new ArrayList<>();
        if (walked) {
            // One step-count data point of 1000 steps, inside one data set and one bucket.
            DataSource source = new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).build();
            DataSet set = DataSet.builder(source)
                    .add(DataPoint.builder(source).setField(Field.FIELD_STEPS, 1000).build()).build();
            // Bucket and DataReadResponse are built through their declared constructors with
            // setAccessible(true) rather than through a builder.
            Constructor<Bucket> bucket = Bucket.class.getDeclaredConstructor(List.class);
            bucket.setAccessible(true);
            buckets.add(bucket.newInstance(Collections.singletonList(set)));
        }
        Constructor<DataReadResponse> read = DataReadResponse.class.getDeclaredConstructor(List.class, List.class);
        read.setAccessible(true);
        // The second list, of data sets outside buckets, is empty.
        return read.newInstance(buckets, new ArrayList<DataSet>());
    }
}
