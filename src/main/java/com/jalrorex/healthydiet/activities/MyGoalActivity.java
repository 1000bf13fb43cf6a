/*
 * Shows the my_goal_activity layout and installs the app's exception handler on the activity.
 */
package com.jalrorex.healthydiet.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

/**
 * Sets its layout and exception handler in onCreate and inside setContentView(View).
 */
public class MyGoalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_goal_activity);
        MyExceptionHandler.applyException(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Calling setContentView(int) here replaces the view just passed to super, so the screen
        // always ends up showing my_goal_activity. The exception handler is then applied once
        // more.
        setContentView(R.layout.my_goal_activity);
        MyExceptionHandler.applyException(this);
    }
}
