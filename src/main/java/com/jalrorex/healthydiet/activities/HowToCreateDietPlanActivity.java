/*
 * Shows the personalised diet plan layout under a green theme, with a green status bar and a
 * styled toolbar whose up arrow finishes the activity. The ViewPump wrapper set in
 * attachBaseContext applies to every view inflated here.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class HowToCreateDietPlanActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(this);
        // Set before setContentView, so the inflated views pick up the green theme.
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.how_to_create_diet_plan);

        // The status bar uses the darker green, while the toolbar uses the plain green set in
        // setToolbar.
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));

        setToolbar();
    }

    private void setToolbar() {

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Personalised Diet Plan");
        mToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.green));
        setSupportActionBar(mToolbar);
        // This only works after setSupportActionBar on the line above; swapping the two would
        // leave getSupportActionBar without a bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
