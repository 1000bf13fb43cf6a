/*
 * Exercises the DAOs against in-memory Room databases. open builds a fresh AppDatabase and
 * NewMeasurementDb before each test and close discards them afterwards, so no rows carry over
 * between tests; the manual-steps test opens and closes its own ManualStepsDb. The tests check
 * lookups by date string or tag, the row counts that update and delete return, replacement of a
 * date's water or step row on a second insert, and that weights on different dates keep separate
 * rows.
 */
package com.jalrorex.healthydiet.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.ManualStepsDb;
import com.jalrorex.healthydiet.db.NewMeasurementDb;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.ManualSteps;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The com.jalrorex.healthydiet.dao layer through the real AppDatabase_Impl and NewMeasurementDb_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseDaoTest {
    private AppDatabase db;
    private NewMeasurementDb measurementDb;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        // In-memory databases vanish on close, and allowing main-thread queries lets each DAO call
        // return synchronously inside the test.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        measurementDb = Room.inMemoryDatabaseBuilder(context, NewMeasurementDb.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
        measurementDb.close();
    }

    @Test
    public void diaryFoodIsFoundByDateUpdatedAndDeleted() {
        FoodDetailDao dao = db.foodDetailDao();
        FoodDetail oats = new FoodDetail();
        oats.setFood("Oats");
        oats.setTag("Breakfast");
        oats.setDate("01 May 2024");
        oats.setCalories(150);
        // The attached CustomFood's sixth argument, "27", is read back below through getCarb().
        oats.setCustomFood(new CustomFood("Oats", 150, "bowl", "3", "5", "27"));
        dao.insert(oats);
        FoodDetail apple = new FoodDetail();
        apple.setFood("Apple");
        apple.setDate("02 May 2024");
        dao.insert(apple);

        // Dates are plain strings matched exactly, so only the Oats row on "01 May 2024" is
        // returned; Apple on "02 May 2024" is left out.
        List<FoodDetail> day = dao.findFoodByDateWiseItems("01 May 2024");
        assertEquals(1, day.size());
        assertEquals("Oats", day.get(0).getFood());
        assertEquals("27", day.get(0).getCustomFood().getCarb());

        day.get(0).setCalories(300);
        // updateData returns the number of changed rows. It is 1 here because the row read back
        // carries the key Room generated on insert.
        assertEquals(1, dao.updateData(day.get(0)));
        assertEquals(300, dao.findFoodByDateWiseItems("01 May 2024").get(0).getCalories());

        assertEquals(1, dao.deleteData(day.get(0)));
        assertTrue(dao.findFoodByDateWiseItems("01 May 2024").isEmpty());
        // After the delete, only Apple is left in the table.
        assertEquals(1, dao.findAllFoodItems().size());
    }

    @Test
    public void savedCustomFoodIsDeleted() {
        app.dao.CustomFoodDao dao = db.getCustomFoodDao();
        CustomFood oats = new CustomFood("Oats", 150, "bowl", "3", "5", "27");
        oats.setIsfavorite("true");
        dao.insert(oats);
        // Queried with the favourite value "true", it returns the single row marked so.
        assertEquals(1, dao.findByName("true").size());

        assertEquals(1, dao.delete(oats));
        assertTrue(dao.findByName("true").isEmpty());
    }

    @Test
    public void waterGlassesOfADateAreReplacedOnSave() {
        WaterDao dao = db.waterDao();
        dao.insert(new WaterData(3, "01 May 2024"));
        // A second insert for the same date replaces the first, so 5 is stored, not 3 or two rows.
        // A date with no row yields null.
        dao.insert(new WaterData(5, "01 May 2024"));
        assertEquals(5, dao.getWaterData("01 May 2024").numberOfGlass);
        assertNull(dao.getWaterData("02 May 2024"));
    }

    @Test
    public void weightIsLoggedMeasuredByTagAndDeleted() {
        WeightDao weightDao = db.weightDao();
        WeightLogger logger = new WeightLogger();
        logger.setWeight(72.5f);
        logger.setDate("01 May 2024");
        weightDao.insert(logger);
        assertEquals(72.5f, weightDao.getWeightInserted().get(0).getWeight(), 0f);
        // deleteTable returns how many rows it removed, here the single logged weight.
        assertEquals(1, weightDao.deleteTable());
        assertTrue(weightDao.getWeightInserted().isEmpty());

        NewMeasurementDao measurementDao = measurementDb.newMeasurementDao();
        NewMeasurement weight = new NewMeasurement();
        weight.setTag("weight");
        weight.setValue(72.5f);
        weight.setDate("01 May 2024");
        measurementDao.insert(weight);
        List<NewMeasurement> saved = measurementDao.findMeasurementWithTag("weight");
        assertEquals(1, saved.size());
        assertTrue(measurementDao.findMeasurementWithTag("waist").isEmpty());
        // The row is deleted by the key generated on insert, which is read from the saved row.
        assertEquals(1, measurementDao.deleteMeasurement(saved.get(0).key));
        assertTrue(measurementDao.getAllMeasurements().isEmpty());
    }

    @Test
    public void theSameWeightLoggedOnTwoDatesKeepsBothEntries() {
        WeightDao weightDao = db.weightDao();
        for (String date : new String[]{"2024-05-01", "2024-05-02"}) {
            WeightLogger logger = new WeightLogger();
            logger.setWeight(72.5f);
            logger.setDate(date);
            weightDao.insert(logger);
        }
        // Both rows survive, so the weight value alone cannot be the key. They come back in the
        // order they were inserted: 05-01, then 05-02.
        List<WeightLogger> logged = weightDao.getWeightInserted();
        assertEquals(2, logged.size());
        assertEquals("2024-05-01", logged.get(0).getDate());
        assertEquals("2024-05-02", logged.get(1).getDate());
    }

    @Test
    public void workoutOfADayIsFoundUpdatedAndDeleted() {
        StepsDao dao = db.stepsDao();
        StepsAndExerciseData walk = new StepsAndExerciseData();
        walk.setDate("01 May 2024");
        walk.setExercise("Walking");
        walk.setExerciseType("workout");
        walk.setDuration(30);
        walk.setCalorie(120);
        dao.insert(walk);

        // The lookup needs both the date and the exercise type to match.
        List<StepsAndExerciseData> day = dao.getSavedWorkoutOnSelectedDay("01 May 2024", "workout");
        assertEquals(1, day.size());
        assertTrue(dao.getSavedWorkoutOnSelectedDay("02 May 2024", "workout").isEmpty());

        day.get(0).setCalorie(200);
        assertEquals(1, dao.updateData(day.get(0)));
        assertEquals(200, dao.getAllData().get(0).getCalorie());
        assertEquals(1, dao.deleteData(day.get(0)));
        assertTrue(dao.getAllData().isEmpty());
    }

    @Test
    public void manualStepsOfADateAreReplacedOnSave() {
        // This database is built and closed inside the test because close() only handles the two
        // fields.
        ManualStepsDb stepsDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ManualStepsDb.class)
                .allowMainThreadQueries().build();
        ManualStepsDao dao = stepsDb.manualStepsDao();
        dao.insert(steps("01 May 2024", 4000));
        // 6500 replaces 4000 for "01 May 2024", and the "02 May 2024" row does not show up in that
        // date's lookup.
        dao.insert(steps("01 May 2024", 6500));
        dao.insert(steps("02 May 2024", 100));
        List<ManualSteps> day = dao.findManualSteps("01 May 2024");
        assertEquals(1, day.size());
        assertEquals(6500, day.get(0).getSteps());
        stepsDb.close();
    }

    private static ManualSteps steps(String date, int count) {
        ManualSteps steps = new ManualSteps();
        steps.setDate(date);
        steps.setSteps(count);
        return steps;
    }
}
