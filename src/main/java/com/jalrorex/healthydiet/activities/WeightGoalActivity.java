/*
 * Lets the user pick one of three weight goals, saves it and moves on to the next onboarding
 * screen. onCreate first restores any goal saved in Prefs by marking its button with a check icon
 * and showing the proceed view. Each of the three buttons then sets mSelectedGoal, logs an
 * analytics event, moves the check icon to itself and shows proceed. Proceed saves the goal and
 * forwards the incoming intent to a screen chosen by AppLocaleHandler.isIndian, and back simply
 * finishes.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WeightGoalActivity extends AppCompatActivity {

    /**
     * Holds lose_weight, maintain_weight or gain_weight once set. It stays null while no matching
     * goal was saved and no button has been tapped.
     */
    private String mSelectedGoal;
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_type_decider);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        MyExceptionHandler.applyException(this);

        String weightLossType = Prefs.getWeightLossType(getApplicationContext());

        Button buttonFist = findViewById(R.id.button_first);
        Button buttonSecond = findViewById(R.id.button_second);
        Button buttonThird = findViewById(R.id.button_third);

        // A null or empty saved value leaves every button unchecked. A non-empty value other than
        // the three known keys also selects nothing.
        if(weightLossType != null && !weightLossType.equals("")){
            if(weightLossType.equals("lose_weight")){
                mSelectedGoal = "lose_weight";
                // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom
                // resources in that order. Only the right slot gets the check icon, and 0 clears a
                // slot.
                buttonFist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
            }
            if(weightLossType.equals("maintain_weight")){
                mSelectedGoal = "maintain_weight";
                buttonSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
            }
            if(weightLossType.equals("gain_weight")){
                mSelectedGoal = "gain_weight";
                buttonThird.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
            }
        }



        // Each handler sets the check icon on its own button and clears the other two, so a tap
        // leaves exactly one button checked.
        findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSelectedGoal = "lose_weight";
                // The goal keys are already lower case, so toLowerCase leaves the logged value
                // unchanged.
                FireBaseAnalyticsHandler.logEvent("weight_goal_type_selected", mSelectedGoal.toLowerCase());

                buttonFist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                buttonSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                buttonThird.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                findViewById(R.id.proceed).setVisibility(View.VISIBLE);

            }
        });


        findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGoal = "maintain_weight";
                FireBaseAnalyticsHandler.logEvent("weight_goal_type_selected", mSelectedGoal.toLowerCase());
                buttonSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                buttonFist.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                buttonThird.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.button_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSelectedGoal = "gain_weight";
                FireBaseAnalyticsHandler.logEvent("weight_goal_type_selected", mSelectedGoal.toLowerCase());
                buttonThird.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                buttonSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                buttonFist.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
            }
        });


        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing the intent that started this activity and changing only its target class
                // carries all its existing extras forward, with selected_weight_goal added on top.
                Intent intent = getIntent();

                // Every line in this class that shows proceed runs right after mSelectedGoal is
                // assigned, and the value is saved as it stands.
                Prefs.setWeightLossType(getApplicationContext(),mSelectedGoal);

                if (AppLocaleHandler.isIndian(getApplicationContext())) {
                    intent.setClass(WeightGoalActivity.this, FirstNameActivity.class);
                }else{
                    intent.setClass(WeightGoalActivity.this, MaleFemaleActivity.class);
                }
                Prefs.setWeightLossType(WeightGoalActivity.this,mSelectedGoal);
                intent.putExtra("selected_weight_goal",mSelectedGoal);
                // This activity is not finished here, so going back from the next screen returns
                // to it with the selection still shown.
                startActivity(intent);

            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
