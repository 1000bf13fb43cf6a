/*
 * Walks the workout challenge flow. The challenge screen lists its days, and tapping a day starts
 * the plan detail screen with that day's workouts as JSON. Adding them to the tracker writes rows
 * that the workout dashboard then sums. The db field opens the same "recipe.db" file the screens
 * use, so the test can read what they wrote; it is closed after each test. openDay builds the
 * 7-day challenge and returns the intent a tapped day started. idle waits for work the screens
 * hand to the io scheduler.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class WorkoutChallengeTest {

    /** The presenters work on the io scheduler and come back to the main thread. */
    private static void idle() {
        // Twenty-five rounds of a 20 ms sleep followed by a main-looper idle make about half a
        // second. idle declares no checked exception, so an interrupt is rethrown as
        // AssertionError and fails the test.
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void challengeListsItsDaysAndADayOpensItsWorkouts() {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ChallengeScreenActivity.class)
                .putExtra("challenge_type", 21);
        // setup() takes the activity through create, start and resume, so the day list is filled
        // before it is read.
        ChallengeScreenActivity challenge = Robolectric.buildActivity(ChallengeScreenActivity.class, start).setup().get();
        RecyclerView days = challenge.findViewById(R.id.challenge_recyclerview);
        // A "challenge_type" of 21 yields 21 day rows.
        assertEquals(21, days.getAdapter().getItemCount());

        // Layout must happen before findViewHolderForAdapterPosition can return a bound row.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 4000);
        // Position 7 is day 8. With a 7-day file, index 7 wraps to 7 mod 7 = 0, which is day 1.
        days.findViewHolderForAdapterPosition(7).itemView.performClick();

        // The started intent is only recorded, not launched, so its extras can be read directly.
        Intent opened = shadowOf(challenge).getNextStartedActivity();
        assertEquals(WorkoutPlanDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The "workout_list" extra holds a JSON array that Gson turns back into
        // WorkoutModelForChallenge objects.
        WorkoutModelForChallenge[] workouts = new Gson().fromJson(opened.getStringExtra("workout_list"),
                WorkoutModelForChallenge[].class);
        // Day 8 repeats the first day of the 7-day file.
        assertEquals(3, workouts.length);
        assertEquals("Jumping Jacks", workouts[0].getName());
    }

    /**
     * This opens the database under the file name the app uses and allows main-thread queries so
     * reads return at once. JUnit builds a new instance for each test, so each test opens and
     * closes its own handle.
     */
    private final AppDatabase db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class, "recipe.db").allowMainThreadQueries().build();

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds the 7-day challenge, taps the row at position, and returns the recorded intent. The
     * tests feed that intent to WorkoutPlanDetailActivity as if the tap had launched it.
     */
    private Intent openDay(int position) {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ChallengeScreenActivity.class)
                .putExtra("challenge_type", 7);
        ChallengeScreenActivity challenge = Robolectric.buildActivity(ChallengeScreenActivity.class, start).setup().get();
        RecyclerView days = challenge.findViewById(R.id.challenge_recyclerview);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 4000);
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(challenge).getNextStartedActivity();
    }

    @Test
    public void aDaysWorkoutRowsShowTheirCalories() {
        WorkoutPlanDetailActivity detail = Robolectric.buildActivity(WorkoutPlanDetailActivity.class, openDay(0)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.suggestion_workout_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Jumping Jacks: 480 kcal/h for 10 min.
        TextView calorie = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calorie);
        // The row shows the hourly rate of 480, not the 80 kcal that 10 minutes burn.
        assertEquals("480", calorie.getText().toString());
    }

    @Test
    public void addingADayToTheTrackerStoresItsWorkoutsAndTheHistoryShowsThem() {
        ActivityController<WorkoutPlanDetailActivity> detail = Robolectric.buildActivity(WorkoutPlanDetailActivity.class, openDay(0));
        detail.setup().get().findViewById(R.id.add_to_tracker).performClick();
        idle();

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The lookup key is today in "yyyy-MM-dd" with the type "Workout", which matches what the
        // add-to-tracker tap stored.
        List<StepsAndExerciseData> saved = db.stepsDao().getSavedWorkoutOnSelectedDay(today, "Workout");
        assertEquals(3, saved.size());
        // 480 kcal/h for 10 min: 80 kcal.
        assertEquals("Jumping Jacks", saved.get(0).getExercise());
        // 480 kcal/h × 10 min ÷ 60 = 80.
        assertEquals(80, saved.get(0).getCalorie());

        ActivityController<WorkoutDashboardActivity> dashboard = Robolectric.buildActivity(WorkoutDashboardActivity.class);
        dashboard.setup();
        idle();
        RecyclerView history = dashboard.get().findViewById(R.id.steps_tracker_recyclerview);
        // The dashboard history has 31 rows, and today is at position 0.
        assertEquals(31, history.getAdapter().getItemCount());
        history.measure(0, 0);
        history.layout(0, 0, 1080, 4000);
        android.view.View todayRow = history.findViewHolderForAdapterPosition(0).itemView;
        // 80 + 35 + 58 kcal over 10 + 5 + 10 minutes (350 kcal/h for 10 min is 58, not 5 a minute).
        assertEquals("173", ((TextView) todayRow.findViewById(R.id.total_burned_calorie)).getText().toString());
        // 10 + 5 + 10 = 25, with "minutes" appended without a space.
        assertEquals("25minutes", ((TextView) todayRow.findViewById(R.id.data_consumed)).getText().toString());
    }
}
