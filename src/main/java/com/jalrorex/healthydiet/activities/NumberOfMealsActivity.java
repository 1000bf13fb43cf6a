/*
 * Lets the user choose which of five meals to plan. When the filter button is pressed, it collects
 * the checked meals. With at least three, it saves them to Prefs as a set and opens
 * MacrosActivity; with fewer, it shows a toast and stays. Nothing is saved until the button is
 * pressed.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.personalised_plan.PersonalisedPlan;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class NumberOfMealsActivity extends AppCompatActivity {

  private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
  private CheckBox mMorningSnackCheckbox;
  private CheckBox mBreakfastCheckBox;
  private CheckBox mLunchCheckbox;
  private CheckBox mSnackCheckbox;
  private CheckBox mDinnerCheckbox;
  private PersonalisedPlan mPersonalisedPlan;
  /**
   * Holds the names of the checked meals and is rebuilt at each button press.
   */
  private ArrayList<String> mAllergiesArrayList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
    setContentView(R.layout.number_of_meals);
    MyExceptionHandler.applyException(this);
    // Cast from the obj extra, and null if the launch had no such extra.
    mPersonalisedPlan = (PersonalisedPlan) getIntent().getSerializableExtra("obj");
    Toolbar mToobar = findViewById(R.id.toolbar);
    mToobar.setTitle("Number Of Meals");
    mToobar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(mToobar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The up arrow only finishes this screen, returning to the previous one.
    mToobar.setNavigationOnClickListener(view -> finish());
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    mMorningSnackCheckbox = findViewById(R.id.morning_checkbox);
    mBreakfastCheckBox = findViewById(R.id.breakfast_checkbox);
    mLunchCheckbox = findViewById(R.id.lunch_checkbox);
    mSnackCheckbox = findViewById(R.id.snacks_checkbox);
    mDinnerCheckbox = findViewById(R.id.dinner_checkbox);
    findViewById(R.id.filter).setOnClickListener(view -> {
      // Count only the meals checked at this click
      mAllergiesArrayList.clear();
      if (mMorningSnackCheckbox.isChecked()) {
        // These strings are the values saved to Prefs, so anything reading the saved meal list
        // must match them exactly.
        mAllergiesArrayList.add("MorningSnack");
      }
      if (mBreakfastCheckBox.isChecked()) {
        mAllergiesArrayList.add("Breakfast");
      }
      if (mLunchCheckbox.isChecked()) {
        mAllergiesArrayList.add("Lunch");
      }
      if (mSnackCheckbox.isChecked()) {
        mAllergiesArrayList.add("Snacks");
      }
      if (mDinnerCheckbox.isChecked()) {
        mAllergiesArrayList.add("Dinner");
      }
      // At least three of the five are needed. Breakfast, lunch and dinner give 3 and proceed;
      // lunch and dinner alone give 2 and show the toast.
      if (mAllergiesArrayList.size() >= 3) {
        // A HashSet drops the checkbox order, so the saved meals have no defined order.
        Set<String> savedMealList = new HashSet<String>(mAllergiesArrayList);
        Prefs.setSavedMealList(getApplicationContext(), savedMealList);
        Intent intent = new Intent(getApplicationContext(), MacrosActivity.class);
        // Flags to MacrosActivity that the launch comes from this flow. This activity is not
        // finished, so back returns here.
        intent.putExtra("is_from_pl", true);
        startActivity(intent);
      } else {
        Toast.makeText(getApplicationContext(), "Select at least 3 meals", Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

}
