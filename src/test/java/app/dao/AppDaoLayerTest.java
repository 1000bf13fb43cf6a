/*
 * Checks the app.dao interfaces against Room databases held in memory. open() builds them before
 * each test and close() closes them after. Main-thread queries are allowed, so every DAO call runs
 * synchronously inside the test. Each test writes rows, reads them back through the query methods
 * and checks the row counts returned by update and delete. Several tests also read the same rows
 * through a second accessor of the same database to show that both accessors reach one table. The
 * water and manual-step tests check that saving a date twice leaves one row holding the later
 * value.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.ManualStepsDb;
import com.jalrorex.healthydiet.db.NewMeasurementDb;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.WaterData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.nutrition.ManualStep;

import measurement.BodyMeasurement;

/**
 * The app.dao layer through the real AppDatabase_Impl and NewMeasurementDb_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDaoLayerTest {
    private AppDatabase db;
    private NewMeasurementDb measurementDb;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        // An in-memory database keeps nothing on disk and vanishes when closed, so no test sees
        // rows left by another.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // Measurements live in their own database class, so it needs its own builder and its own
        // close.
        measurementDb = Room.inMemoryDatabaseBuilder(context, NewMeasurementDb.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
        measurementDb.close();
    }

    @Test
    public void diaryFoodIsFoundByDateUpdatedAndDeleted() {
        FoodDetailDao dao = db.getFoodDetailDao();
        FoodDetail rice = new FoodDetail();
        rice.setFood("Rice");
        rice.setTag("Lunch");
        rice.setDate("01 May 2024");
        rice.setCalories(200);
        dao.insertFoodDetail(rice);

        // getFoodDetailsByMeal is queried with the date text and getFoodDetailsByName with the
        // tag. The single row is expected under both.
        List<FoodDetail> day = dao.getFoodDetailsByMeal("01 May 2024");
        assertEquals(1, day.size());
        assertEquals(1, dao.getFoodDetailsByName("Lunch").size());
        // both layers read and write the same table
        assertEquals("Rice", db.foodDetailDao().findFoodByDateWiseItems("01 May 2024").get(0).getFood());

        // The copy read back from the database is edited rather than rice, because it carries the
        // key Room assigned on insert; update and delete match rows by that key.
        day.get(0).setCalories(250);
        // Room's update returns the number of rows changed, so 1 means the key matched exactly one
        // row.
        assertEquals(1, dao.updateFoodDetail(day.get(0)));
        assertEquals(250, dao.getFoodDetailsByMeal("01 May 2024").get(0).getCalories());
        assertEquals(1, dao.deleteFoodDetail(day.get(0)));
        assertTrue(dao.getFoodDetailsByMeal("01 May 2024").isEmpty());
    }

    @Test
    public void waterGlassesOfADateAreReplacedOnSave() {
        WaterDao dao = db.getWaterDao();
        // Two saves for one date: the read-back must give 4, not 2, with one row per date.
        dao.insert(new WaterData(2, "01 May 2024"));
        dao.insert(new WaterData(4, "01 May 2024"));
        assertEquals(4, dao.findByDate("01 May 2024").numberOfGlass);
        // A date with no row gives null rather than an exception.
        assertNull(dao.findByDate("02 May 2024"));
        assertEquals(4, db.waterDao().getWaterData("01 May 2024").numberOfGlass);
    }

    @Test
    public void weightReadingsAreOrderedByTimeAndDeletedByKey() {
        MeasurementDao dao = measurementDb.measurementDao();
        // Readings are inserted out of time order, so the ascending query must reorder them: 72 at
        // time 1000 comes before 71 at time 2000.
        dao.insert(reading(71f, 2000L));
        dao.insert(reading(72f, 1000L));
        List<BodyMeasurement> ascending = dao.findByTagAscending("weight");
        assertEquals(72f, ascending.get(0).value, 0f);
        // The Date is stored and returned with its millisecond value intact.
        assertEquals(new Date(1000L), ascending.get(0).getTime());
        assertEquals(71f, dao.findByTagDescending("weight").get(0).value, 0f);
        // Deleting by the key of the earliest reading removes one row, leaving only the 71 reading
        // under the tag.
        assertEquals(1, dao.deleteByKey(ascending.get(0).key));
        assertEquals(1, dao.findByTag("weight").size());
    }

    private static BodyMeasurement reading(float value, long time) {
        BodyMeasurement measurement = new BodyMeasurement();
        measurement.setTag("weight");
        measurement.setValue(value);
        measurement.setTime(new Date(time));
        return measurement;
    }

    @Test
    public void workoutOfADayIsFoundUpdatedAndDeleted() {
        StepsAndExerciseDao dao = db.getStepsDao();
        StepsAndExerciseData run = new StepsAndExerciseData();
        run.setDate("01 May 2024");
        run.setExercise("Running");
        run.setExerciseType("workout");
        run.setCalorie(300);
        dao.insert(run);

        // The query filters on both the date and the exercise type, and the inserted row matches
        // both.
        List<StepsAndExerciseData> day = dao.findByDateAndType("01 May 2024", "workout");
        assertEquals(1, day.size());
        day.get(0).setCalorie(350);
        assertEquals(1, dao.update(day.get(0)));
        assertEquals(350, dao.findByDateAndType("01 May 2024", "workout").get(0).getCalorie());
        assertEquals(1, dao.delete(day.get(0)));
        assertTrue(dao.findByDateAndType("01 May 2024", "workout").isEmpty());
    }

    @Test
    public void manualStepsOfADateAreReplacedOnSave() {
        // This database is not created by open(), so the test builds it and closes it itself at
        // the end.
        ManualStepsDb stepsDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ManualStepsDb.class)
                .allowMainThreadQueries().build();
        ManualStepsDao dao = stepsDb.stepsDao();
        ManualStep step = new ManualStep();
        step.setDate("01 May 2024");
        step.setSteps(3000);
        // The same object is saved twice with a changed step count. The date must then hold one
        // row with 5000, not two rows.
        dao.insert(step);
        step.setSteps(5000);
        dao.insert(step);
        List<ManualStep> day = dao.findByDate("01 May 2024");
        assertEquals(1, day.size());
        assertEquals(5000, day.get(0).getSteps());
        assertEquals(5000, stepsDb.manualStepsDao().findManualSteps("01 May 2024").get(0).getSteps());
        stepsDb.close();
    }
}
