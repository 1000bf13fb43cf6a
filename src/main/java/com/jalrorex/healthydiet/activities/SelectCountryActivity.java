/*
 * Lets the user pick a country and saves it as the app's "nation" preference. A tap on the country
 * label opens SearchCountryActivity for a result under request code 33. A successful result fills
 * mCountrySelected and the label. Proceed refuses to continue until that field is set. It then
 * stores the nation and resets the language preferences to English. Finally it either forwards to
 * SetUpActivity, when launched with "is_from_setup", or just closes.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.setup.SetUpActivity;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SelectCountryActivity extends AppCompatActivity {
    private TextView mCountryTextView;
    private String mCountrySelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_country_activity);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        // Reads the saved nation from the library Prefs. An empty string is the fallback when none
        // is stored.
        String nation = Prefs.getString("nation", "");

        mCountryTextView = (TextView) findViewById(R.id.country_selected);
        // The saved nation is shown only when the app's own Prefs reports a daily calorie goal as
        // selected. Showing it does not set mCountrySelected, so Proceed still requires a fresh
        // pick from the search screen.
        if (com.jalrorex.healthydiet.prefs.Prefs.getIsDailyCalorieGoalSelected(getApplicationContext())) {
            mCountryTextView.setText(nation);

        }
        // Read once here and captured by the Proceed listener. It decides whether Proceed
        // continues setup or just closes.
        final boolean isFromSetUp = getIntent().getBooleanExtra("is_from_setup", false);
        findViewById(R.id.country_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectCountryActivity.this, SearchCountryActivity.class);
                // Request code 33 must match the check in onActivityResult, or the chosen country
                // is ignored.
                startActivityForResult(intent, 33);

            }
        });

        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCountrySelected is null until a RESULT_OK reply arrives, so backing out of the
                // search screen leaves Proceed blocked with this toast.
                if (mCountrySelected == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Country", Toast.LENGTH_LONG).show();
                } else {

                    // The country is saved together with the language reset: is_hindi false and
                    // lng "English". Every successful Proceed therefore overwrites any earlier
                    // language choice.
                    Prefs.putString("nation", mCountrySelected);
                    Prefs.putBoolean("is_hindi", false);
                    Prefs.putString("lng", "English");
                    if(isFromSetUp){
                        // Reuses the launching intent, so its extras, including is_from_setup,
                        // travel on to SetUpActivity with is_fresh added. This branch does not
                        // call finish().
                        Intent intent = getIntent();
                        intent.putExtra("is_fresh", true);
                        intent.setClass(SelectCountryActivity.this, SetUpActivity.class);
                        startActivity(intent);
                    }else {
                        finish();
                    }

                }


            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 33 is accepted. If the reply lacks a "result" extra,
        // getStringExtra gives null, which clears the label and keeps Proceed blocked.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            mCountrySelected = data.getStringExtra("result");
            mCountryTextView.setText(mCountrySelected);
        }
    }
}
