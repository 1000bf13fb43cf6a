/*
 * Drives the screens that add searched foods to the diary or to a diet plan. Before each test the
 * server from StubServer.start() is started and in-memory databases are put into ServiceLocator,
 * where the screens look them up. Each test builds an activity from an intent, polls with
 * idleUntil until its asynchronous load shows up and enters a quantity. It then clicks add_food,
 * polls the database until the row appears and checks what was stored. Food id 1002 comes back
 * named Apple Juice. The diet screen tests build their HintsNew from JSON, with measure and
 * qualifier uris under NS. One test writes to the file-backed recipe.db, because that screen's
 * presenter uses it.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.RecentFoodDataBase;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddFoodWithFatSecretTest {

    /**
     * Prefix for the measure and qualifier uris in the food JSON built below.
     */
    private static final String NS = "http://www.edamam.com/ontologies/edamam.owl#";
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppDatabase db;

    @Before
    public void server() {
        stubserver.StubServer.start();
        // The field is nulled before each test, so no object set by an earlier test remains in it.
        ServiceLocator.api = null;
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // The screens take their database from this field, so the test's queries and the screen's
        // writes reach the same in-memory instance.
        ServiceLocator.appDatabase = db;
        ServiceLocator.recentFoodDatabase = Room.inMemoryDatabaseBuilder(context, RecentFoodDataBase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // The in-memory databases are dropped, not closed: the screen's recent-food insert may still be opening one
        // on an io thread, and Room's close waits on the lock that open holds (a deadlock seen in a full run).
        ServiceLocator.appDatabase = null;
        ServiceLocator.recentFoodDatabase = null;
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, draining main-thread posts between checks. It
     * returns silently on timeout, leaving the failure to the assertion that follows.
     */
    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSearchedFoodIsLoggedWithTheChosenServingAndQuantity() throws Exception {
        // The tag joins a date and a meal with '$'; is_from_search starts the screen in diary
        // mode.
        Intent intent = new Intent(context, AddFoodWithFatSeretAPIActivity.class)
                .putExtra("food_id", 1002L).putExtra("tag", "2026-12-14$Lunch").putExtra("is_from_search", true);
        AddFoodWithFatSeretAPIActivity activity = Robolectric.buildActivity(AddFoodWithFatSeretAPIActivity.class, intent).setup().get();
        // selectedServing is set once the food's servings have loaded.
        idleUntil(() -> activity.selectedServing != null);
        assertNotNull("the food's servings load from the server", activity.selectedServing);
        idleUntil(() -> activity.nutrientList.getAdapter() != null);
        activity.nutrientList.measure(0, 0);
        activity.nutrientList.layout(0, 0, 1080, 4000);
        // After layout, every nutrient row has a child view.
        assertEquals(activity.nutrientList.getAdapter().getItemCount(), activity.nutrientList.getChildCount());

        activity.quantityInput.setText("2");
        // The meal chooser lists the meals; picking Dinner moves the entry there.
        androidx.recyclerview.widget.RecyclerView meals = activity.findViewById(R.id.diet_type_listview);
        meals.measure(0, 0);
        meals.layout(0, 0, 1080, 1000);
        // Meal row 3 is Dinner, so the stored tag's meal part changes from Lunch to Dinner while
        // the date part stays.
        meals.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item).performClick();
        activity.findViewById(R.id.add_food).performClick();
        // The diary is queried by the date part of the tag alone.
        idleUntil(() -> !db.foodDetailDao().findFoodByDateWiseItems("2026-12-14").isEmpty());

        List<FoodDetail> rows = db.foodDetailDao().findFoodByDateWiseItems("2026-12-14");
        assertEquals(1, rows.size());
        FoodDetail row = rows.get(0);
        assertEquals("2026-12-14$Dinner", row.getTag());
        assertEquals("Apple Juice", row.getFatsecretfood().getFoodName());
        // The quantity is stored as the entered text "2".
        assertEquals("2", row.getFatsecretfood().getInputUnit());
        // The measure selected on screen is stored unchanged.
        assertEquals(activity.selectedMeasure, row.getFatsecretfood().getSelectedMeasure());
    }

    @Test
    public void aLoggedFoodReopensAndIsUpdatedAtItsStoredQuantity() throws Exception {
        Intent intent = new Intent(context, AddFoodWithFatSeretAPIActivity.class)
                .putExtra("food_id", 1002L).putExtra("tag", "2026-12-14$Lunch").putExtra("is_from_search", true);
        // The entry is first logged at quantity 2 so there is a stored row to reopen.
        AddFoodWithFatSeretAPIActivity log = Robolectric.buildActivity(AddFoodWithFatSeretAPIActivity.class, intent).setup().get();
        idleUntil(() -> log.selectedServing != null);
        log.quantityInput.setText("2");
        log.findViewById(R.id.add_food).performClick();
        idleUntil(() -> !db.foodDetailDao().findFoodByDateWiseItems("2026-12-14").isEmpty());

        // as the diary opens a logged entry
        FoodDetail logged = db.foodDetailDao().findFoodByDateWiseItems("2026-12-14").get(0);
        // is_food_viewed, together with the stored FoodDetail, opens the screen on an existing
        // entry instead of a search result.
        Intent view = new Intent(context, AddFoodWithFatSeretAPIActivity.class).putExtra("is_food_viewed", true)
                .putExtra("tag", logged.getTag()).putExtra("food_detail", logged);
        AddFoodWithFatSeretAPIActivity edit = Robolectric.buildActivity(AddFoodWithFatSeretAPIActivity.class, view).setup().get();
        idleUntil(() -> edit.selectedServing != null);
        // Moving the clock 1.5 s ahead runs posts delayed up to that time before the quantity
        // field is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals("2", edit.quantityInput.getText().toString());
        edit.findViewById(R.id.add_food).performClick();
        // The row already exists, so there is no condition to poll on; a fixed wait of about 1 s
        // is used instead.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20); // the update is written on an io thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Saving unchanged keeps the stored quantity at 2.
        assertEquals("2", db.foodDetailDao().findFoodByDateWiseItems("2026-12-14").get(0).getFatsecretfood().getInputUnit());
    }

    @Test
    public void aFoodAddedForADietPlanDayIsStoredInThePlan() throws Exception {
        // selected_day and diet_type without is_from_search make the screen write to the diet
        // plan, not the diary.
        Intent intent = new Intent(context, AddFoodWithFatSeretAPIActivity.class).putExtra("food_id", 1002L)
                .putExtra("tag", "2026-12-14$Lunch").putExtra("selected_day", "Tuesday").putExtra("diet_type", "lunch_diet");
        AddFoodWithFatSeretAPIActivity activity = Robolectric.buildActivity(AddFoodWithFatSeretAPIActivity.class, intent).setup().get();
        idleUntil(() -> activity.selectedServing != null);
        activity.quantityInput.setText("2");
        activity.findViewById(R.id.add_food).performClick();
        // Plans are looked up by the day name given in selected_day.
        idleUntil(() -> !db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Tuesday").isEmpty());

        List<com.jalrorex.healthydiet.model.DietAndExercisePlan> plans = db.dietPlanAndExerciseDao().getDietAndExercisePlansForSelectedDay("Tuesday");
        assertEquals(1, plans.size());
        // The plan row keeps the diet type from the intent.
        assertEquals("lunch_diet", plans.get(0).getDietType());
        assertEquals("Apple Juice", plans.get(0).getFoodDetail().getFatsecretfood().getFoodName());
        assertEquals("2", plans.get(0).getFoodDetail().getFatsecretfood().getInputUnit());
    }

    /** On the food detail screen, a food added for a plan day is stored in the plan with the chosen meal. */
    @Test
    public void theDetailScreenSavesAFoodAddedForAPlanDayInThePlan() throws Exception {
        // The detail screen gets a selected_date as well, which the plan row must keep.
        Intent intent = new Intent(context, NewFatSecretDetailActivity.class).putExtra("food_id", 1002L)
                .putExtra("tag", "2026-12-14$Lunch").putExtra("selected_day", "Monday")
                .putExtra("diet_type", "lunch_diet").putExtra("selected_date", "2026-12-14");
        NewFatSecretDetailActivity activity = Robolectric.buildActivity(NewFatSecretDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.getSelectedServing() != null);
        activity.getQuantityEditText().setText("2");
        activity.findViewById(R.id.add_food).performClick();
        // Any plan row counts, because only one is expected.
        idleUntil(() -> !db.dietPlanAndExerciseDao().getAllData().isEmpty());

        List<com.jalrorex.healthydiet.model.DietAndExercisePlan> rows = db.dietPlanAndExerciseDao().getAllData();
        assertEquals(1, rows.size());
        assertEquals("2026-12-14", rows.get(0).getSelecteddate());
        assertEquals("lunch_diet", rows.get(0).getDietType());
        assertEquals("Apple Juice", rows.get(0).getFoodDetail().getFatsecretfood().getFoodName());
    }

    /** On the diet food screen, after a food is added to the plan, picking another measure still lists every measure. */
    @Test
    public void theDietScreenKeepsItsMeasuresListedWhenAnotherIsPickedAfterAnAdd() throws Exception {
        // Three measures are given, so Gram is at position 2.
        com.jalrorex.healthydiet.model.HintsNew hints = new com.google.gson.Gson().fromJson("{\"food\":{\"foodId\":\"food_apple_juice_orchard_gold\",\"label\":\"Apple Juice\"},"
                + "\"measures\":[{\"uri\":\"" + NS + "Measure_serving\",\"label\":\"Serving\"},"
                + "{\"uri\":\"" + NS + "Measure_cup\",\"label\":\"Cup\"},{\"uri\":\"" + NS + "Measure_gram\",\"label\":\"Gram\"}]}", com.jalrorex.healthydiet.model.HintsNew.class);
        Intent intent = new Intent(context, FoodDetailForDietActivity.class).putExtra("hints", hints)
                .putExtra("diet_type", "lunch_diet").putExtra("selected_date", "2026-12-14");
        FoodDetailForDietActivity activity = Robolectric.buildActivity(FoodDetailForDietActivity.class, intent).setup().get();
        android.widget.Spinner spinner = activity.findViewById(R.id.measure_spinner);
        idleUntil(() -> spinner.getAdapter() != null);
        // The count is kept to compare after another measure is picked.
        int measures = spinner.getAdapter().getCount();
        assertTrue("the food's measures are listed", measures > 1);

        ((android.widget.EditText) activity.findViewById(R.id.number_of_cups)).setText("2");
        activity.findViewById(R.id.add_food).performClick();
        idleUntil(() -> !db.dietPlanAndExerciseDao().getAllData().isEmpty());
        // The old adapter is kept, so the wait below can tell when the spinner gets a new one.
        android.widget.SpinnerAdapter before = spinner.getAdapter();
        // The selection listener is called directly with position 2 and a null view, as a spinner
        // pick would call it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2); // Gram
        idleUntil(() -> spinner.getAdapter() != before);
        assertTrue("the picked measure's detail comes back", spinner.getAdapter() != before);
        // The new adapter must list as many measures as before, not fewer.
        assertEquals("the spinner still lists the measures", measures, spinner.getAdapter().getCount());
    }

    /** A plan entry saved at 1.5 servings and updated unchanged keeps its calories. */
    @Test
    public void aPlanEntryUpdatedUnchangedKeepsItsCalories() throws Exception {
        // this screen's presenter writes the plan to the app's own recipe.db
        AppDatabase app = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        // With a single measure, the entry is saved with one serving measure at 1.5.
        com.jalrorex.healthydiet.model.HintsNew hints = new com.google.gson.Gson().fromJson("{\"food\":{\"foodId\":\"food_apple_juice_orchard_gold\",\"label\":\"Apple Juice\"},"
                + "\"measures\":[{\"uri\":\"" + NS + "Measure_serving\",\"label\":\"Serving\"}]}", com.jalrorex.healthydiet.model.HintsNew.class);
        Intent add = new Intent(context, FoodDetailForDietActivity.class).putExtra("hints", hints)
                .putExtra("diet_type", "lunch_diet").putExtra("selected_date", "2026-12-14");
        FoodDetailForDietActivity adding = Robolectric.buildActivity(FoodDetailForDietActivity.class, add).setup().get();
        android.widget.Spinner spinner = adding.findViewById(R.id.measure_spinner);
        idleUntil(() -> spinner.getAdapter() != null);
        ((android.widget.EditText) adding.findViewById(R.id.number_of_cups)).setText("1.5");
        adding.findViewById(R.id.add_food).performClick();
        idleUntil(() -> !app.dietPlanAndExerciseDao().getAllData().isEmpty());
        com.jalrorex.healthydiet.model.DietAndExercisePlan saved = app.dietPlanAndExerciseDao().getAllData().get(0);
        // The stored calories are read after the add, to compare after the unchanged update.
        int calories = saved.getFoodDetail().getCalories();

        // is_diet_viewed, with the saved plan and its food detail, reopens the screen on the
        // stored entry.
        Intent view = new Intent(context, FoodDetailForDietActivity.class).putExtra("is_diet_viewed", true)
                .putExtra("diet_type", saved.getDietType()).putExtra("selected_date", "2026-12-14")
                .putExtra("food_detail", saved.getFoodDetail()).putExtra("diet_exercise_plan", saved);
        FoodDetailForDietActivity edit = Robolectric.buildActivity(FoodDetailForDietActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving without touching any field must write back the same calories.
        edit.findViewById(R.id.add_food).performClick();
        // The row already exists, so a fixed wait of about 1 s is used instead of polling.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20); // the update is written on an io thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(calories, app.dietPlanAndExerciseDao().getAllData().get(0).getFoodDetail().getCalories());
    }

    /** A food whose one measure comes in several sizes lists every size on the diet food screen. */
    @Test
    public void theDietScreenListsEverySizeOfAMeasure() throws Exception {
        // One measure, Whole, is qualified by two sizes, small and large.
        com.jalrorex.healthydiet.model.HintsNew hints = new com.google.gson.Gson().fromJson("{\"food\":{\"foodId\":\"food_apple\",\"label\":\"Apple\"},"
                + "\"measures\":[{\"uri\":\"" + NS + "Measure_unit\",\"label\":\"Whole\",\"qualified\":["
                + "[{\"uri\":\"" + NS + "Qualifier_small\",\"label\":\"small\"}],[{\"uri\":\"" + NS + "Qualifier_large\",\"label\":\"large\"}]]}]}",
                com.jalrorex.healthydiet.model.HintsNew.class);
        Intent intent = new Intent(context, FoodDetailForDietActivity.class).putExtra("hints", hints)
                .putExtra("diet_type", "lunch_diet").putExtra("selected_date", "2026-12-14");
        FoodDetailForDietActivity activity = Robolectric.buildActivity(FoodDetailForDietActivity.class, intent).setup().get();
        android.widget.Spinner spinner = activity.findViewById(R.id.measure_spinner);
        idleUntil(() -> spinner.getAdapter() != null);
        assertNotNull("the size's detail is shown and the sizes listed", spinner.getAdapter());
        // Each size is listed as its own spinner entry.
        assertEquals("both sizes are listed", 2, spinner.getAdapter().getCount());
        // Entries put the size label before the measure label, giving "large Whole" for the second
        // size.
        assertEquals("large Whole", spinner.getAdapter().getItem(1));
    }
}
