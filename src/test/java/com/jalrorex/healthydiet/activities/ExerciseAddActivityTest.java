/*
 * Robolectric tests for saving workouts from `ExerciseAddActivity` into the Room databases held by
 * `ServiceLocator`. Saved rows are read back through the steps DAO and through
 * `ExerciseRepository`'s callback, and the separate recent-exercise database is checked too.
 * Saving runs off the main thread, so tests either call `settle` or poll the database. The last
 * test drives `AddWorkoutNewActivity`'s browse list to its end to check paging.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.repositry.ExerciseRepository;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseAddActivityTest {

    /**
     * Work is spread across a background thread and posted main-thread callbacks, so this
     * alternates 50 ms sleeps with draining the main looper. Twenty rounds give about one second.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ExerciseAddActivity open(String name, float caloriesPerHour, String date) {
        Context context = ApplicationProvider.getApplicationContext();
        // As the exercise lists open it: name, rate per hour and the diary day ("tag").
        Intent intent = new Intent(context, ExerciseAddActivity.class)
                .putExtra("workout_name", name)
                .putExtra("workout_calorie", caloriesPerHour)
                .putExtra("tag", date);
        return Robolectric.buildActivity(ExerciseAddActivity.class, intent).setup().get();
    }

    @Test
    public void durationIsStoredWithTheCaloriesItBurns() throws Exception {
        // At 600 kcal per hour, 45 minutes burns 600*45/60 = 450 kcal, the value asserted below.
        ExerciseAddActivity activity = open("Running", 600f, "2026-03-02");
        ((EditText) activity.findViewById(R.id.time)).setText("45");
        activity.findViewById(R.id.save).performClick();
        settle();

        List<StepsAndExerciseData> rows = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext())
                .stepsDao().getSavedWorkoutOnSelectedDay("2026-03-02", "Workout");
        assertEquals(1, rows.size());
        assertEquals(45, rows.get(0).getDuration());
        assertEquals(450, rows.get(0).getCalorie());
        // The stored exercise text holds the name followed by ':' and more, so only the part
        // before the first ':' is compared.
        assertEquals("Running", rows.get(0).getExercise().split(":")[0]);
    }

    @Test
    public void savedExerciseIsReadBackThroughTheExerciseRepository() throws Exception {
        ExerciseAddActivity activity = open("Cycling", 480f, "2026-03-05");
        ((EditText) activity.findViewById(R.id.time)).setText("30");
        activity.findViewById(R.id.save).performClick();
        settle();

        AppDatabase db = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext());
        List<List<StepsAndExerciseData>> delivered = new ArrayList<>();
        // The first constructor argument is passed as null here. Each delivery of the day's rows
        // is collected, and exactly one delivery is expected.
        new ExerciseRepository(null, db, db.stepsDao()).getAllData("2026-03-05", delivered::add);
        settle();
        assertEquals(1, delivered.size());
        // Other rows for the day may be present, so the test looks for any row with this date and
        // a 30-minute duration.
        assertTrue(delivered.get(0).stream().anyMatch(row -> "2026-03-05".equals(row.date) && row.getDuration() == 30));
    }

    @Test
    public void savedExerciseJoinsTheRecentListWithoutWaitingForTheMainThread() throws Exception {
        // Clears the cached recent-exercise database so the locator opens a new one for this test.
        ServiceLocator.recentExerciseDatabase = null; // this test's database file
        ExerciseAddActivity activity = open("Swimming", 420f, "2026-03-06");
        ((EditText) activity.findViewById(R.id.time)).setText("20");
        activity.findViewById(R.id.save).performClick();

        // the main looper is not run here: the recent row is the io thread's to write
        RecentExerciseDao recent = ServiceLocator.getRecentExerciseDatabase(ApplicationProvider.getApplicationContext()).recentExerciseDao();
        // Polls for up to 40 rounds of 50 ms (two seconds) without idling the main looper. This
        // proves the recent row is written without main-thread help.
        for (int i = 0; i < 40 && recent.findSaved().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(1, recent.findSaved().size());
        assertEquals("Swimming", recent.findSaved().get(0).getExercise());
    }

    @Test
    public void durationThatIsNoNumberStoresNothing() throws Exception {
        ExerciseAddActivity activity = open("Cycling", 480f, "2026-03-03");
        ((EditText) activity.findViewById(R.id.time)).setText("1e9");
        activity.findViewById(R.id.save).performClick();
        settle();

        assertEquals(0, ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext())
                .stepsDao().getSavedWorkoutOnSelectedDay("2026-03-03", "Workout").size());
    }

    @Test
    public void browseListShowsMoreExercisesWhenScrolledToItsEnd() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddWorkoutNewActivity.class).putExtra("tag", "2026-03-04");
        AddWorkoutNewActivity activity = Robolectric.buildActivity(AddWorkoutNewActivity.class, intent).setup().get();
        ((SegmentedButtonGroup) activity.findViewById(R.id.buttonGroup_roundSelectedButton_exercise)).setPosition(1, false);
        settle();
        NestedScrollView scroll = activity.findViewById(R.id.nested_scroll_view);
        // The scroll view needs a real size before scrolling. Scrolling to the full height of its
        // child reaches the end of the list.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1920);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        settle();

        // After the end is reached the adapter holds every entry of `exercise_array`.
        assertEquals(activity.getResources().getStringArray(R.array.exercise_array).length,
                ((RecyclerView) activity.findViewById(R.id.workout_recycler_view)).getAdapter().getItemCount());
    }
}
