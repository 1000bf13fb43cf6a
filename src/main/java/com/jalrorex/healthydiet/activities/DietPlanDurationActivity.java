/*
 * Shows four plan lengths, one to four weeks, as a vertical list and records the tapped row as a
 * week count. mSelectedTimePeriod starts at -1 and changes only through the adapter's click
 * callback. Next checks that value and either shows a toast or opens WeightLossForDietPlanActivity
 * with the count as selected_time_period. The toolbar's up arrow simply closes the screen.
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

public class DietPlanDurationActivity extends AppCompatActivity {

  private GridLayoutManager gridLayoutManager;
  private RecyclerView mDurationRecyclerView;
  private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);


  /**
   * A value of -1 means nothing has been chosen yet; otherwise the value is a week count from 1 to
   * 4.
   */
  private int mSelectedTimePeriod = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.duration_info);

    MyExceptionHandler.applyException(this);

    Toolbar mToolbar = findViewById(R.id.toolbar);
    mToolbar.setTitle(getString(R.string.select_time_period));
    setSupportActionBar(mToolbar);
    // getSupportActionBar returns the toolbar here because setSupportActionBar was just called
    // with it.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationOnClickListener( __ -> finish());



    mDurationRecyclerView = findViewById(R.id.duration_recyclerview);
    setUpRecyclerView(mDurationRecyclerView, this);


    List<String> mTimePeriodList = new ArrayList<>();
    mTimePeriodList.add("One Week");
    mTimePeriodList.add("Two Week");
    mTimePeriodList.add("Three Week");
    mTimePeriodList.add("Four Week");


    DurationDietPlanRecyclerViewAdapter adapter =
        new DurationDietPlanRecyclerViewAdapter(this, mTimePeriodList);
    mDurationRecyclerView.setAdapter(adapter);

    findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if(mSelectedTimePeriod == -1) {
          Toast.makeText(getApplicationContext(), getString(R.string.please_select_time_period), Toast.LENGTH_LONG).show();
        } else {
          // A fresh intent is built here, so extras this activity was started with are not passed
          // on. Only the week count travels to the next screen.
          Intent intent = new Intent(getApplicationContext(), WeightLossForDietPlanActivity.class);
          intent.putExtra("selected_time_period", mSelectedTimePeriod);
          startActivity(intent);
        }

      }
    });


    adapter.setSimpleRecyclerViewClickListener(new SimpleRecyclerViewClickListener() {
      @Override
      public void viewClicked(int pos) {
      }
    });


    // Converts the zero-based row position into a week count: tapping "Three Week" at position 2
    // stores 3.
    adapter.setSimpleRecyclerViewClickListener(new SimpleRecyclerViewClickListener() {
      @Override
      public void viewClicked(int pos) {
        mSelectedTimePeriod = pos + 1;
      }
    });


  }

  /**
   * Sets up a vertical linear list whose item size may change, with a divider decoration and
   * default item animations.
   */
  public void setUpRecyclerView(RecyclerView recyclerView, Context ctx) {
    recyclerView.setHasFixedSize(false);
    RecyclerView.LayoutManager mLayoutManager;
    mLayoutManager = new LinearLayoutManager(ctx);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.addItemDecoration(new DividerItemDecoration(ctx,
        DividerItemDecoration.VERTICAL) {
      // Overriding onDraw with an empty body means the decoration paints no divider lines.
      @Override
      public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
      }
    });
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Routes this activity's view inflation through ViewPump, as DietFocusActivity does.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}
