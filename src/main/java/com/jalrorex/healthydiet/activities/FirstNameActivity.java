/*
 * Collects the user's first name during onboarding and passes the flow on. The field starts with
 * the stored "first_name", so coming back to this step shows the earlier entry. Proceed overwrites
 * that value and starts MaleFemaleActivity with this screen's own intent, retargeted, so extras
 * from earlier steps travel on.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Onboarding step that WeightGoalActivity opens for users in India: asks for the first name,
 * stores it as "first_name" and forwards the incoming intent to MaleFemaleActivity.
 */
public class FirstNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_name_activity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        MyExceptionHandler.applyException(this);

        EditText firstName = findViewById(R.id.first_name);
        firstName.setText(com.pixplicity.easyprefs.library.Prefs.getString("first_name", ""));

        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so surrounding spaces never reach the stored name; an empty
                // field stores an empty string.
                com.pixplicity.easyprefs.library.Prefs.putString("first_name", firstName.getText().toString().trim());
                Intent intent = getIntent();
                // This screen is not finished here, so back from the next step returns to it with
                // the field filled.
                intent.setClass(FirstNameActivity.this, MaleFemaleActivity.class);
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
        // View inflation in this activity goes through the ViewPump wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
