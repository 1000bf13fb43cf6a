/*
 * Collects one of four activity levels from radio buttons and records it as an index from 0 to 3.
 * Each button's listener clears the other three buttons itself. The calculate button reuses the
 * incoming intent, points it at TargetWeightActivity and adds the index under
 * "physical_intensity_level". Because the same intent is reused, extras set by earlier screens
 * travel on with it.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class GetPhysicalIntensityLevelActivity extends AppCompatActivity {

    /**
     * Index of the chosen level: 0 not very active, 1 lightly active, 2 active, 3 very active. It
     * stays -1 until a button is tapped, and that -1 is what gets forwarded if calculate is
     * pressed first.
     */
    private int mSelectedPhysicalIntensity = -1;

    private RadioButton mNotVeryActiveRadioButton;
    private RadioButton mLightlyActiveRadioButton;
    private RadioButton mActiveRadioButton;
    private RadioButton mVeryActiveRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalrorex.healthydiet.R.layout.physical_intensity_level);
        MyExceptionHandler.applyException(this);

        // These lookups must run after setContentView, because the views come from the layout it
        // inflates.
        mNotVeryActiveRadioButton = findViewById(R.id.not_very_active_radio_button);
        mLightlyActiveRadioButton = findViewById(R.id.lightly_active_radio_button);
        mActiveRadioButton = findViewById(R.id.active_radio_button);
        mVeryActiveRadioButton = findViewById(R.id.very_active_radio_button);

        // Each listener unchecks the other three buttons by hand, so only one stays checked
        // without relying on a RadioGroup. The same pattern repeats for indices 1, 2 and 3.
        mNotVeryActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPhysicalIntensity = 0;
                mNotVeryActiveRadioButton.setChecked(true);
                mLightlyActiveRadioButton.setChecked(false);
                mActiveRadioButton.setChecked(false);
                mVeryActiveRadioButton.setChecked(false);
            }
        });

        mLightlyActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPhysicalIntensity = 1;
                mNotVeryActiveRadioButton.setChecked(false);
                mLightlyActiveRadioButton.setChecked(true);
                mActiveRadioButton.setChecked(false);
                mVeryActiveRadioButton.setChecked(false);
            }
        });

        mActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPhysicalIntensity = 2;
                mNotVeryActiveRadioButton.setChecked(false);
                mLightlyActiveRadioButton.setChecked(false);
                mActiveRadioButton.setChecked(true);
                mVeryActiveRadioButton.setChecked(false);
            }
        });

        mVeryActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPhysicalIntensity = 3;
                mNotVeryActiveRadioButton.setChecked(false);
                mLightlyActiveRadioButton.setChecked(false);
                mActiveRadioButton.setChecked(false);
                mVeryActiveRadioButton.setChecked(true);
            }
        });

        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using getIntent() instead of a new Intent keeps every extra already carried into
                // this screen; setClass only changes the destination.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), TargetWeightActivity.class);
                // For example, tapping Active and then calculate stores 2 under this key.
                intent.putExtra("physical_intensity_level", mSelectedPhysicalIntensity);
                startActivity(intent);
            }
        });
    }
}
