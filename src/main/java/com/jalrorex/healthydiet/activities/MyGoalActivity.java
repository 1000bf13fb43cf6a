package com.jalrorex.healthydiet.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

/**
 * Sets its layout and exception handler inside setContentView(View), not in onCreate.
 */
public class MyGoalActivity extends AppCompatActivity {

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setContentView(R.layout.my_goal_activity);
        MyExceptionHandler.applyException(this);
    }
}
