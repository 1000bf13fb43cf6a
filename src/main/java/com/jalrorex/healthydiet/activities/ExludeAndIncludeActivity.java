/*
 * Lets the user pick dietary tags (gluten-free, soy-free, dairy-free, tree-nut-free, low-sugar)
 * from checkboxes, which start ticked from the set saved in Prefs. When the filter button is
 * tapped, the ticked tags are gathered into a list and stored back to Prefs as a set. The list is
 * also attached to the launching intent as "health_array" and forwarded to the next screen. The
 * incoming "is_from_pl" flag picks that screen: the meal-count screen when true, the recipe screen
 * otherwise. This screen then finishes.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ExludeAndIncludeActivity extends AppCompatActivity {
    private CheckBox mGlutonCheckBox, mSoyCheckBox, mLactoseCheckbox, mNutsCheckbox, mSugarCheckbox, mNoneCheckBox;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Tags gathered on the filter click, in checkbox order; it is filled once per visit because
     * the activity finishes right after.
     */
    private ArrayList<String> mAllergiesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.exlude_include_activity);
        MyExceptionHandler.applyException(this);
        mGlutonCheckBox = findViewById(R.id.gluten_checkbox);
        mSoyCheckBox = findViewById(R.id.soy_checkbox);
        mLactoseCheckbox = findViewById(R.id.lactose_checkbox);
        mNutsCheckbox = findViewById(R.id.nut_checkbox);
        mSugarCheckbox = findViewById(R.id.suger_checkbox);
        mNoneCheckBox = findViewById(R.id.none_checkbox);
        Set<String> allergiesList = Prefs.getSavedAllergiesList(getApplicationContext());
        // Only the five known tags are mapped to boxes, and any other saved strings are ignored. A
        // null set leaves every box unticked.
        if (allergiesList != null) {
            if (allergiesList.contains("gluten-free"))
                mGlutonCheckBox.setChecked(true);
            if (allergiesList.contains("soy-free"))
                mSoyCheckBox.setChecked(true);
            if (allergiesList.contains("dairy-free"))
                mLactoseCheckbox.setChecked(true);
            if (allergiesList.contains("tree-nut-free"))
                mNutsCheckbox.setChecked(true);
            if (allergiesList.contains("low-sugar"))
                mSugarCheckbox.setChecked(true);
        }
        // Ticking "none" unticks the other five boxes. Unticking it changes nothing, and the
        // others can still be ticked again afterwards.
        mNoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNoneCheckBox.isChecked()) {
                    mSugarCheckbox.setChecked(false);
                    mGlutonCheckBox.setChecked(false);
                    mLactoseCheckbox.setChecked(false);
                    mNutsCheckbox.setChecked(false);
                    mSoyCheckBox.setChecked(false);
                }
            }
        });
        findViewById(R.id.filter).setOnClickListener(view -> {
            if (mGlutonCheckBox.isChecked())
                mAllergiesArrayList.add("gluten-free");
            if (mSoyCheckBox.isChecked())
                mAllergiesArrayList.add("soy-free");
            if (mLactoseCheckbox.isChecked())
                mAllergiesArrayList.add("dairy-free");
            if (mNutsCheckbox.isChecked())
                mAllergiesArrayList.add("tree-nut-free");
            if (mSugarCheckbox.isChecked())
                mAllergiesArrayList.add("low-sugar");
            // Reusing the launching intent keeps the extras it arrived with, including
            // "is_from_pl", and adds the tag list on top.
            Intent i = getIntent();
            i.putStringArrayListExtra("health_array", mAllergiesArrayList);
            // Prefs takes a Set, so the list is copied and its order is lost; the five tags are
            // distinct, so nothing is merged.
            Set<String> mAllergiesList = new HashSet<>(mAllergiesArrayList);
            Prefs.setSavedAllergiesList(getApplicationContext(), mAllergiesList);
            if (getIntent().getBooleanExtra("is_from_pl", false)) {
                i.setClass(this, NumberOfMealsActivity.class);
                i.putExtra("is_from_pl", true);
            } else {
                i.setClass(this, RecipeActivity.class);
            }
            startActivity(i);
            finish();
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation for this activity through ViewPump's context wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
