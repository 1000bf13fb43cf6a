/*
 * Portrait-only screen with a toolbar and up navigation that shows a fixed text on the benefits of
 * a balanced diet.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LearnMoreAboutDietActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        MyExceptionHandler.applyException(this);
        // Orientation is locked before the layout is set, so the screen never lays out in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.learn_more_about_diet);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white)); //for title color
        // An empty title keeps the action bar from showing the activity label.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The action bar exists at this point because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView typeTextView = (TextView) findViewById(R.id.type);
        String stringExtra = getIntent().getStringExtra("type");
        typeTextView.setText(getString(R.string.benefit_of_balenced_diet));


    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

}
