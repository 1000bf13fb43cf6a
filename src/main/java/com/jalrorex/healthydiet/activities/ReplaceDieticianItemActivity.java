/*
 * Lets the user swap one saved diet plan entry for another entry of the same diet type, using the
 * personalised_plan.db Room database. onCreate reads the entry to replace as JSON from the "item"
 * intent extra. It then loads every entry with that dietType through the DAO, filters them with
 * removeDuplicates and shows them in a list. Picking a row stores the pick in
 * mReplacedDietPlanItem and shows the replace button. Pressing the button gives the pick the
 * original entry's key and selected date, then passes it to updateData. The database opened in
 * onCreate stays open for both DAO uses and is closed in onDestroy.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ReplaceItemFoodAdapter;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.db.PersonalisedPlanDb;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class ReplaceDieticianItemActivity extends AppCompatActivity {

    private RecyclerView mFoodRecyclerView;
    private boolean isShowReplaceButton;
    /**
     * Entry last picked in the list. It is null until the adapter callback sets it, and the
     * replace button changes this same object in place.
     */
    private DietAndExercisePlan mReplacedDietPlanItem;
    /**
     * Held only so onDestroy can close the database opened in onCreate.
     */
    private PersonalisedPlanDb mDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replace_item_activity);
        setToolbar();
        MyExceptionHandler.applyException(this);
        // The caller must put the entry to replace under "item" as JSON. Gson returns null for a
        // missing extra, and dietType is read from the result a few lines below.
        String itemJson = getIntent().getStringExtra("item");
        Gson gson = new Gson();
        final DietAndExercisePlan dietAndExercisePlan = gson.fromJson(itemJson, DietAndExercisePlan.class);
        // allowMainThreadQueries lets the DAO calls here and in the click listener run on the UI
        // thread. fallbackToDestructiveMigration makes Room drop and rebuild the tables when the
        // schema version changes and no migration is given.
        PersonalisedPlanDb db =
                Room.databaseBuilder(getApplicationContext(), PersonalisedPlanDb.class,
                        "personalised_plan.db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();

        mDb = db;
        final DietPlanAndExerciseDao dietPlanAndExerciseDao = db.dietPlanAndExerciseDao();
        // Only entries with the same dietType as the one being replaced are offered, with one
        // entry kept per name.
        final List<DietAndExercisePlan> dietAndExercisePlanList = removeDuplicates(dietPlanAndExerciseDao.getDietAndExercisePlansDietTypeOnly(dietAndExercisePlan.dietType));

        mFoodRecyclerView = findViewById(R.id.food_list_recyclerview);
        setUpRecyclerView(mFoodRecyclerView, this);

        ReplaceItemFoodAdapter foodAdapter = new ReplaceItemFoodAdapter(this, dietAndExercisePlanList);
        foodAdapter.setReplaceIterface(new ReplaceItemFoodAdapter.ReplaceItemInterface() {
            @Override
            public void replaceItem(DietAndExercisePlan dietAndExercisePlanReplaced) {
                mReplacedDietPlanItem = dietAndExercisePlanReplaced;
                // The replace button is only made visible here, after a pick has been stored in
                // mReplacedDietPlanItem.
                findViewById(R.id.replace_btn).setVisibility(View.VISIBLE);
            }
        });

        mFoodRecyclerView.setAdapter(foodAdapter);

        findViewById(R.id.replace_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick takes over the original's key and selected date, so updateData gets the
                // chosen content under the original entry's identity and day.
                mReplacedDietPlanItem.key = dietAndExercisePlan.key;
                mReplacedDietPlanItem.setSelecteddate(dietAndExercisePlan.selecteddate);
                // Runs synchronously on the UI thread, as the builder option above allows. The
                // screen stays open, so the user can pick and replace again.
                dietPlanAndExerciseDao.updateData(mReplacedDietPlanItem);
                Toast.makeText(getApplicationContext(), "Item Replaced", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Keeps the first entry for each name, in input order. The name is the food detail's food, or
     * the hint recipe's label. Example: entries named Oats, Poha, Oats become Oats, Poha. Entries
     * with neither a food detail nor hints are dropped. Both kinds of name share one seen-list, so
     * a food and a recipe label with the same text count as the same name. Each contains check
     * walks the list, so the whole pass takes time quadratic in the input size.
     */
    private List<DietAndExercisePlan> removeDuplicates(List<DietAndExercisePlan> list) {

        // Store unique items in result.
        List<DietAndExercisePlan> result = new ArrayList<>();

        // Record encountered Strings in a list.
        List<String> set = new ArrayList<>();

        // Loop over argument list.
        for (int i = 0; i < list.size(); i++) {

            // If String is not in set, add it to the list and the set.
            DietAndExercisePlan item = list.get(i);
            if (item.getFoodDetail() != null) {
                String food = item.getFoodDetail().getFood();
                if (!set.contains(food)) {
                    result.add(item);
                    set.add(food);
                }
            }

            if (item.getHints() != null) {
                // getRecipe() is used without a null check, so every hints object here must carry
                // a recipe.
                String food = item.getHints().getRecipe().getLabel();
                if (!set.contains(food)) {
                    result.add(item);
                    set.add(food);
                }
            }

        }
        return result;
    }

    /**
     * Must run after setContentView, because it looks up the toolbar in the inflated layout. The
     * navigation icon just finishes this activity.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Replace Foods");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((v) -> finish());
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // onDraw is overridden to do nothing, so no divider line is drawn. The decoration still
        // adds its usual spacing between items.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate. The null check covers the case where onCreate
        // failed before mDb was assigned.
        if (mDb != null) {
            mDb.close();
        }
        super.onDestroy();
    }

    /**
     * Wraps the base context with ViewPump so that view inflation goes through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
