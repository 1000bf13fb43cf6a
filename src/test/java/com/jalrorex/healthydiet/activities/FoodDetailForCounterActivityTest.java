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
import com.jalrorex.healthydiet.model.CustomFood;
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
public class FoodDetailForCounterActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private AppDatabase db;

    @Before
    public void databases() {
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

    @Test
    public void aCustomFoodAddedForADietPlanDayIsStoredInThePlan() throws Exception {
        CustomFood food = new CustomFood("Oat bar", 150, "Serving", "4", "5", "20");
        food.setNumberOfUnits("1");
        Intent intent = new Intent(context, FoodDetailForCounterActivity.class).putExtra("custom_food", food)
                .putExtra("selected_day", "Monday").putExtra("diet_type", "dinner_diet");
        FoodDetailForCounterActivity activity = Robolectric.buildActivity(FoodDetailForCounterActivity.class, intent).setup().get();
        activity.servingsInput.setText("2");
        activity.findViewById(R.id.add_food).performClick();
        for (int i = 0; i < 100 && db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Monday").isEmpty(); i++) {
            Thread.sleep(20); // the plan is written on an io thread
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<DietAndExercisePlan> plans = db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Monday");
        assertEquals(1, plans.size());
        assertEquals("dinner_diet", plans.get(0).getDietType());
        assertEquals("Oat bar", plans.get(0).getCustomFood().customfood);
        assertEquals(300, plans.get(0).getCustomFood().getCalorie());
    }
}
