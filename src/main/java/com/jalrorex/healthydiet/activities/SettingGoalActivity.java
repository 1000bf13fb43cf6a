/*
 * Reveals four layout sections in turn, 1, 3, 5 and 7 seconds after onCreate, and shows the next
 * button together with the last section. Pressing next forwards the incoming intent to
 * DietPlanJoinNowActivity and finishes this screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SettingGoalActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_goal_activity);
    MyExceptionHandler.applyException(this);

    getWindow().setStatusBarColor(getResources().getColor(R.color.white));
    // A Handler created on the main thread posts to the main looper, so each runnable can touch
    // views. Each delay counts from onCreate and not from the previous reveal, which gives the
    // 2-second spacing.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        findViewById(R.id.layout_first).setVisibility(View.VISIBLE);
      }
    },1000);

    Handler handler1 = new Handler();
    handler1.postDelayed(new Runnable() {
      @Override public void run() {
        findViewById(R.id.layout_second).setVisibility(View.VISIBLE);
      }
    },3000);

    Handler handler2 = new Handler();
    handler2.postDelayed(new Runnable() {
      @Override public void run() {
        findViewById(R.id.layout_third).setVisibility(View.VISIBLE);
      }
    },5000);


    Handler handler3 = new Handler();
    handler3.postDelayed(new Runnable() {
      @Override public void run() {
        findViewById(R.id.layout_fourth).setVisibility(View.VISIBLE);
        // The next button is made visible only together with the fourth section.
        findViewById(R.id.move_to_next).setVisibility(View.VISIBLE);
      }
    },7000);

    findViewById(R.id.move_to_next).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The incoming intent is reused so its extras reach the join screen. finish() drops this
        // screen from the back stack.
        Intent intent  = getIntent();

        intent.setClass(getApplicationContext(),DietPlanJoinNowActivity.class);
        startActivity(intent);
        finish();
      }
    });

  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}
