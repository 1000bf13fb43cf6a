/*
 * Shows the saved target weight with two decimals. The update button checks the typed value
 * against a range that depends on the unit, then stores it back under "target_weight" and closes
 * the screen. Any rejection shows a toast and keeps the screen open.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.utils.StringCons;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Locale;

/**
 * Lets the user change the target weight kept in Prefs under "target_weight".
 */
public class EditTargetWeightActivity extends BaseActivity {

    /**
     * Chooses which range applies: the kilogram range when true, the pound range otherwise;
     * nothing in this screen changes it.
     */
    public boolean isKilograms = true;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(base));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_target_weight);
        ErrorReporter.installUncaughtHandler(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        EditText weightEdit =
                (EditText)findViewById(R.id.weight_edittext);
        // A missing preference reads as 0.0 and is shown with the default locale's separator, e.g.
        // "0.00", or "0,00" where the comma is the decimal separator.
        float targetWeight = Prefs.getFloat("target_weight",0.0f);
        weightEdit.setText(String.format(Locale.getDefault(),
                "%.2f",targetWeight));
        findViewById(R.id.update_weight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String weightString = weightEdit.getText().toString();
                    if(weightString.isEmpty()) {
                        Toast.makeText(getApplicationContext() ,
                                "Please enter your weight" , Toast.LENGTH_LONG).show();
                        return;
                    }
                    weightString = StringCons.getValueInFormat(weightString);
                    float weight = Float.parseFloat(weightString);
                    // Kilogram values from 35 to 200 are saved. For example, 34 enters this block
                    // and is stopped by the weight<40 test, 201 is stopped by the weight>200 test,
                    // and 37 never enters the block.
                    if(isKilograms && (weight < 35 || weight > 200) ){
                        if(weight<40) {
                            Toast.makeText(getApplicationContext() ,
                                    "Weight not supported" , Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(weight>200){
                            Toast.makeText(getApplicationContext() ,
                                    "Weight not supported" , Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Pound values outside 100 to 400 are rejected, e.g. 99 or 401.
                    if(!isKilograms && (weight <100 || weight > 400)){
                        if(weight<100) {
                            Toast.makeText(getApplicationContext() , "Weight not supported" , Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(weight>400){
                            Toast.makeText(getApplicationContext() ,
                                    "Weight not supported" , Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Only a value that passed the range checks is stored, and finish returns to
                    // the previous screen.
                    Prefs.putFloat("target_weight" , weight);
                    finish();
                }catch (NumberFormatException e){
                    // Non-numeric text makes Float.parseFloat throw, which ends here with a toast
                    // and nothing saved.
                    Toast.makeText(getApplicationContext() ,
                            "Please enter valid number" , Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

    }
}
