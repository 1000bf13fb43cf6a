/*
 * Shows the add-goal screen for a diet plan with a tappable chip. onCreate inflates the layout,
 * applies the app's exception handler and wires the chip. A tap runs a circular reveal on the
 * chip, turns its label white and swaps in the filled background, and attachBaseContext routes
 * inflation through ViewPump.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddGoalForDietPlanActivity extends AppCompatActivity {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private TextView mTargetFirstTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_goal_for_diet_plan);
        MyExceptionHandler.applyException(this);
        TextView view = findViewById(R.id.target_first_textview);
        // The lambda captures the TextView found once above, so each tap recolours that same label
        // rather than looking it up again.
        findViewById(R.id.target_first).setOnClickListener(v -> {
            createCustomRevealWholeView(v);
            view.setTextColor(Color.WHITE);
            v.setBackgroundResource(R.drawable.bigger_filled_chip);
        });
    }

    private void createCustomRevealWholeView(View myCustomView) {
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        // Centre-to-corner distance, so the circle ends up covering the whole view: a 200 by 100
        // view gives hypot(100, 50), about 111.8.
        float finalRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);

        myCustomView.setVisibility(View.VISIBLE);
        myCustomView.setBackgroundResource(R.drawable.bigger_filled_chip);
        anim.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
