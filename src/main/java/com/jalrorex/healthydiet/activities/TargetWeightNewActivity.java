/*
 * Collects the user's target weight in kilograms or pounds, checks it against a range for that
 * unit, stores it in shared preferences and moves on to PhyicalIntesityLevelActivity. The
 * isKgSelected field is the one piece of shared state: onCreate seeds it from the incoming intent,
 * the two unit chips flip it, and the proceed listener reads it to pick the range. Navigation
 * reuses the activity's own incoming intent, so extras gathered before this screen travel forward.
 * An extra flag is added only for one combination of locale, age and purpose.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.StringCons;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TargetWeightNewActivity extends AppCompatActivity {

    /**
     * Unit used to validate the typed number; true means kilograms. The chip listeners set it
     * together with the hint and the chip colours, so all three agree.
     */
    private boolean isKgSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_weight_activity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        MyExceptionHandler.applyException(this);

        EditText editText = findViewById(R.id.weight_edittext);
        Button kgBtn = findViewById(R.id.kg_btn);
        Button lbsBtn = findViewById(R.id.lbs_btn);

        // The starting unit comes from the caller, and a missing extra defaults to kilograms. Only
        // the pounds case needs restyling here, since the field already starts true.
        boolean isKg = getIntent().getBooleanExtra("is_kg_selected", true);

        if (!isKg){
            isKgSelected = false;
            // Clears any text and swaps the hint. It then gives the pounds chip the orange filled
            // look and the kilogram chip the white one, matching what the lbs chip listener does.
            editText.setText("");
            editText.setHint("Enter weight in Lbs");
            lbsBtn.setBackgroundResource(R.drawable.filled_chip);
            lbsBtn.setTextColor(getResources().getColor(R.color.white));
            lbsBtn.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.cfast_orange));

            kgBtn.setBackgroundResource(R.drawable.filled_chip);
            kgBtn.setTextColor(getResources().getColor(R.color.black));
            kgBtn.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.white));
        }

//:check for valid weight
        findViewById(R.id.proceed).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String weightValue = editText.getText().toString();
                        // An empty field stops here with a prompt, and nothing is saved.
                        if (weightValue.isEmpty()) {
                            Toast
                                    .makeText(
                                            getApplicationContext(),
                                            "Please enter your weight",
                                            Toast.LENGTH_LONG)
                                    .show();
                            return;
                        }

                        // StringCons normalises the input before parsing. If the result still
                        // isn't a number, Float.parseFloat throws and the catch block below
                        // reports it.
                        weightValue = StringCons.getValueInFormat(weightValue);
                        float value = Float.parseFloat(weightValue);
                        // Pounds path: only values from 100 to 400 inclusive reach the save
                        // branch. For example, 150 is stored, while 99.5 or 401 shows the "Weight
                        // not supported" toast and returns.
                        if (!isKgSelected) {
                            if (value < 100 || value > 400) {
                                if (value < 100) {
                                    Toast
                                            .makeText(
                                                    getApplicationContext(),
                                                    "Weight not supported",
                                                    Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                } else if (value > 400) {
                                    Toast
                                            .makeText(
                                                    getApplicationContext(),
                                                    "Weight not supported",
                                                    Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                            } else {
                                // The value is stored as typed, in the chosen unit, with no
                                // conversion between pounds and kilograms.
                                Prefs.putFloat("target_weight", value);
                                // Missing prefs fall back to an empty purpose and age 0, and
                                // either one makes the test below false.
                                String purpose = Prefs.getString("purpose", "");
                                int age = Prefs.getInt("user_age", 0);

                                // The extra flag is set only when the locale check passes, age is
                                // above 23 and the purpose text contains one of four phrases. For
                                // example, age 30 with purpose "Weight Loss" sets it, while age 23
                                // does not. Both branches open the same screen.
                                if (AppLocaleHandler.isIndian(getApplicationContext()) && age > 23 &&
                                        (purpose.contains("Diet Plans") ||
                                                purpose.contains("Weight Loss") ||
                                                purpose.contains("Dietitian Guidance") ||
                                                purpose.contains("Medical Issues"))) {
                                    // getIntent() returns this screen's own intent, so redirecting
                                    // it keeps every extra it arrived with. Any flag added here
                                    // also stays on this activity's intent.
                                    Intent intent = getIntent();
                                    intent.setClass(TargetWeightNewActivity.this, PhyicalIntesityLevelActivity.class);
                                    intent.putExtra("is_from_target_screen", true);
                                    startActivity(intent);
                                } else {
                                    Intent intent = getIntent();
                                    intent.setClass(TargetWeightNewActivity.this, PhyicalIntesityLevelActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Kilogram path: only values from 35 to 200 inclusive reach the save
                            // branch, mirroring the pounds logic with different bounds. For
                            // example, 70 is stored and 250 gets the toast.
                            if (value < 35 || value > 200) {
                                if (value < 40) {
                                    Toast
                                            .makeText(
                                                    getApplicationContext(),
                                                    "Weight not supported",
                                                    Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                } else if (value > 200) {
                                    Toast
                                            .makeText(
                                                    getApplicationContext(),
                                                    "Weight not supported",
                                                    Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                            } else {
                                // Same storage and routing as the pounds branch; the saved float
                                // carries no marker of its unit.
                                Prefs.putFloat("target_weight", value);
                                String purpose = Prefs.getString("purpose", "");
                                int age = Prefs.getInt("user_age", 0);

                                if (AppLocaleHandler.isIndian(getApplicationContext()) && age > 23 &&
                                        (purpose.contains("Diet Plans") ||
                                                purpose.contains("Weight Loss") ||
                                                purpose.contains("Dietitian Guidance") ||
                                                purpose.contains("Medical Issues"))) {
                                    Intent intent = getIntent();
                                    intent.setClass(TargetWeightNewActivity.this, PhyicalIntesityLevelActivity.class);
                                    intent.putExtra("is_from_target_screen", true);
                                    startActivity(intent);
                                } else {
                                    Intent intent = getIntent();
                                    intent.setClass(TargetWeightNewActivity.this, PhyicalIntesityLevelActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Parse failures go to Crashlytics as a custom "error" key holding the
                        // original exception text, plus a generic RuntimeException. Then the user
                        // is asked for a valid number.
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .build();

                        FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValues);
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("AppNumberFormatException"));
                        Toast
                                .makeText(
                                        getApplicationContext(),
                                        "Please enter valid weight value",
                                        Toast.LENGTH_LONG)
                                .show();

                        e.printStackTrace();
                    }
                }
            });

        // Switching units clears the field, so a number typed for one unit is never checked
        // against the other unit's range. It then restyles both chips.
        kgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isKgSelected = true;
                editText.setText("");
                editText.setHint("Enter weight in Kg");

                kgBtn.setBackgroundResource(R.drawable.filled_chip);
                kgBtn.setTextColor(getResources().getColor(R.color.white));
                kgBtn.setBackgroundTintList(ContextCompat.getColorStateList(TargetWeightNewActivity.this,R.color.cfast_orange));

                lbsBtn.setBackgroundResource(R.drawable.filled_chip);
                lbsBtn.setTextColor(getResources().getColor(R.color.black));
                lbsBtn.setBackgroundTintList(ContextCompat.getColorStateList(TargetWeightNewActivity.this,R.color.white));
            }
        });

        // Mirror of the kilogram chip listener, with the roles of the two chips swapped.
        lbsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isKgSelected = false;
                editText.setText("");
                editText.setHint("Enter weight in Lbs");

                lbsBtn.setBackgroundResource(R.drawable.filled_chip);
                lbsBtn.setTextColor(getResources().getColor(R.color.white));
                lbsBtn.setBackgroundTintList(ContextCompat.getColorStateList(TargetWeightNewActivity.this,R.color.cfast_orange));

                kgBtn.setBackgroundResource(R.drawable.filled_chip);
                kgBtn.setTextColor(getResources().getColor(R.color.black));
                kgBtn.setBackgroundTintList(ContextCompat.getColorStateList(TargetWeightNewActivity.this,R.color.white));
            }
        });

        // The back and previous controls both just finish this screen without saving anything.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
