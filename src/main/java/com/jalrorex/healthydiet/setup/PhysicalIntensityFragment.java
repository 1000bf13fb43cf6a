/*
 * Lets the user pick one of four activity levels during setup, then turns the measurements held by
 * CalculateSingleton into a daily calorie figure stored in preferences when calculate is pressed.
 * Each level's row and its radio button both call the same ...Clicked method, which sets the
 * multiplier and label and checks just that button. The calculate handler multiplies a basal rate
 * by the chosen multiplier and writes the result and related flags to two preference stores. It
 * then asks SetUpActivity to show the next step, with the stored values depending on the weight
 * goal type.
 */
package com.jalrorex.healthydiet.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.MacroNutrients;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.NumberFormat;
import java.util.Locale;

public class PhysicalIntensityFragment extends Fragment {
    private RadioButton mNotVeryActiveRadioButton;
    private RadioButton mLightlyActiveRadioButton;
    private RadioButton mActiveRadioButton;
    private RadioButton mVeryActiveRadioButton;
    /**
     * Activity multiplier for the chosen level; -1 means nothing is chosen yet, and the calculate
     * handler will not proceed while it stays -1.
     */
    private double mSelectedPhysicalIntensity = -1;
    /**
     * Label saved under user_activeness when calculating; empty until a level is picked.
     */
    private String mSelectedIntensity = "";
    /**
     * Either "female" or "male", compared against "male" when choosing the basal formula.
     */
    private String selectedGender;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.physical_instensity_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        mNotVeryActiveRadioButton = inflate.findViewById(R.id.not_very_active_radio_button);
        mLightlyActiveRadioButton = inflate.findViewById(R.id.lightly_active_radio_button);
        mActiveRadioButton = inflate.findViewById(R.id.active_radio_button);
        mVeryActiveRadioButton = inflate.findViewById(R.id.very_active_radio_button);

        // Takes the sex from the shared singleton at view creation; the calculate handler checks
        // the singleton again before using it.
        if (CalculateSingleton.getInstance().isFemale()) {
            selectedGender = "female";
        } else {
            selectedGender = "male";
        }

        // The four buttons are not grouped, so the ...Clicked methods uncheck the others by hand;
        // rows and buttons share these methods so tapping either gives the same state.
        mNotVeryActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.firstClicked();
            }
        });

        mLightlyActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.secondClicked();
            }
        });
        mActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.thirdClicked();
            }
        });
        mVeryActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.fourthClicked();
            }
        });
        inflate.findViewById(R.id.first_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.firstClicked();
            }
        });
        inflate.findViewById(R.id.second_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.secondClicked();
            }
        });
        inflate.findViewById(R.id.third_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.thirdClicked();
            }
        });
        inflate.findViewById(R.id.fourth_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhysicalIntensityFragment.this.fourthClicked();
            }
        });
        inflate.findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String loseWeight = "lose_weight";
                String maintainWeight = "maintain_weight";
                String male = "male";
                String isFemaleKey = "is_female";
                // With no level chosen, only a toast is shown and nothing is saved or advanced.
                if (PhysicalIntensityFragment.this.mSelectedPhysicalIntensity != -1) {
                    CalculateCalorieModal instance = CalculateSingleton.getInstance();
                    double weight, height;
                    int age;
                    // The activity label is stored before any calculation, so it is kept even
                    // though the later steps depend on other stored values.
                    Prefs.putString("user_activeness", PhysicalIntensityFragment.this.mSelectedIntensity);
                    weight = instance.getCurrentWeight();
                    instance.getCurrentWeight();
                    height = instance.getHeight();
                    age = instance.getAge();
                    double calories;
                    // Only moves selectedGender to male; if the singleton says female, the value
                    // set at view creation stays.
                    if (!instance.isFemale()) {
                        PhysicalIntensityFragment.this.selectedGender = male;
                    }
                    // Mifflin-St Jeor basal metabolic rate (height in metres), scaled by activity level
                    if (PhysicalIntensityFragment.this.selectedGender.equals(male)) {
                        // Worked example for 70 kg, 1.75 m, age 30: 700 + 1093.75 - 150 + 5 =
                        // 1648.75; the female line below gives 1482.75 by subtracting 161 instead
                        // of adding 5.
                        calories = weight * 10.0 + height * 100.0 * 6.25 - age * 5 + 5.0;
                    } else {
                        calories = weight * 10.0 + height * 100.0 * 6.25 - age * 5 - 161.0;
                    }
                    calories *= PhysicalIntensityFragment.this.mSelectedPhysicalIntensity;
                    // The cast truncates rather than rounds: 1648.75 × 1.55 = 2555.5625 becomes
                    // 2555.
                    int dailyCalories = (int) calories;
                    // The same figure is stored both as the current diet value and as the daily
                    // calorie goal.
                    com.jalrorex.healthydiet.prefs.Prefs.setCurrentDietValue(PhysicalIntensityFragment.this.getActivity(), dailyCalories);
                    com.jalrorex.healthydiet.prefs.Prefs.setDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), dailyCalories);
                    // The goal is now the daily need, so no custom budget stands any more.
                    Prefs.putBoolean("custom_enabled", false);
                    NumberFormat.getNumberInstance(Locale.getDefault());
                    // Copies the weight kept under current_weight in the library store, or 75 if
                    // absent, into the app's own preference store.
                    float floatValue = Prefs.getFloat("current_weight", 75.0F);
                    com.jalrorex.healthydiet.prefs.Prefs.setCurrentWeightValue(PhysicalIntensityFragment.this.getActivity(), floatValue);
                    com.jalrorex.healthydiet.prefs.Prefs.setIsDailyCalorieCalculated(PhysicalIntensityFragment.this.getActivity(), true);
                    // The goal type is saved exactly as fetched, possibly null; the lose_weight
                    // default below only affects which branch runs.
                    String weightGoalType = instance.getWeightGoalType();
                    com.jalrorex.healthydiet.prefs.Prefs.setWeightLossType(PhysicalIntensityFragment.this.getActivity(), weightGoalType);
                    if (weightGoalType == null) {
                        weightGoalType = loseWeight;
                    }
                    // Maintaining weight clears the selected index and daily weight goal to -1,
                    // marks the goal as selected and makes the BMI goal equal to the daily need.
                    if (weightGoalType.equals(maintainWeight)) {
                        com.jalrorex.healthydiet.prefs.Prefs.setSelectedIndexValue(PhysicalIntensityFragment.this.getActivity(), -1);
                        com.jalrorex.healthydiet.prefs.Prefs.setIsDailyCalorieGoalSelected(PhysicalIntensityFragment.this.getActivity(), true);
                        com.jalrorex.healthydiet.prefs.Prefs.setDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), dailyCalories);
                        com.jalrorex.healthydiet.prefs.Prefs.setBMIDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), dailyCalories);
                        com.jalrorex.healthydiet.prefs.Prefs.setDailyWeightGoalValue(PhysicalIntensityFragment.this.getActivity(), -1);
                        new MacroNutrients();
                        // is_female is only ever set to true here; a male user leaves any earlier
                        // value of that key unchanged.
                        if (!PhysicalIntensityFragment.this.selectedGender.equals(male)) {
                            Prefs.putBoolean(isFemaleKey, true);
                        }
                        MacroNutrients.saveDailyProteinIntake(PhysicalIntensityFragment.this.getActivity());
                        ((SetUpActivity) PhysicalIntensityFragment.this.getActivity()).showNextStep();
                    } else{
                        // Any other goal type, including the null default, sets both goals to the
                        // daily need and resets the post-update current weight to 0.
                        com.jalrorex.healthydiet.prefs.Prefs.setDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), dailyCalories);
                        com.jalrorex.healthydiet.prefs.Prefs.setBMIDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), dailyCalories);
                        com.jalrorex.healthydiet.prefs.Prefs.setCurrentWeightValueAfterUpdated(PhysicalIntensityFragment.this.getActivity(), 0.0f);
                        ((SetUpActivity) PhysicalIntensityFragment.this.getActivity()).showNextStep();
                    }
                }else {
                    Toast.makeText(PhysicalIntensityFragment.this.getActivity(), "Please select physical intensity level", Toast.LENGTH_LONG).show();
                }
            }
        });
        return inflate;
    }

    /**
     * Very active gives 1.75 on both sides of the sex check and leaves only its own button
     * checked.
     */
    private void fourthClicked() {
        this.mSelectedIntensity = "VERY_ACTIVE";
        if (this.selectedGender.equals("male")) {
            this.mSelectedPhysicalIntensity = 1.75d;
        } else {
            this.mSelectedPhysicalIntensity = 1.75d;
        }
        this.mNotVeryActiveRadioButton.setChecked(false);
        this.mLightlyActiveRadioButton.setChecked(false);
        this.mActiveRadioButton.setChecked(false);
        this.mVeryActiveRadioButton.setChecked(true);
    }

    /**
     * Active gives 1.55 whichever sex is set.
     */
    private void thirdClicked() {
        this.mSelectedIntensity = "ACTIVE";
        if (this.selectedGender.equals("male")) {
            this.mSelectedPhysicalIntensity = 1.55d;
        } else {
            this.mSelectedPhysicalIntensity = 1.55d;
        }
        this.mNotVeryActiveRadioButton.setChecked(false);
        this.mLightlyActiveRadioButton.setChecked(false);
        this.mActiveRadioButton.setChecked(true);
        this.mVeryActiveRadioButton.setChecked(false);
    }

    /**
     * Lightly active gives 1.375 whichever sex is set.
     */
    private void secondClicked() {
        this.mSelectedIntensity = "LIGHTLY_ACTIVE";
        if (this.selectedGender.equals("male")) {
            this.mSelectedPhysicalIntensity = 1.375d;
        } else {
            this.mSelectedPhysicalIntensity = 1.375d;
        }
        this.mNotVeryActiveRadioButton.setChecked(false);
        this.mLightlyActiveRadioButton.setChecked(true);
        this.mActiveRadioButton.setChecked(false);
        this.mVeryActiveRadioButton.setChecked(false);
    }

    /**
     * Not very active gives 1.2, the lowest multiplier, with no sex check at all.
     */
    private void firstClicked() {
        this.mSelectedIntensity = "NOT_VERY_ACTIVE";
        this.mSelectedPhysicalIntensity = 1.2d;
        this.mNotVeryActiveRadioButton.setChecked(true);
        this.mLightlyActiveRadioButton.setChecked(false);
        this.mActiveRadioButton.setChecked(false);
        this.mVeryActiveRadioButton.setChecked(false);
    }
}
