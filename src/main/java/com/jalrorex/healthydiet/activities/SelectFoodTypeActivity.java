/*
 * Lets the user choose one food type from a grid and, on proceed, saves it in Prefs with plan
 * flags and the incoming meal plan index, then opens HealthyDietPlanActivity. Each tap resets
 * indexArray to the tapped position and passes it to the adapter, which shows the selection.
 * mSelectedFoodType stays null until the first tap, and proceed checks for that.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectItemRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectFoodTypeActivity extends AppCompatActivity {

    /**
     * Label of the last tapped cell; null means no choice yet.
     */
    private String mSelectedFoodType;
    private Toolbar mToolbar;
    private List<Integer> indexArray = new ArrayList<>();
    private String[] itemList = new String[]{"Vegetarian", "Pescatarian", "Non-Vegetarian"};

    private Integer[] drawableList = new Integer[]{R.drawable.vegetarian, R.drawable.vegan, R.drawable.fish, R.drawable.chicken};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(this);
        setContentView(R.layout.select_meat_activity);
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        // setToolbar assigns mToolbar, so it has to run before the title is set below, or that
        // call would hit a null field.
        setToolbar();
        final RelativeLayout proceedingLayout = findViewById(R.id.proceed);
        mToolbar.setTitle("Select Food Type ");
        findViewById(R.id.desc).setVisibility(View.GONE);
        final RecyclerView mRecyclerView = findViewById(R.id.recyclerview);
        // The adapter gets both the labels and the drawables; the positions it reports index
        // itemList.
        final SelectItemRecyclerViewAdapter mSelectItemRecyclerViewAdapter = new SelectItemRecyclerViewAdapter(itemList, drawableList);
        mSelectItemRecyclerViewAdapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                mSelectedFoodType = itemList[position];
                // Clearing first makes the choice single: each tap leaves indexArray holding only
                // the tapped position and turns the proceed bar pink, so tapping 0 then 2 leaves
                // [2].
                indexArray.clear();
                if (indexArray.contains(position)) {
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.gray_500));
                    indexArray.remove((Integer) position);
                } else {
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.pink_dark));
                    indexArray.add(position);
                }
                mSelectItemRecyclerViewAdapter.setItemSelection(indexArray);
            }
        });
        mRecyclerView.setAdapter(mSelectItemRecyclerViewAdapter);

        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Proceed does nothing, and shows no message, until a type has been tapped.
                if (mSelectedFoodType != null) {
                    boolean isNon = getIntent().getBooleanExtra("is_non_p", false);
                    // The incoming intent is reused, so its extras such as meal_plan_index carry
                    // into HealthyDietPlanActivity along with new_plan and is_non_p; the index
                    // defaults to 0 when absent. This activity is not finished, so it stays on the
                    // back stack.
                    Intent mainIntent = getIntent();
                    int mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);
                    Prefs.setSelectedFoodType(getApplicationContext(), mSelectedFoodType);
                    Prefs.setIsNonPersonalisedPlanActivated(getApplicationContext(), true);
                    Prefs.setIsNewPlanActivated(getApplicationContext(), true);
                    Prefs.setSelectedDietPlanIndex(getApplicationContext(), mealPlanIndex);
                    mainIntent.setClass(getApplicationContext(), HealthyDietPlanActivity.class);
                    mainIntent.putExtra("new_plan", true);
                    mainIntent.putExtra("is_non_p", true);
                    startActivity(mainIntent);

                }
            }
        });
    }

    /**
     * Opens the cuisine picker when the nationality string in Prefs, which
     * SelectCuisineTypeActivity writes, is empty.
     */
    private void checkForNationality() {
        if (Prefs.getNationality(getApplicationContext()).equals("")) {
            startActivity(new Intent(getApplicationContext(), SelectCuisineTypeActivity.class));
        }
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Wraps the base context with ViewPump, as the other activities do, so inflation passes
     * through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
