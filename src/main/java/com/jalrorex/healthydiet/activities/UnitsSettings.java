/*
 * Settings screen for three independent unit choices: calories or kilojoules, inch or centimetre,
 * and gram or ounce. onCreate loads each stored choice from Prefs and applies it. Each button then
 * logs an analytics event, stores its unit string in a field and calls the matching select method.
 * Each select method both restyles its pair of buttons and writes the value back to Prefs, so the
 * display and the stored setting change together. The kilojoule, centimetre and ounce buttons also
 * send a non-fatal report to Crashlytics.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;

public class UnitsSettings extends AppCompatActivity {
    public static final int INITIAL_UNIT_INDEX = 0;
    public Button caloriesButton, kilojoulesButton, gramButton, ozButton;
    public Button inchButton, centimeterButton;
    /**
     * Current choice for each pair, kept in step with Prefs by the select methods.
     */
    public String calorieUnit, servingUnit, lengthUnit;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.units_activity);
        ErrorReporter.installUncaughtHandler(this);
        caloriesButton = (Button) findViewById(R.id.calories);
        kilojoulesButton = (Button) findViewById(R.id.kilojoules);
        inchButton = (Button) findViewById(R.id.inch);
        centimeterButton = (Button) findViewById(R.id.centimeter);
        gramButton = (Button) findViewById(R.id.gram_ml);
        ozButton = (Button) findViewById(R.id.oz_fl);

        calorieUnit = Prefs.getSelectedCalorieUnit(getApplicationContext());
        lengthUnit = Prefs.getSelectedLengthUnit(getApplicationContext());
        servingUnit = Prefs.getServingUnit(getApplicationContext());

        // Applying the stored values highlights the right buttons when the screen opens; it also
        // writes each value back to Prefs unchanged.
        selectLengthUnit(lengthUnit);
        selectCalorieUnit(calorieUnit);
        selectServingUnit(servingUnit);

        caloriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the event with an empty parameter string, so the event name alone
                // identifies the choice.
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "unit_calorie_selected",
                        ""
                );
                calorieUnit = "cal";
                selectCalorieUnit(calorieUnit);
            }
        });
        kilojoulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "unit_kj_selected",
                        ""
                );
                calorieUnit = "KJ";
                selectCalorieUnit(calorieUnit);
                // Unlike the calorie button, this one also hands a label and the Crashlytics
                // instance to NutrientViewHelper.reportNonFatal.
                NutrientViewHelper.reportNonFatal("Kilojoule Selected", FirebaseCrashlytics.getInstance());
            }
        });
        inchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "unit_inch_selected",
                        ""
                );
                lengthUnit = "Inch";
                selectLengthUnit(lengthUnit);
            }
        });
        centimeterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "unit_cm_selected",
                        ""
                );
                lengthUnit = "Cm";
                selectLengthUnit(lengthUnit);
                // Sends the same kind of non-fatal report as the kilojoule button, with its own
                // label.
                NutrientViewHelper.reportNonFatal("Cm Selected", FirebaseCrashlytics.getInstance());
            }
        });
        gramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "unit_gram_selected",
                        ""
                );
                servingUnit = "Gram";
                selectServingUnit(servingUnit);
            }
        });
        ozButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "unit_oz_selected",
                        ""
                );
                servingUnit = "Oz";
                selectServingUnit(servingUnit);
                // Sends the same kind of non-fatal report, labelled for the ounce choice.
                NutrientViewHelper.reportNonFatal("Oz Selected", FirebaseCrashlytics.getInstance());
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Units");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 21));
    }

    /**
     * Only an exact, case-sensitive "cal" selects calories. Any other string, including "KJ",
     * highlights kilojoules; for example, a stored "Cal" styles the kilojoule button while "Cal"
     * itself is saved. The highlighted button gets white text on item_label_bg, and the other gets
     * black text on hollow_bg.
     */
    public final void selectCalorieUnit(String unitString) {
        if (unitString.equals("cal")) {
            caloriesButton.setTextColor(getResources().getColor(R.color.white));
            caloriesButton.setBackgroundResource(R.drawable.item_label_bg);
            kilojoulesButton.setTextColor(getResources().getColor(R.color.black));
            kilojoulesButton.setBackgroundResource(R.drawable.hollow_bg);
            // Persisting here rather than in the click handlers means every path that changes the
            // highlight also saves the choice.
            Prefs.setSelectedCalorieUnit(getApplicationContext(), unitString);
        } else {
            kilojoulesButton.setTextColor(getResources().getColor(R.color.white));
            kilojoulesButton.setBackgroundResource(R.drawable.item_label_bg);
            caloriesButton.setTextColor(getResources().getColor(R.color.black));
            caloriesButton.setBackgroundResource(R.drawable.hollow_bg);
            Prefs.setSelectedCalorieUnit(getApplicationContext(), unitString);
        }
    }

    /**
     * Same pattern for length: only the exact string "Inch" highlights the inch button, everything
     * else highlights centimetres, and the given string is saved as it is.
     */
    public final void selectLengthUnit(String unitString) {
        if (unitString.equals("Inch")) {
            inchButton.setTextColor(getResources().getColor(R.color.white));
            inchButton.setBackgroundResource(R.drawable.item_label_bg);
            centimeterButton.setTextColor(getResources().getColor(R.color.black));
            centimeterButton.setBackgroundResource(R.drawable.hollow_bg);
            Prefs.setSelectedLengthUnit(getApplicationContext(), unitString);
        } else {
            centimeterButton.setTextColor(getResources().getColor(R.color.white));
            centimeterButton.setBackgroundResource(R.drawable.item_label_bg);
            inchButton.setTextColor(getResources().getColor(R.color.black));
            inchButton.setBackgroundResource(R.drawable.hollow_bg);
            Prefs.setSelectedLengthUnit(getApplicationContext(), unitString);
        }
    }

    /**
     * Same pattern for serving size: only "Gram" highlights the gram button, and any other value
     * highlights ounces and is saved unchanged.
     */
    public final void selectServingUnit(String unitString) {
        if (unitString.equals("Gram")) {
            gramButton.setTextColor(getResources().getColor(R.color.white));
            gramButton.setBackgroundResource(R.drawable.item_label_bg);
            ozButton.setTextColor(getResources().getColor(R.color.black));
            ozButton.setBackgroundResource(R.drawable.hollow_bg);
            Prefs.setServingUnit(getApplicationContext(), unitString);
        } else {
            ozButton.setTextColor(getResources().getColor(R.color.white));
            ozButton.setBackgroundResource(R.drawable.item_label_bg);
            gramButton.setTextColor(getResources().getColor(R.color.black));
            gramButton.setBackgroundResource(R.drawable.hollow_bg);
            Prefs.setServingUnit(getApplicationContext(), unitString);
        }
    }
}
