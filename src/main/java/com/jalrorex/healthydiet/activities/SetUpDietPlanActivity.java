/*
 * Offers two plan choices and routes to the next setup screen from the "meal_plan_index" extra and
 * from whether a nationality is already stored. Both buttons pass this activity's intent on, so
 * its extras carry forward through the setup flow. The first button also clears the
 * non-personalised flag in Prefs. The second button marks the forwarded intent with "is_non_p"
 * instead.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SetUpDietPlanActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setup_diet_plan);
    setToolbar();
    MyExceptionHandler.applyException(this);

    // Read once and captured by both click listeners; a missing extra gives 0, which takes the
    // generic food-type route.
    final int mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);
    findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Cleared before any navigation, so every route from the first button records the
        // personalised choice.
        Prefs.setIsNonPersonalisedPlanActivated(getApplicationContext(), false);
        // Example routing: index 8 opens SelectTimeActivity when a non-empty nationality is stored
        // and SelectCuisineTypeActivity when it is not. Index 1 does the same but opens
        // SelectVegetableActivity. Every other index opens SelectFoodTypeActivity.
        if (mealPlanIndex == 8) {
          if (!Prefs.getNationality(getApplicationContext()).equals("")) {
            // The same intent object is re-targeted, so extras such as meal_plan_index travel with
            // it.
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), SelectTimeActivity.class);
            startActivity(intent);
          }else {
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), SelectCuisineTypeActivity.class);
            startActivity(intent);
          }
        } else if (mealPlanIndex == 1) {
          if (!Prefs.getNationality(getApplicationContext()).equals("")) {
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), SelectVegetableActivity.class);
            startActivity(intent);
          }else {
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), SelectCuisineTypeActivity.class);
            startActivity(intent);
          }
        } else {
          Intent intent = getIntent();
          intent.setClass(getApplicationContext(), SelectFoodTypeActivity.class);
          startActivity(intent);
        }
      }
    });

    findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Index 8 routes exactly as on the first button. Index 1 gets no special case here and
        // falls through to the food-type screen.
        if (mealPlanIndex == 8) {
          if (!Prefs.getNationality(getApplicationContext()).equals("")) {
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), SelectTimeActivity.class);
            startActivity(intent);
          }else {
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), SelectCuisineTypeActivity.class);
            startActivity(intent);
          }
        }else {
          // A copy is used so that "is_non_p" lands only on the outgoing intent and not on this
          // activity's own intent.
          Intent intent = new Intent(getIntent());
          intent.setClass(getApplicationContext(), SelectFoodTypeActivity.class);
          intent.putExtra("is_non_p", true);
          startActivity(intent);
        }
      }
    });
  }

  /**
   * The up arrow finishes this screen directly rather than relying on parent-activity navigation.
   */
  private void setToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(getResources().getString(R.string.choose_type_of_plan));
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}
