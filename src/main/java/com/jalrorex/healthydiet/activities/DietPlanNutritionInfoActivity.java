/*
 * Lets the user pick one diet type from a fixed list, then opens HealthyDietPlanActivity with that
 * choice. onCreate fills the RecyclerView with six type names. The adapter's click callback
 * reports a position, which is mapped back through the same list to set mSelectedDietType. The
 * Next button will not continue until a selection exists, and then forwards the incoming intent so
 * its existing extras travel along with the new ones.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.DurationDietPlanRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SimpleRecyclerViewClickListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class DietPlanNutritionInfoActivity extends AppCompatActivity {

    private RecyclerView mNutritionRecyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Null until a row is tapped. The Next button checks it to decide between showing a toast and
     * navigating.
     */
    private String mSelectedDietType;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_plan_nutrition);
        MyExceptionHandler.applyException(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.select_diet_type));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> finish());

        mNutritionRecyclerView = findViewById(R.id.nutrition_recyclerview);

        setUpRecyclerView(mNutritionRecyclerView, this);

        // Order matters here: the adapter's click positions index into this same list, so
        // reordering it changes which diet name a tapped row yields.
        final List<String> durationList = new ArrayList<>();
        durationList.add("Low Fat");
        durationList.add("Low Sodium");
        durationList.add("High Protein");
        durationList.add("Balanced");
        durationList.add("Low Carb");
        durationList.add("High Fiber");

        DurationDietPlanRecyclerViewAdapter adapterNutrition = new DurationDietPlanRecyclerViewAdapter(this, durationList);
        mNutritionRecyclerView.setAdapter(adapterNutrition);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(mSelectedDietType== null) {
                    Toast.makeText(getApplicationContext(),getString(R.string.please_select_one_diet_for_plan), Toast.LENGTH_LONG).show();
                   }
             else {
                // The intent that started this screen is reused so extras from earlier steps carry
                // over. The two task flags make HealthyDietPlanActivity the root of a fresh task,
                // so Back from there does not return to this screen.
                Intent plainAct = getIntent();
                plainAct.setClass(getApplicationContext(), HealthyDietPlanActivity.class);
                plainAct.putExtra("diet_type", mSelectedDietType);
                plainAct.putExtra("is_create_new", true);
                plainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(plainAct);
            }

            }
        });

        adapterNutrition.setSimpleRecyclerViewClickListener(new SimpleRecyclerViewClickListener() {
              @Override
              public void viewClicked(int position) {
                  mSelectedDietType = durationList.get(position);
              }
          });
    }

    public void setUpRecyclerView(final RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // onDraw is overridden to do nothing, so the divider decoration is added but no line is
        // drawn.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapping happens in attachBaseContext so it is in place before
        // setContentView inflates the layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
