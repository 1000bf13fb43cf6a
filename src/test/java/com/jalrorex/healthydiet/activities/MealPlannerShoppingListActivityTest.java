/*
 * A Robolectric test of the grocery list built from a plan's dates. It stores a recipe plan for
 * today and puts one of its ingredients in the pantry. It then adds the list, given the DAOs
 * directly, to a plain host activity and checks that the pantry item is left out. It ticks a row
 * and moves it to the pantry, then swaps in the pantry fragment and removes a row there. Both
 * databases are opened before and closed after each test.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.db.PantryShopDb;
import com.jalrorex.healthydiet.fragments.PantryShopFragment;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingrediant;
import com.jalrorex.healthydiet.model.RecipeResponseNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Grocery list of a plan's days: ingredients collected, pantry items left out, ticked ones moved to the pantry. */
@RunWith(RobolectricTestRunner.class)
public class MealPlannerShoppingListActivityTest {
    /**
     * Handles held by the test and handed to the fragments, so the fragments and the assertions
     * use the same connections.
     */
    private AppDatabase db;
    private PantryShopDb pantryDb;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.databaseBuilder(context, AppDatabase.class, "recipe.db").allowMainThreadQueries().build();
        pantryDb = Room.databaseBuilder(context, PantryShopDb.class, "pantry_shop.db").allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
        pantryDb.close();
    }

    /**
     * Every ingredient has the quantity "100". The public food field is also set directly, so the
     * row carries its food name whatever the constructor stores.
     */
    private static Ingrediant ingred(String food) {
        Ingrediant ingrediant = new Ingrediant(food, "100");
        ingrediant.food = food;
        return ingrediant;
    }

    @Test
    public void collectsPlannedIngredientsAndMovesTickedOnesToThePantry() {
        // The plan's date is today formatted as "dd MMM yyyy", and the same Date is passed in the
        // "dates" argument, so the two must match.
        Date today = new Date();
        RecipeResponseNew recipe = new RecipeResponseNew();
        recipe.ingredients = Arrays.asList(ingred("rice"), ingred("egg"), ingred("spinach"));
        DietAndExercisePlan plan = new DietAndExercisePlan("Mon", "breakfast_diet", "recipe", null, null, null, new Hits(recipe, "", ""), null);
        plan.setSelecteddate(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(today));
        db.dietPlanAndExerciseDao().insert(plan);
        // Egg is already in the pantry, so the grocery list should hold only rice and spinach.
        pantryDb.pantryShopDao().insert(ingred("egg"));

        // Used as a fragment. It gets its DAOs by assignment and its dates through `setArguments`
        // before it is added.
        MealPlannerShoppingListActivity list = new MealPlannerShoppingListActivity();
        list.mDietPlanAndExerciseDao = db.dietPlanAndExerciseDao();
        list.mPantryShopDao = pantryDb.pantryShopDao();
        Bundle args = new Bundle();
        // The dates travel as a Gson JSON array of Date values.
        args.putString("dates", new Gson().toJson(Collections.singletonList(today)));
        list.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `commitNow` creates the fragment's views at once, so the lookups below find them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        RecyclerView recyclerView = host.findViewById(R.id.grocery_list);
        // Measuring and laying out creates the row views. Without this, `getChildAt` would return
        // null.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 4000);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        // Ticking a row makes the move button visible.
        recyclerView.getChildAt(1).performClick();
        View move = host.findViewById(R.id.move_to_pantry_shop);
        assertEquals(View.VISIBLE, move.getVisibility());
        move.performClick();

        // The pantry now holds egg plus the ticked item, so 2, and the grocery list drops from 2
        // to 1.
        assertEquals(2, pantryDb.pantryShopDao().getAllPantryShopItems().size());
        assertEquals(1, recyclerView.getAdapter().getItemCount());

        PantryShopFragment pantry = new PantryShopFragment();
        pantry.mPantryShopDao = pantryDb.pantryShopDao();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pantry).commitNow();
        // The pantry fragment reuses the `grocery_list` id for its list.
        RecyclerView pantryList = host.findViewById(R.id.grocery_list);
        pantryList.measure(0, 0);
        pantryList.layout(0, 0, 1080, 4000);
        assertEquals(2, pantryList.getAdapter().getItemCount());
        // Clicking a pantry row deletes it from the pantry database, taking it from 2 to 1.
        pantryList.getChildAt(0).performClick();
        assertEquals(1, pantryDb.pantryShopDao().getAllPantryShopItems().size());
    }
}
