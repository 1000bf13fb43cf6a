/*
 * Hosts an ExerciseFragment in the workout_fragment container and hands Dagger's fragment injector
 * to fragments attached to this activity. WorkoutDashboardActivity_MembersInjector fills the
 * DispatchingAndroidInjector field. supportFragmentInjector returns it so that dagger.android
 * support injection can find an injector when a fragment under this activity asks for one.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.ExerciseFragment;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class WorkoutDashboardActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    /**
     * Package-private so the members injector in the same package can assign it directly.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;
    private Toolbar mToolbar;

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_dashboard_activity);
        MyExceptionHandler.applyException(this);
        navigateToStepsTimeLine();
    }

    /**
     * Runs on every onCreate, including recreation after a configuration change, so any fragment
     * restored into workout_fragment is replaced by a new ExerciseFragment.
     */
    public void navigateToStepsTimeLine() {
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.workout_fragment, exerciseFragment);
        fragmentTransaction.commit();
    }

    /**
     * Sets the toolbar's title, bold text style, white text and dark orange background, then makes
     * it the action bar with an up arrow that finishes the activity.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.my_exercises));
        mToolbar.setTitleTextAppearance(this, R.style.RobotoBoldTextAppearance);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.orange_dark));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }
}
