/*
 * Lists three diet types and passes the chosen one on to DietPlanNutritionInfoActivity. Tapping a
 * row stores both its label and a 1-based index. The next view moves on only after a row has been
 * tapped and shows a toast otherwise. The incoming intent is reused, so its extras travel along
 * with the new ones.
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

public class WeightLossForDietPlanActivity extends AppCompatActivity {

    private GridLayoutManager gridLayoutManager;
    private RecyclerView mDurationRecyclerView;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * The value -1 means nothing has been tapped yet, and the next button checks for it before
     * leaving.
     */
    private int mSelectedWeightLoss = -1;
    /**
     * Maps adapter position to the value sent as selected_weight_loss_goal: position 0 becomes 1,
     * 1 becomes 2 and 2 becomes 3.
     */
    private List<Integer> indexOfWeight = new ArrayList<>();
    private String mHealthType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_weight_goal_for_diet_plan);
        MyExceptionHandler.applyException(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.select_meal_type));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());

        mDurationRecyclerView = (RecyclerView) findViewById(R.id.weight_recyclerview);

        // The layout manager is set here, before the adapter is attached below.
        setUpRecyclerView(mDurationRecyclerView,this);

        List<String> durationList = new ArrayList<>();

        indexOfWeight.add(1);
        indexOfWeight.add(2);
        indexOfWeight.add(3);
        indexOfWeight.add(4);

        durationList.add("Vegetarian");
        durationList.add("Non Vegetarian");
        durationList.add("Pescatarian");

        // The adapter shows the same list that the click handler reads, so a click position
        // indexes both that list and indexOfWeight.
        DurationDietPlanRecyclerViewAdapter durationRecyclerViewAdapter = new DurationDietPlanRecyclerViewAdapter(this,durationList);
        mDurationRecyclerView.setAdapter(durationRecyclerViewAdapter);


        ((View)findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mSelectedWeightLoss == -1){
                    Toast.makeText(getApplicationContext(),getString(R.string.please_select_time_period),Toast.LENGTH_LONG).show();
                }else{

                    Intent intent = getIntent();
                    intent.setClass(WeightLossForDietPlanActivity.this,DietPlanNutritionInfoActivity.class);
                    // Both extras come from the last tapped row, so a later tap replaces an
                    // earlier one. For example, tapping Pescatarian sends 3 and the label
                    // Pescatarian.
                    intent.putExtra("selected_weight_loss_goal",mSelectedWeightLoss);
                    intent.putExtra("health_type",mHealthType);
                    startActivity(intent);
                }
            }
        });

        durationRecyclerViewAdapter.setSimpleRecyclerViewClickListener(new SimpleRecyclerViewClickListener() {
            @Override
            public void viewClicked(int position) {
                mHealthType = durationList.get(position);
                mSelectedWeightLoss = indexOfWeight.get(position);
            }
        });



    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager((new LinearLayoutManager(context)));
        // onDraw is empty, so no divider line is drawn, but getItemOffsets still leaves the
        // divider's height as space under each row.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
