/*
 * A gender choice screen that saves the choice and moves on to AgeActivity. Each of the two choice
 * buttons stores "male" or "female" in mSelectedGender, makes the proceed button visible and moves
 * the check icon onto itself. Proceed writes the stored value under the "gender" key of the
 * easyprefs Prefs. It then reuses the incoming Intent, retargeted to AgeActivity, with the choice
 * added as "selected_gender". Back simply finishes this activity.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MaleFemaleActivity extends AppCompatActivity {
    private String mSelectedGoal;
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Starts as an empty string; only the two choice buttons' handlers change it.
     */
    private String mSelectedGender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.male_female_activity);
        MyExceptionHandler.applyException(this);
        Window window = this.getWindow();
        window.setStatusBarColor(this.getResources().getColor(R.color.bg_gray_new));

        if (getIntent() != null) {
            getIntent().getBooleanExtra("is_fresh", false);
        }

        Prefs.getWeightLossType(getApplicationContext());

        Button buttonFist = findViewById(R.id.button_first);
        Button buttonSecond = findViewById(R.id.button_second);

        findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent() != null) {
                    getIntent().getBooleanExtra("is_fresh", false);
                }

                mSelectedGender = "male";
                // Proceed is made visible only from the choice handlers, so it becomes reachable
                // from here once a gender has been tapped.
                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
                // The icon sits in the right-hand drawable slot (the third of left, top, right,
                // bottom). The other button's drawables are cleared, so at most one check shows at
                // a time.
                buttonFist.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                buttonSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });

        findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = "female";
                findViewById(R.id.proceed).setVisibility(View.VISIBLE);
                buttonSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
                buttonFist.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


            }
        });


        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedGender == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Goal", Toast.LENGTH_LONG).show();
                } else {
                    com.pixplicity.easyprefs.library.Prefs.putString("gender", mSelectedGender);
                    // Reusing getIntent keeps every extra this activity was started with, such as
                    // "is_fresh", for AgeActivity. setClass only changes the target component.
                    Intent intent = getIntent();
                    intent.setClass(MaleFemaleActivity.this, AgeActivity.class);
                    intent.putExtra("selected_gender", mSelectedGender);
                    startActivity(intent);
                }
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
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
