package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodDetailForDietActivityTest {

    private static final String NS = "http://www.edamam.com/ontologies/edamam.owl#";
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

    /** After a food is added to the plan, picking another measure still lists every measure. */
    @Test
    public void theMeasuresStayListedWhenAnotherIsPickedAfterAnAdd() throws Exception {
        HintsNew hints = new Gson().fromJson("{\"food\":{\"foodId\":\"food_apple_juice_orchard_gold\",\"label\":\"Apple Juice\"},"
                + "\"measures\":[{\"uri\":\"" + NS + "Measure_serving\",\"label\":\"Serving\"},"
                + "{\"uri\":\"" + NS + "Measure_cup\",\"label\":\"Cup\"},{\"uri\":\"" + NS + "Measure_gram\",\"label\":\"Gram\"}]}", HintsNew.class);
        Intent intent = new Intent(context, FoodDetailForDietActivity.class).putExtra("hints", hints)
                .putExtra("diet_type", "lunch_diet").putExtra("selected_date", "2026-12-14");
        FoodDetailForDietActivity activity = Robolectric.buildActivity(FoodDetailForDietActivity.class, intent).setup().get();
        Spinner spinner = activity.findViewById(R.id.measure_spinner);
        idleUntil(() -> spinner.getAdapter() != null);
        int measures = spinner.getAdapter().getCount();
        assertTrue("the food's measures are listed", measures > 1);

        ((EditText) activity.findViewById(R.id.number_of_cups)).setText("2");
        activity.findViewById(R.id.add_food).performClick();
        idleUntil(() -> !db.dietPlanAndExerciseDao().getAllData().isEmpty());
        android.widget.SpinnerAdapter before = spinner.getAdapter();
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2); // Gram
        idleUntil(() -> spinner.getAdapter() != before);
        assertTrue("the picked measure's detail comes back", spinner.getAdapter() != before);
        assertEquals("the spinner still lists the measures", measures, spinner.getAdapter().getCount());
    }
}
