/*
 * Collects the user's age with a number picker and hands it on to the height screen. The save
 * button copies the chosen value into the intent that started this screen as a string extra named
 * "age". It then relaunches that same intent, now aimed at HeightActivity, so extras gathered by
 * earlier screens travel along with it. The close button only finishes this screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AgeActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.age_activity);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        // age picker
        final NumberPicker numberPicker = (NumberPicker) findViewById(R.id.number_picker);
        // The picker's range is 15 to 100 inclusive, so the default of 26 set below has to stay
        // inside it.
        numberPicker.setMinValue(15);
        numberPicker.setMaxValue(100);
        // default age
        numberPicker.setValue(26);

        findViewById(R.id.save).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = AgeActivity.this.getIntent();
                // The age is stored as a String, not an int, so the next screen has to read it
                // with getStringExtra.
                intent.putExtra("age", String.valueOf(numberPicker.getValue()));
                intent.setClass(AgeActivity.this, HeightActivity.class);
                AgeActivity.this.startActivity(intent);
            }
        }));

        findViewById(R.id.dismiss_remind_medialog).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        }));





    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump act on the views this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


}
