/*
 * Setup step where the user picks one of four activity levels and combines it with the shared user
 * record to get a daily calorie goal. Each of the four static select methods sets activityLevel
 * and activityMultiplier and checks exactly one radio; both the radios and their row layouts call
 * them. The calculate button reads weight, height, age, the enabled flag and the goal label from
 * the record returned by ClassUtil.getInstance(), applies the multiplier and writes the result to
 * several preferences. The maintain_weight goal also rebuilds the plan through DietPlanUpdater
 * before advancing, while other goals only reset one weight value. Both paths end in showNextStep
 * on the host, which must be a SetUpActivity because the handler casts to it.
 */
package app.diet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.setup.SetUpActivity;

import java.text.NumberFormat;
import java.util.Locale;

import app.plan.DietPlanUpdater;
import util.ClassUtil;

public class PhysicalIntensityFragment extends Fragment {

    public RadioButton notVeryActiveRadio;
    public RadioButton lightlyActiveRadio;
    public RadioButton activeRadio;
    public RadioButton veryActiveRadio;
    /**
     * Sentinel -1 means no level has been chosen yet. The calculate handler compares against it
     * exactly, which works because the only other values ever assigned are the positive constants
     * 1.2, 1.375, 1.55 and 1.75.
     */
    public double activityMultiplier = (double) -1;
    /**
     * Key of the chosen level, written to the "user_activeness" preference on calculate; empty
     * until a level is picked.
     */
    public String activityLevel = "";
    /**
     * Holds "male" or "female" and is assigned in onCreateView before any listener can fire. Three
     * of the select methods call equals on it, so they need onCreateView to have run first.
     */
    public String gender;

    /**
     * Sets the lowest level with multiplier 1.2, checks its own radio and unchecks the other three
     * so only one stays checked. Unlike the other select methods, it does not read gender.
     */
    public static void selectNotVeryActive(PhysicalIntensityFragment fragment) {
        fragment.activityLevel = "NOT_VERY_ACTIVE";
        fragment.activityMultiplier = 1.2;
        fragment.notVeryActiveRadio.setChecked(true);
        fragment.lightlyActiveRadio.setChecked(false);
        fragment.activeRadio.setChecked(false);
        fragment.veryActiveRadio.setChecked(false);
    }

    public static void selectVeryActive(PhysicalIntensityFragment fragment) {
        fragment.activityLevel = "VERY_ACTIVE";
        // Both branches assign 1.75, so the multiplier is the same for either gender value; the
        // same holds in selectLightlyActive (1.375) and selectActive (1.55).
        if (fragment.gender.equals("male")) {
            fragment.activityMultiplier = 1.75;
        } else {
            fragment.activityMultiplier = 1.75;
        }
        fragment.notVeryActiveRadio.setChecked(false);
        fragment.lightlyActiveRadio.setChecked(false);
        fragment.activeRadio.setChecked(false);
        fragment.veryActiveRadio.setChecked(true);
    }

    public static void selectLightlyActive(PhysicalIntensityFragment fragment) {
        fragment.activityLevel = "LIGHTLY_ACTIVE";
        if (fragment.gender.equals("male")) {
            fragment.activityMultiplier = 1.375;
        } else {
            fragment.activityMultiplier = 1.375;
        }
        fragment.notVeryActiveRadio.setChecked(false);
        fragment.lightlyActiveRadio.setChecked(true);
        fragment.activeRadio.setChecked(false);
        fragment.veryActiveRadio.setChecked(false);
    }

    public static void selectActive(PhysicalIntensityFragment fragment) {
        fragment.activityLevel = "ACTIVE";
        if (fragment.gender.equals("male")) {
            fragment.activityMultiplier = 1.55;
        } else {
            fragment.activityMultiplier = 1.55;
        }
        fragment.notVeryActiveRadio.setChecked(false);
        fragment.lightlyActiveRadio.setChecked(false);
        fragment.activeRadio.setChecked(true);
        fragment.veryActiveRadio.setChecked(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so no layout params from the container are applied here; the
        // fragment framework attaches the returned view.
        View inflate = layoutInflater.inflate(R.layout.physical_instensity_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        notVeryActiveRadio = (RadioButton) inflate.findViewById(R.id.not_very_active_radio_button);
        lightlyActiveRadio = (RadioButton) inflate.findViewById(R.id.lightly_active_radio_button);
        activeRadio = (RadioButton) inflate.findViewById(R.id.active_radio_button);
        veryActiveRadio = (RadioButton) inflate.findViewById(R.id.very_active_radio_button);

        // Gender comes from the shared record's enabled flag: true gives "female" and false gives
        // "male".
        if (ClassUtil.getInstance().enabled) {
            gender = "female";
        } else {
            gender = "male";
        }

        notVeryActiveRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectNotVeryActive(PhysicalIntensityFragment.this);
            }
        });

        lightlyActiveRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectLightlyActive(PhysicalIntensityFragment.this);
            }
        });

        activeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectActive(PhysicalIntensityFragment.this);
            }
        });

        veryActiveRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectVeryActive(PhysicalIntensityFragment.this);
            }
        });

        // Each of the four row layouts forwards to the same select method as its radio, so a tap
        // anywhere on a row picks that level.
        inflate.findViewById(R.id.first_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectNotVeryActive(PhysicalIntensityFragment.this);
            }
        });

        inflate.findViewById(R.id.second_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectLightlyActive(PhysicalIntensityFragment.this);
            }
        });

        inflate.findViewById(R.id.third_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectActive(PhysicalIntensityFragment.this);
            }
        });

        inflate.findViewById(R.id.fourth_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhysicalIntensityFragment.selectVeryActive(PhysicalIntensityFragment.this);
            }
        });

        inflate.findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calculation is refused until a level has been picked, and in that case no
                // preference is touched.
                if (activityMultiplier == -1) {
                    Toast.makeText(PhysicalIntensityFragment.this.getActivity(), "Please select physical intensity level", Toast.LENGTH_LONG).show();
                    return;
                }
                // All inputs to the formula come from this shared record, not from the fragment's
                // views.
                UserGoalRecord selectedDiet = ClassUtil.getInstance();
                com.pixplicity.easyprefs.library.Prefs.putString("user_activeness", activityLevel);
                double weightInput = selectedDiet.weight;
                double heightCm = selectedDiet.height;
                int age = selectedDiet.age;
                // The flag is re-read at click time. If it is now false, the male formula is
                // forced, but a flag that has become true does not switch gender to female.
                if (!selectedDiet.enabled) {
                    PhysicalIntensityFragment.this.gender = "male";
                }

                // Mifflin-St Jeor BMR scaled by the activity multiplier
                double dailyCalorieGoalValue;
                // Height is multiplied by 100 before the 6.25 factor, so the stored height is
                // treated as metres. Example: weight 70, height 1.75, age 30, ACTIVE (1.55): 700 +
                // 1093.75 - 150 + 5 = 1648.75, and times 1.55 that is 2555.5625, stored as 2555.
                // The female branch subtracts 161 instead of adding 5, giving 1482.75 and then
                // 2298.
                if (PhysicalIntensityFragment.this.gender.equals("male")) {
                    dailyCalorieGoalValue = ((((weightInput * 10.0d) + (heightCm * 100.0d * 6.25d)) - ((double) (age * 5))) + 5.0d) * activityMultiplier;
                } else {
                    dailyCalorieGoalValue = ((((weightInput * 10.0d) + (heightCm * 100.0d * 6.25d)) - ((double) (age * 5))) - 161.0d) * activityMultiplier;
                }
                // The int cast truncates toward zero, so fractional calories are dropped in every
                // stored goal.
                Prefs.setCurrentDietValue(PhysicalIntensityFragment.this.getActivity(), (int) dailyCalorieGoalValue);
                // save the daily calorie goal value here; being the daily need, it is no custom budget
                Prefs.setDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), (int)dailyCalorieGoalValue);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", false);

                NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.getDefault());
                // The current weight is copied from the "current_weight" preference, not from the
                // record weight used in the formula; 75.0 is used when that preference is absent.
                float weight = com.pixplicity.easyprefs.library.Prefs.getFloat("current_weight", 75.0f);
                Prefs.setCurrentWeightValue(PhysicalIntensityFragment.this.getActivity(),  weight);
                Prefs.setIsDailyCalorieCalculated(PhysicalIntensityFragment.this.getActivity(), true);
                String weightLossType = selectedDiet.label;
                Prefs.setWeightLossType(PhysicalIntensityFragment.this.getActivity(), weightLossType);
                // The label is saved as it is, even when null, but a null label counts as
                // "lose_weight" for the branch below.
                String weightLossTypeOrDefault = weightLossType == null ? "lose_weight" : weightLossType;
                // Maintaining weight: no option index and no weight goal are selected (both -1),
                // the computed value becomes the selected daily goal, and the plan is rebuilt
                // before moving on.
                if (weightLossTypeOrDefault.equals("maintain_weight")) {
                    Prefs.setSelectedIndexValue(PhysicalIntensityFragment.this.getActivity(), -1);
                    Prefs.setIsDailyCalorieGoalSelected(PhysicalIntensityFragment.this.getActivity(), true);
                    Prefs.setDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), (int)dailyCalorieGoalValue);
                    Prefs.setBMIDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), (int)dailyCalorieGoalValue);
                    Prefs.setDailyWeightGoalValue(PhysicalIntensityFragment.this.getActivity(), -1);
                    // The female flag is only set to true here and is never cleared to false by
                    // this code.
                    if (!PhysicalIntensityFragment.this.gender.equals("male")) {
                        com.pixplicity.easyprefs.library.Prefs.putBoolean("is_female", true);
                    }
                    DietPlanUpdater.update(PhysicalIntensityFragment.this.getActivity());
                    ((SetUpActivity)PhysicalIntensityFragment.this.getActivity()).showNextStep();
                    return;
                }
                // Goals other than maintain_weight (lose, gain or null) store the same value as
                // the daily and BMI goal and reset the updated current weight to 0. They skip
                // DietPlanUpdater and the female flag.
                Prefs.setDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), (int)dailyCalorieGoalValue);
                Prefs.setBMIDailyCalorieGoalValue(PhysicalIntensityFragment.this.getActivity(), (int)dailyCalorieGoalValue);
                Prefs.setCurrentWeightValueAfterUpdated(PhysicalIntensityFragment.this.getActivity(), 0.0f);
                ((SetUpActivity)PhysicalIntensityFragment.this.getActivity()).showNextStep();
            }
        });
        return inflate;
    }
}
