/*
 * Collects cuisine tags and one diet choice from checkboxes, saves them as a set in Prefs, and
 * moves on to a main screen chosen by a fresh-user flag. Tags saved on an earlier visit re-check
 * their boxes at start. Click listeners keep egg, veg and non-veg mutually exclusive, and gluten,
 * soy and sugar likewise. The filter button rebuilds the tag list from the boxes and proceeds only
 * when a diet choice is among them.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SelectIndianCuisineActivity extends AppCompatActivity {

    private CheckBox mGlutonCheckBox;
    private CheckBox mSoyCheckBox;
    private LinearLayout mPreferredCuisineLayout;
    private CheckBox mNonVegCheckBox;
    private CheckBox mVegCheckBox;
    private CheckBox mEggsCheckBox;
    private CheckBox mSugarCheckbox;
    private CheckBox mNutsCheckbox;
    private CheckBox mLactoseCheckbox;
    /**
     * Rebuilt from the checkboxes on each filter press; its strings are the tags saved to Prefs.
     */
    private ArrayList<String> mAllergiesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_indian_cuisine);
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        MyExceptionHandler.applyException(this);
        mGlutonCheckBox = findViewById(R.id.gluten_checkbox);
        mSoyCheckBox = findViewById(R.id.soy_checkbox);
        mLactoseCheckbox = findViewById(R.id.lactose_checkbox);
        mNutsCheckbox = findViewById(R.id.nut_checkbox);
        mSugarCheckbox = findViewById(R.id.suger_checkbox);
        mEggsCheckBox = findViewById(R.id.egg_checkbox);
        mVegCheckBox = findViewById(R.id.veg_checkbox);
        mNonVegCheckBox = findViewById(R.id.non_veg_checkbox);
        mPreferredCuisineLayout = findViewById(R.id.cuisine_layout);


        // Defaults to 0 when the caller sent no index; the value is also written to easyprefs on
        // proceed. For index 25 the cuisine section of the layout is hidden.
        int mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);
        if (mealPlanIndex == 25) {
            mPreferredCuisineLayout.setVisibility(View.GONE);
        }

        // Restores earlier choices by tag: north checks gluten, south checks soy, continental
        // checks lactose and maharastrian checks nuts. A null set skips this step.
        Set<String> list = Prefs.getSavedIndianList(getApplicationContext());
        if (list != null) {
            if (list.contains("north")) {
                mGlutonCheckBox.setChecked(true);
            }
            if (list.contains("south")) {
                mSoyCheckBox.setChecked(true);
            }
            if (list.contains("continental")) {
                mLactoseCheckbox.setChecked(true);
            }
            if (list.contains("maharastrian")) {
                mNutsCheckbox.setChecked(true);
            }
        }

        // Checking one of egg, veg and non-veg clears the other two; unchecking leaves them alone,
        // so all three can end up unchecked.
        mEggsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEggsCheckBox.isChecked()) {
                    mVegCheckBox.setChecked(false);
                    mNonVegCheckBox.setChecked(false);
                }

            }
        });
        mVegCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVegCheckBox.isChecked()) {
                    mEggsCheckBox.setChecked(false);
                    mNonVegCheckBox.setChecked(false);
                }
            }
        });

        mNonVegCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNonVegCheckBox.isChecked()) {
                    mVegCheckBox.setChecked(false);
                    mEggsCheckBox.setChecked(false);
                }
            }
        });

        // Checking gluten, soy or sugar unchecks the other two of gluten, soy and sugar.
        mGlutonCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGlutonCheckBox.isChecked()) {
                    mSoyCheckBox.setChecked(false);
                    mSugarCheckbox.setChecked(false);
                }
            }
        });

        mSoyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSoyCheckBox.isChecked()) {
                    mGlutonCheckBox.setChecked(false);
                    mSugarCheckbox.setChecked(false);
                }
            }
        });

        mSugarCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSugarCheckbox.isChecked()) {
                    mSoyCheckBox.setChecked(false);
                    mGlutonCheckBox.setChecked(false);
                }
            }
        });

        // The list is a field and is cleared on each press, so only current choices are saved. The
        // HashSet below drops the repeats.
        findViewById(R.id.filter).setOnClickListener(view -> {
            // Tags per box: gluten adds north, soy and nuts add south, lactose and sugar add
            // continental, and the three diet boxes add Eggs, Veg or NonVeg. For example, soy plus
            // nuts plus veg gives [south, south, Veg], saved as {south, Veg}.
            mAllergiesArrayList.clear();


            if (mGlutonCheckBox.isChecked()) {
                mAllergiesArrayList.add("north");
            }

            if (mSoyCheckBox.isChecked()) {
                mAllergiesArrayList.add("south");
            }
            if (mLactoseCheckbox.isChecked()) {
                mAllergiesArrayList.add("continental");
            }
            if (mNutsCheckbox.isChecked()) {
                mAllergiesArrayList.add("south");
            }

            if (mSugarCheckbox.isChecked()) {
                mAllergiesArrayList.add("continental");
            }

            if (mEggsCheckBox.isChecked()) {
                mAllergiesArrayList.add("Eggs");
            } else if (mAllergiesArrayList.contains("Eggs")) {
                mAllergiesArrayList.remove("Eggs");
            }

            if (mVegCheckBox.isChecked()) {
                mAllergiesArrayList.add("Veg");
            } else if (mAllergiesArrayList.contains("Veg")) {
                mAllergiesArrayList.remove("Veg");
            }

            if (mNonVegCheckBox.isChecked()) {
                mAllergiesArrayList.add("NonVeg");
            } else if (mAllergiesArrayList.contains("NonVeg")) {
                mAllergiesArrayList.remove("NonVeg");
            }


            // An empty list gives the general toast. A list with only cuisine tags, such as gluten
            // alone giving [north], gives the food-preferences toast, because a diet tag is
            // required to proceed.
            if (mAllergiesArrayList.size() != 0) {
                if (mAllergiesArrayList.contains("Eggs") || mAllergiesArrayList.contains("Veg") || mAllergiesArrayList.contains("NonVeg")) {
                    boolean isFromPlan = getIntent().getBooleanExtra("is_from_plan", false);
                    // The incoming intent is reused, so its extras pass on to the next screen with
                    // is_indian_plan_activated added; this activity is not finished.
                    Intent mIntent = getIntent();
                    FireBaseAnalyticsHandler.logEvent("free_trail_unlocked", "");

                    Set<String> set = new HashSet<>(mAllergiesArrayList);
                    Prefs.setSavedIndianList(getApplicationContext(), set);

                    // Read with false as the default, so without a stored flag the user goes to
                    // MainActivity; true sends them to NewMainActivity.
                    boolean isFreshUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);

                    com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index", mealPlanIndex);
                    if (!isFreshUser) {
                        mIntent.setClass(SelectIndianCuisineActivity.this, MainActivity.class);
                    } else {
                        mIntent.setClass(SelectIndianCuisineActivity.this, NewMainActivity.class);
                    }
                    mIntent.putExtra("is_indian_plan_activated", true);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select your food preferences ", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please select your preferences ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Wraps the base context with ViewPump so this activity's view inflation passes through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
