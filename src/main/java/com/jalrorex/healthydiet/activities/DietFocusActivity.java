/*
 * Lets the user pick exactly one diet focus, either from four tappable cards (Balanced,
 * High-Protein, Low-Carb, Keto) or from a spinner of other diets, and then moves on to
 * WeightGoalActivity. Every input writes the shared mSelectedDiet string and unchecks the other
 * cards, so the last choice wins. Proceed requires a non-empty selection, saves it to preferences,
 * logs it and forwards the incoming intent with a macros index. Back forwards the same intent
 * without saving anything.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class DietFocusActivity extends AppCompatActivity {

  private List<String> otherDietList = new ArrayList<>();

  private boolean isBalancedChecked = false;
  private boolean isHighProteinChecked = false;
  private boolean isLowCarbChecked = false;
  private boolean isKetoChecked = false;


  private List<String> mDietFocusList = new ArrayList<>();
  private String mSelectedDiet = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.diet_focus_activity);

    MyExceptionHandler.applyException(this);

    // Position 0 is a placeholder prompt that the spinner listener ignores, so only positions 1 to
    // 5 can become the selection.
    otherDietList.add("Select");
    otherDietList.add("Vegan Diet");
    otherDietList.add("Atkins Diet");
    otherDietList.add("Dash Diet");
    otherDietList.add("Mediterranean Diet");
    otherDietList.add("Paleo Diet");

    TextView balancedDietTextview = findViewById(R.id.balanced_diet_desc);
    TextView highProteinDietTextview = findViewById(R.id.high_proteon_desc);
    TextView lowCarbDietTextview = findViewById(R.id.low_carb_desc);
    TextView ketoDietTextview = findViewById(R.id.keto_diet_desc);

    // Html.fromHtml turns the markup in each string resource into styled text for the card
    // descriptions.
    balancedDietTextview.setText(Html.fromHtml(getString(R.string.what_is_balanced_diet)));
    highProteinDietTextview.setText(Html.fromHtml(getString(R.string.what_is_high_protien_diet)));
    lowCarbDietTextview.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet)));
    ketoDietTextview.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));


    LinearLayout balancedDietLayout = findViewById(R.id.balanced_diet_layout);
    CheckBox balancedCheckBox = findViewById(R.id.balanced_checkbox);

    LinearLayout highProteinDietLayout = findViewById(R.id.high_protein_layout);
    CheckBox highPrtoteinCheckBox = findViewById(R.id.high_protein_checkbox);

    LinearLayout lowCarbDietLayout = findViewById(R.id.low_carb_layout);
    CheckBox lowCarbCheckBox = findViewById(R.id.low_carb_checkbox);

    LinearLayout ketoDietLayout = findViewById(R.id.keto_layouts);
    CheckBox ketoCheckBox = findViewById(R.id.keto_checkbox);

    Spinner otherDietSpinner = findViewById(R.id.other_diet_spinner);
    otherDietSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.dropdown_item, otherDietList));

    otherDietSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // A Spinner reports position 0 when it is first laid out, which is why 0 is skipped. Picking
      // a real diet, say position 2, sets mSelectedDiet to "Atkins Diet" and unchecks all four
      // cards. The cards do not reset the spinner, so it can still show an earlier choice after a
      // card is tapped.
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
          mSelectedDiet = otherDietList.get(i);
          balancedCheckBox.setChecked(false);
          highPrtoteinCheckBox.setChecked(false);
          lowCarbCheckBox.setChecked(false);
          ketoCheckBox.setChecked(false);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    // Each card toggles its own checkbox. Tapping a checked card clears mSelectedDiet to empty and
    // unchecks it. Tapping an unchecked card stores its label and unchecks the other three, so at
    // most one card is checked at a time. The three card listeners below follow the same pattern
    // with their own labels.
    balancedDietLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        if (balancedCheckBox.isChecked()) {

          mSelectedDiet = "";
          balancedCheckBox.setChecked(false);
        } else {

          mSelectedDiet = "Balanced";

          highPrtoteinCheckBox.setChecked(false);
          lowCarbCheckBox.setChecked(false);
          ketoCheckBox.setChecked(false);

          balancedCheckBox.setChecked(true);

        }
      }
    });

    highProteinDietLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (highPrtoteinCheckBox.isChecked()) {
          mSelectedDiet = "";
          highPrtoteinCheckBox.setChecked(false);
        } else {
          mSelectedDiet = "High-Protein";
          highPrtoteinCheckBox.setChecked(true);
          lowCarbCheckBox.setChecked(false);
          ketoCheckBox.setChecked(false);
          balancedCheckBox.setChecked(false);
        }
      }
    });

    lowCarbDietLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        if (lowCarbCheckBox.isChecked()) {
          mSelectedDiet = "";
          lowCarbCheckBox.setChecked(false);
        } else {
          mSelectedDiet = "Low-Carb";
          highPrtoteinCheckBox.setChecked(false);
          lowCarbCheckBox.setChecked(true);
          ketoCheckBox.setChecked(false);
          balancedCheckBox.setChecked(false);
        }
      }
    });

    ketoDietLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        if (ketoCheckBox.isChecked()) {
          mSelectedDiet = "";
          ketoCheckBox.setChecked(false);
        } else {
          mSelectedDiet = "Keto";
          highPrtoteinCheckBox.setChecked(false);
          lowCarbCheckBox.setChecked(false);
          ketoCheckBox.setChecked(true);
          balancedCheckBox.setChecked(false);
        }
      }
    });



    findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // The selection is empty when no card is checked and no spinner diet has been picked since
        // the last uncheck. In that case the user stays on this screen and sees a toast.
        if (!mSelectedDiet.equals("")) {

          // The selection is stored under the key diet_focus, with a value such as "Keto" or
          // "Paleo Diet", so later screens can read it.
          Prefs.putString("diet_focus", mSelectedDiet);

          FireBaseAnalyticsHandler.logEvent("diet_focus", mSelectedDiet);

          // Reusing the launching intent keeps any extras from earlier steps. Only the macros
          // index is added before the intent is retargeted to WeightGoalActivity.
          Intent intent = getIntent();
          intent.putExtra("selected_macros_index", getSelectedMacrosIndex(mSelectedDiet));

          intent.setClass(getApplicationContext(), WeightGoalActivity.class);
          startActivity(intent);
        } else {
          Toast.makeText(getApplicationContext(), "Please select atleast one item",
              Toast.LENGTH_LONG).show();
        }

      }
    });

    // Skipping still opens WeightGoalActivity with the same forwarded intent, but saves no
    // preference and adds no selected_macros_index extra.
    findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        FireBaseAnalyticsHandler.logEvent("diet_focus_skipped", "");

        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), WeightGoalActivity.class);
        startActivity(intent);
      }
    });
  }

  /**
   * Maps the four card labels to macro indexes: Balanced 0, High-Protein 2, Low-Carb 3, Keto 4.
   * Spinner diets such as "Vegan Diet" fall through to the final branch and also give 0, the same
   * as Balanced.
   */
  private int getSelectedMacrosIndex(String selectedDiet) {

    if (selectedDiet.equals("Balanced")) return 0;
    else if (selectedDiet.equals("High-Protein")) return 2;
    else if (selectedDiet.equals("Low-Carb")) return 3;
    else if (selectedDiet.equals("Keto")) return 4;
    else return 0;
  }

  /**
   * Wrapping the base context routes this activity's view inflation through ViewPump and its
   * interceptors.
   */
  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}
