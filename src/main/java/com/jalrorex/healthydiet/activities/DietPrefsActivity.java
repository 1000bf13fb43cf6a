/*
 * Lets the user toggle dietary restrictions in a list and saves the chosen set before moving on to
 * HealthyDietPlanActivity. The adapter shows names from itemListAllergies beside icons from
 * drawableListAllergies. Its click callback passes a position that indexes the name array, so both
 * arrays must keep the same length and order. Selections live only in memory until the next button
 * writes them to preferences.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectAllergiesAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class DietPrefsActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    /**
     * Parallel by index to drawableListAllergies. The stored set holds these exact strings.
     */
    private String itemListAllergies[] = {
            "Sugar-Conscious",
            "Egg-Free",
            "Gluten-Free",
            "Tree-Nut-Free",
            "Soy-Free"
    };

    private Integer[] drawableListAllergies = {R.drawable.sugar,
            R.drawable.egg_free, R.drawable.dairy_free,
            R.drawable.peanut_free,R.drawable.soy_free};

    /**
     * Holds the current selections. The contains check before adding keeps each name in the list
     * at most once.
     */
    private List<String> selectedAllergies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_prefs_activity);
        MyExceptionHandler.applyException(this);

        RecyclerView recyclerView = findViewById(R.id.allergies_recyclerview);
        setUpRecyclerView(recyclerView, this);
        SelectAllergiesAdapter allergiesAdapter = new SelectAllergiesAdapter(Arrays.asList(itemListAllergies), drawableListAllergies);

        allergiesAdapter.setCountryClickListener(new SelectAllergiesAdapter.CountryClickListener() {
            @Override
            public void countryClicked(int position) {
                // Toggle the clicked allergy in the selection
                if (!selectedAllergies.contains(itemListAllergies[position])) {
                    selectedAllergies.add(itemListAllergies[position]);
                } else
                    selectedAllergies.remove(itemListAllergies[position]);
            }
        });

        findViewById(R.id.move_to_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selections are copied into a HashSet to store them as a string set, so their
                // list order is not kept. An empty selection still saves an empty set.
                Prefs.putStringSet("diet_plan_allergies", new HashSet<>(selectedAllergies));
                // The incoming intent is reused so its extras reach HealthyDietPlanActivity. No
                // task flags are set, so this screen stays on the back stack.
                Intent plainAct = getIntent();
                plainAct.setClass(getApplicationContext(), HealthyDietPlanActivity.class);
                startActivity(plainAct);
            }
        });
        recyclerView.setAdapter(allergiesAdapter);
        setToolbar();

    }
    public void setUpRecyclerView(final RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // As in the nutrition screen's setup, the empty onDraw keeps the divider from drawing
        // anything.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("My Diet Preferences");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.greenA700));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow simply finishes the activity rather than navigating to a declared parent.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
