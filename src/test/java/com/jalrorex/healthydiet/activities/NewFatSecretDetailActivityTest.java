package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewFatSecretDetailActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private AppDatabase db;

    @Before
    public void server() {
        stubserver.StubServer.start();
        ServiceLocator.api = null;
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        ServiceLocator.appDatabase = db;
        ServiceLocator.recentFoodDatabase = Room.inMemoryDatabaseBuilder(context, RecentFoodDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        ServiceLocator.appDatabase = null;
        ServiceLocator.recentFoodDatabase = null;
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A food added for a plan day is stored in the plan with the chosen meal. */
    @Test
    public void aFoodAddedForAPlanDayIsSavedInThePlan() throws Exception {
        Intent intent = new Intent(context, NewFatSecretDetailActivity.class).putExtra("food_id", 1002L)
                .putExtra("tag", "2026-12-14$Lunch").putExtra("selected_day", "Monday")
                .putExtra("diet_type", "lunch_diet").putExtra("selected_date", "2026-12-14");
        NewFatSecretDetailActivity activity = Robolectric.buildActivity(NewFatSecretDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.getSelectedServing() != null);
        activity.getQuantityEditText().setText("2");
        activity.findViewById(R.id.add_food).performClick();
        idleUntil(() -> !db.dietPlanAndExerciseDao().getAllData().isEmpty());

        List<DietAndExercisePlan> rows = db.dietPlanAndExerciseDao().getAllData();
        assertEquals(1, rows.size());
        assertEquals("2026-12-14", rows.get(0).getSelecteddate());
        assertEquals("lunch_diet", rows.get(0).getDietType());
        assertEquals("Apple Juice", rows.get(0).getFoodDetail().getFatsecretfood().getFoodName());
    }
}
