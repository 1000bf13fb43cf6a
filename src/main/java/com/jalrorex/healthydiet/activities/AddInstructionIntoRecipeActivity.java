/*
 * Collects cooking steps for a recipe meal that arrives as the serialized "meal" extra. Each step
 * is an editable row in a vertical RecyclerView backed by steps. The add-step button appends one
 * entry and notifies the adapter at stepNumber, which tracks the index of the next row. The save
 * menu action reads the typed text back from the row views, stores it on the meal, marks the meal
 * as a recipe and forwards the same intent to ReviewMealActivity. onMealSaved, the
 * SaveMealPresenter callback, restarts AddFoodNewActivity as the root of a fresh task.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AddInstructionAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.SaveMealPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddInstructionIntoRecipeActivity extends base.BaseActivity implements SaveMealPresenter.MealView {

    /**
     * Index the next added row gets; it starts at 1 because onCreate puts one entry into steps
     * before any tap. Example: the first tap leaves steps with 2 entries, notifies position 1,
     * then stepNumber becomes 2. It must equal steps.size() before each add, or the notified
     * position will not match the inserted entry.
     */
    public int stepNumber = 1;
    /**
     * Read from the intent in onCreate; saving writes the steps and the recipe flag into it and
     * passes it on.
     */
    public Meal meal;

    public static final int UNSET_VALUE = 0;
    public AddInstructionAdapter instructionAdapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Backing list of the adapter; its entries only decide how many rows exist, and the saved text
     * comes from the rows' EditTexts.
     */
    public List<String> steps = new ArrayList<>();
    // Set by AddInstructionIntoRecipeActivity_MembersInjector; the screen saves through ReviewMealActivity.
    public com.jalrorex.healthydiet.presentar.MealPresenter mMealPresenter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_instruction_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ErrorReporter.installUncaughtHandler(this);
        ServiceLocator.getMealDatabase(getApplicationContext()).mealDao();
        meal = (Meal) getIntent().getSerializableExtra("meal");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Instruction");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 5));
        // Seeds one row so the screen opens with a first step to fill in, which is why stepNumber
        // starts at 1.
        steps.add("dfd");
        recyclerView = ( findViewById(R.id.add_instruction_recyclerview));
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new AddInstructionItemDecoration(this, this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the steps list itself, so a later add to steps shows up only after a
        // notify call.
        instructionAdapter = new AddInstructionAdapter(steps);
        recyclerView.setAdapter(instructionAdapter);

        findViewById(R.id.add_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                steps.add("dsfd");
                instructionAdapter.notifyItemInserted(stepNumber);
                stepNumber++;

            }

        });



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The review_recipe menu provides the action_save item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.review_recipe, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() == R.id.action_save) {
            ArrayList<String> stepsList = new ArrayList<>();
            // Step text is read from the row views attached to the RecyclerView, not from steps,
            // whose entries are placeholders; the layout's NestedScrollView lays out every row, so
            // all stay attached. Blank rows are dropped, so the saved list can be shorter than the
            // row count.
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View gridChild = recyclerView.getChildAt(i);
                String step = ((EditText) gridChild
                        .findViewById(R.id.meal_desc)).getText().toString();
                if (!step.isEmpty()) {
                    stepsList.add(step);

                }
            }


            // setSteps replaces any steps the meal already had with the collected list.
            meal.setSteps(stepsList);
            meal.setIsrecipe(true);
            // The incoming intent is reused so its other extras travel on to the review screen;
            // only the target class and the "meal" extra change.
            Intent inten = getIntent();
            inten.setClass(getApplicationContext(), ReviewMealActivity.class);
            inten.putExtra("meal", meal);
            startActivity(inten);
            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("recipe_created", "");
            return true;
        }

        // Other items, including the home arrow, fall through to the base handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onMealSaved() {
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), AddFoodNewActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so
        // AddFoodNewActivity becomes its only screen; finish ends this one explicitly.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }
}
