/*
 * Robolectric tests seed saved meals into the file database "meal.db" through a short-lived Room
 * handle. Each test then opens a screen that lists them, taps the first row, and opens
 * MealsDetailActivity with the intent the tap started. freshDatabases nulls ServiceLocator's
 * database fields before each test so the screens open their own handles. The first test follows
 * one meal from the list to the detail screen and into the diary, checking the logged row's tag,
 * name and calories. The second sets the KJ unit and checks that 300 kcal reads "1255 KJ" on both
 * the recipes and meals lists and on the detail screen.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.MealDb;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Job 21: a saved meal is listed, opened and logged into the diary's lunch. */
@RunWith(RobolectricTestRunner.class)
public class SavedMealLogTest {

    @Before
    public void freshDatabases() {
        // ServiceLocator keeps its databases in static fields; open this test's files.
        ServiceLocator.appDatabase = null;
        ServiceLocator.recentFoodDatabase = null;
    }

    @Test
    public void savedMealIsListedOpenedAndLogged() throws Exception {
        CustomFood food = new CustomFood("Oat porridge", 150, "bowl", "5", "27", "3");
        FoodDetail detail = new FoodDetail();
        detail.setCustomFood(food);
        detail.setFood("Oat porridge");
        List<FoodDetail> foods = new ArrayList<>();
        foods.add(detail);
        Meal meal = new Meal();
        meal.mealName = "Morning oats";
        meal.ratio = 1f;
        // These totals are what the detail screen must show: 300 kcal and 10 g protein, with ratio
        // 1 so nothing is scaled.
        meal.setCalorie(300f);
        meal.setProtein(10f);
        meal.setCarb(54f);
        meal.setFat(6f);
        meal.setFoodDetailList(foods);
        // The seed handle is closed before any screen opens, so the screens read the file through
        // handles of their own.
        MealDb seed = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), MealDb.class, "meal.db")
                .allowMainThreadQueries().build();
        seed.dao().insert(meal);
        seed.close();

        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MyMealsActivity.class)
                .putExtra("tag", "15-12-2026$Lunch");
        MyMealsActivity list = Robolectric.buildActivity(MyMealsActivity.class, start).setup().get();
        RecyclerView meals = list.findViewById(R.id.my_meals_recycler_view);
        // This waits up to 250 rounds of 20 ms, taking an attached adapter as the sign that the
        // saved meals have loaded.
        for (int i = 0; i < 250 && meals.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, meals.getAdapter().getItemCount());
        // The layout pass creates the view holder for position 0, which is read and clicked below.
        meals.measure(0, 0);
        meals.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder row = meals.findViewHolderForAdapterPosition(0);
        assertEquals("Morning oats", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
        row.itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MealsDetailActivity.class.getName(), open.getComponent().getClassName());
        MealsDetailActivity detailScreen = Robolectric.buildActivity(MealsDetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // Only the number before the first space is compared, so the unit text after it does not
        // matter.
        assertEquals("300", ((TextView) detailScreen.findViewById(R.id.calorie_amount)).getText().toString().split(" ")[0]);
        assertEquals("10.00 g", ((TextView) detailScreen.findViewById(R.id.protein)).getText().toString());
        detailScreen.findViewById(R.id.add_food).performClick();

        List<FoodDetail> diary = new ArrayList<>();
        // The diary is read through ServiceLocator.getAppDatabase and polled up to 250 times, 20
        // ms apart, until a row for the date appears.
        for (int i = 0; i < 250 && diary.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            diary = ServiceLocator.getAppDatabase(ApplicationProvider.getApplicationContext())
                    .foodDetailDao().findFoodByDateWiseItems("15-12-2026");
        }
        assertEquals(1, diary.size());
        assertEquals("Morning oats", diary.get(0).getFood());
        assertEquals("15-12-2026$Lunch", diary.get(0).getTag());
        // The logged row carries the whole meal, whose calorie total is still 300.
        assertEquals(300f, diary.get(0).getMeal().getCalorie(), 0.01f);
    }

    @Test
    public void ownRecipesAndMealsShowTheirEnergyInKilojoulesWhenThatUnitIsChosen() throws Exception {
        MealDb seed = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), MealDb.class, "meal.db")
                .allowMainThreadQueries().build();
        // Two meals are seeded, one with the recipe flag and one without. Their steps and food
        // lists are empty lists, not null.
        for (boolean recipe : new boolean[] {true, false}) {
            Meal meal = new Meal();
            meal.mealName = recipe ? "Egg curry" : "Morning oats";
            meal.setCalorie(300f);
            meal.setIsrecipe(recipe);
            meal.ratio = 1f;
            meal.setSteps(new ArrayList<>());
            meal.setFoodDetailList(new ArrayList<>());
            seed.dao().insert(meal);
        }
        seed.close();
        // KJ is set before the screens open, and the finally block restores "cal" in the shared
        // Prefs.
        com.jalrorex.healthydiet.prefs.Prefs.setSelectedCalorieUnit(ApplicationProvider.getApplicationContext(), "KJ");
        try {
            // Both screens use the same list id, so one loop checks position 0 of each and the
            // detail screen it opens.
            for (Class<? extends android.app.Activity> screen : List.of(MyRecipesActivity.class, MyMealsActivity.class)) {
                android.app.Activity host = Robolectric.buildActivity(screen).setup().get();
                RecyclerView list = host.findViewById(R.id.my_meals_recycler_view);
                for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                list.measure(0, 0);
                list.layout(0, 0, 1080, 2000);
                TextView calories = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calorie);
                // 300 kcal x 4.184 = 1255.2 kJ
                assertEquals(screen.getSimpleName(), "1255 KJ", calories.getText().toString());
                list.findViewHolderForAdapterPosition(0).itemView.performClick();
                // The detail screen, opened from the tapped row, must show the same rounded "1255
                // KJ".
                MealsDetailActivity detail = Robolectric.buildActivity(MealsDetailActivity.class,
                        shadowOf(host).getNextStartedActivity()).setup().get();
                assertEquals("1255 KJ", ((TextView) detail.findViewById(R.id.calorie_amount)).getText().toString());
            }
        } finally {
            com.jalrorex.healthydiet.prefs.Prefs.setSelectedCalorieUnit(ApplicationProvider.getApplicationContext(), "cal");
        }
    }
}
