/*
 * A portrait screen whose one wired button opens WorkoutSuggestionActivity. It also holds a helper
 * that reveals a given view with a circular animation growing from its center while swapping in a
 * chip background.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WorkoutTypeDeciderActivity extends AppCompatActivity {


    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.workout_type_decider);
        MyExceptionHandler.applyException(this);
        findViewById(R.id.button_first).setOnClickListener(view->{
            Intent intent = new Intent(WorkoutTypeDeciderActivity.this,WorkoutSuggestionActivity.class);
            startActivity(intent);
        });
    }

    /**
     * The end radius is half the view's diagonal, so the circle reaches every corner. A 400 by 300
     * view gives a center of (200, 150) and a radius of hypot(200, 150) = 250. The view must
     * already be laid out: while its width and height are still 0, the radius is 0.
     */
    private void createCustomRevealWholeView(View myCustomView) {

        // get the center for the clipping circle
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(cx, cy);

        // create the animator for this view (the start radius is zero)
        Animator anim =
                ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);
        // The view is made visible before start() so the growing circle has something to show. The
        // background is set at the same moment, so it appears clipped by the circle.
        myCustomView.setVisibility(View.VISIBLE);
        myCustomView.setBackgroundResource(R.drawable.bigger_filled_chip);
        anim.start();
    }


    /**
     * The context is wrapped with ViewPump before any view exists, so workout_type_decider is
     * inflated through its interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
