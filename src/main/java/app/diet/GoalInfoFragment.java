/*
 * Lets the user pick a daily calorie goal during setup, either one of four preset rows or a typed
 * custom budget. onCreateView binds the views and labels the four rate rows by unit and goal type.
 * It also wires row taps to the select methods and leaves calorieGoals empty. onResume then
 * rebuilds calorieGoals from the daily calorie need, fills the row labels and restores the stored
 * row index. The select methods read the list and share selectedIndex and selectedGoalCalorie, so
 * the list must be filled before any of them runs.
 */
package app.diet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fasting.DashboardClickListener;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.setup.SetUpActivity;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class GoalInfoFragment extends Fragment {

    /**
     * Kept so onResume can look up the row layouts again to change their visibility.
     */
    public View rootView;
    public TextView dailyCalorieText;
    public TextView firstRateText;
    public TextView secondRateText;
    public TextView thirdRateText;
    public TextView fourthRateText;
    public RadioButton firstRadio;
    public RadioButton secondRadio;
    public RadioButton thirdRadio;
    public RadioButton fourthRadio;
    public TextView firstGoalCalorieText;
    public TextView secondGoalCalorieText;
    public TextView thirdGoalCalorieText;
    public TextView fourthGoalCalorieText;
    /**
     * Candidate goals in kcal, cleared and refilled on every onResume. There are five entries for
     * "lose_weight" or "gain_weight" and none for any other goal type. Entry i feeds row i for i
     * from 0 to 3.
     */
    public List<Integer> calorieGoals = new ArrayList<>();
    /**
     * The base each goal steps from, read in onResume.
     */
    public int dailyCalorie = 0;
    /**
     * Goal of the chosen row as set by a select method. It stays 0 until one of them assigns it.
     */
    public int selectedGoalCalorie = 0;
    public String measureUnit;
    /**
     * Zero-based chosen row, 0 to 3. selectSecond assigns it before its size check, so it can
     * change even when nothing else does.
     */
    public int selectedIndex;
    /**
     * Shown whenever the chosen goal is below 1200 kcal.
     */
    public TextView alertText;
    public EditText customCalorieInput;

    public GoalInfoFragment() {
        new AtomicReference<>();
        new MutableLiveData<>();
        new ArrayList<>();
        new WeakReference<>(this);
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
    }

    /**
     * Marks row one as chosen; for "maintain_weight" it changes nothing. It reads
     * calorieGoals.get(0), so the list must hold at least one entry. The click listeners and
     * onResume check this before calling.
     */
    public final void selectFirst() {
        if (!Prefs.getWeightLossType(requireContext()).equals("maintain_weight")) {
            this.selectedIndex = 0;
            this.selectedGoalCalorie = this.calorieGoals.get(0);
            if (this.selectedGoalCalorie < 1200) {
                this.alertText.setVisibility(View.VISIBLE);

            } else {
                this.alertText.setVisibility(View.GONE);

            }
            // All four radios are set explicitly so that exactly this one ends checked.
            this.firstRadio.setChecked(true);
            this.secondRadio.setChecked(false);
            this.thirdRadio.setChecked(false);
            this.fourthRadio.setChecked(false);
        }
    }

    /**
     * Same as selectFirst for row two, but guarded by a size check. With fewer than two goals,
     * only selectedIndex changes, and the radios and alert keep their state.
     */
    public final void selectSecond() {
        if (!Prefs.getWeightLossType(requireContext()).equals("maintain_weight")) {
            this.selectedIndex = 1;

            if (calorieGoals.size() >= 2) {
                this.selectedGoalCalorie = this.calorieGoals.get(this.selectedIndex);
                if (this.selectedGoalCalorie < 1200) {
                    this.alertText.setVisibility(View.VISIBLE);

                } else {
                    this.alertText.setVisibility(View.GONE);

                }
                this.firstRadio.setChecked(false);
                this.secondRadio.setChecked(true);
                this.thirdRadio.setChecked(false);
                this.fourthRadio.setChecked(false);
            }

        }
    }

    /**
     * Reads index 2 with no size check, so calorieGoals needs three or more entries. Example in
     * pound mode with a need of 2000 for loss: the goal is 2000 - 3*234 = 1298, which is not below
     * 1200, so the alert is hidden.
     */
    public final void selectThird() {
        if (!Prefs.getWeightLossType(requireContext()).equals("maintain_weight")) {
            this.selectedIndex = 2;
            this.selectedGoalCalorie = this.calorieGoals.get(2);
            if (this.selectedGoalCalorie < 1200) {
                this.alertText.setVisibility(View.VISIBLE);

            } else {
                this.alertText.setVisibility(View.GONE);

            }
            this.firstRadio.setChecked(false);
            this.secondRadio.setChecked(false);
            this.thirdRadio.setChecked(true);
            this.fourthRadio.setChecked(false);
        }
    }

    /**
     * Row four, index 3. Example in pound mode with a need of 2000 for loss: the goal is 2000 -
     * 4*234 = 1064, which is below 1200, so the alert is shown.
     */
    public final void selectFourth() {
        if (!Prefs.getWeightLossType(requireContext()).equals("maintain_weight")) {
            this.selectedIndex = 3;
            this.selectedGoalCalorie = this.calorieGoals.get(3);
            if (this.selectedGoalCalorie < 1200) {
                this.alertText.setVisibility(View.VISIBLE);

            } else {
                this.alertText.setVisibility(View.GONE);

            }
            this.firstRadio.setChecked(false);
            this.secondRadio.setChecked(false);
            this.thirdRadio.setChecked(false);
            this.fourthRadio.setChecked(true);
        }
    }

    /**
     * Runs before onResume, so it only binds views, sets rate labels and listeners, and restores
     * the custom field. Goal values and the restored preset are applied in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.goal_info_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        this.alertText = (TextView) this.rootView.findViewById(R.id.alert);
        this.dailyCalorieText = (TextView) this.rootView.findViewById(R.id.daily_calorie_needed);
        final TextView targetCalorieText = (TextView) this.rootView.findViewById(R.id.target_calorie_needed);
        customCalorieInput = rootView.findViewById(R.id.custom_calorie_budget);
        TextView goalWeightText = (TextView) this.rootView.findViewById(R.id.info_goal_weight);
        this.firstGoalCalorieText = (TextView) this.rootView.findViewById(R.id.daily_cal_goal_first);
        this.secondGoalCalorieText = (TextView) this.rootView.findViewById(R.id.daily_cal_goal_second);
        this.thirdGoalCalorieText = (TextView) this.rootView.findViewById(R.id.daily_cal_goal_third);
        this.fourthGoalCalorieText = (TextView) this.rootView.findViewById(R.id.daily_cal_goal_fourth);
        String weightLossType = Prefs.getWeightLossType(requireContext());
        // For "maintain_weight" there is no rate to choose, so the activity's showNextStep() is
        // called right away. The host must be a SetUpActivity or the cast throws.
        if (weightLossType != null && weightLossType.equals("maintain_weight")) {
            ((SetUpActivity) this.getActivity()).showNextStep();
        }


        // The listener gets this fragment itself, so its public fields are within its reach.
        rootView.findViewById(R.id.continue_to_dashboard)
                .setOnClickListener(new DashboardClickListener(this, 6));


        int dailyCalorieValue = Prefs.getDailyCalorieValue(this.getActivity());
        this.calorieGoals.indexOf(dailyCalorieValue);

        this.firstRateText = (TextView) this.rootView.findViewById(R.id.textview_first);
        this.secondRateText = (TextView) this.rootView.findViewById(R.id.textview_second);
        this.thirdRateText = (TextView) this.rootView.findViewById(R.id.textview_third);
        this.fourthRateText = (TextView) this.rootView.findViewById(R.id.textview_fourth);


        this.firstRadio = (RadioButton) this.rootView.findViewById(R.id.first_radio_button);
        this.secondRadio = (RadioButton) this.rootView.findViewById(R.id.second_radio_button);
        this.thirdRadio = (RadioButton) this.rootView.findViewById(R.id.third_radio_button);
        this.fourthRadio = (RadioButton) this.rootView.findViewById(R.id.fourth_radio_button);

        this.measureUnit = Prefs.getMeasureUnit(this.getActivity());
        // Only "lose_weight" and "gain_weight" are handled below; for any other type, the rate
        // rows keep their layout text.
        final String weightGoalType = Prefs.getWeightLossType(this.getActivity());
        // This check compares in lower case: "kilogram" and "kg" in any case get the kg labels.
        // Any other unit gets the Lbs labels. onResume compares the same way.
        if (!this.measureUnit.toLowerCase().equals("kilogram") && !this.measureUnit.toLowerCase().equals("kg")) {
            // Pound rows offer 0.5, 1, 1.5 and 2 Lbs per week. Fractional rates go through
            // weeklyRateText with a default-locale NumberFormat, while whole rates are literal
            // strings.
            if (weightGoalType.equals("lose_weight")) {
                final NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                this.firstRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.5, RowAndMealHelper.newStringBuilder("Lose "), " Lbs per week"));
                this.secondRateText.setText("Lose 1 Lbs per week");
                this.thirdRateText.setText(RowAndMealHelper.weeklyRateText(format, 1.5, RowAndMealHelper.newStringBuilder("Lose "), " Lbs per week"));
                this.fourthRateText.setText("Lose 2 Lbs per week");
            } else if (weightGoalType.equals("gain_weight")) {
                final NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                this.firstRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.5, RowAndMealHelper.newStringBuilder("Gain "), " Lbs per week"));
                this.secondRateText.setText("Gain 1 Lbs per week");
                this.thirdRateText.setText(RowAndMealHelper.weeklyRateText(format, 1.5, RowAndMealHelper.newStringBuilder("Gain "), " Lbs per week"));
                this.fourthRateText.setText("Gain 2 Lbs per week");
            }
        } else if (weightGoalType.equals("lose_weight")) {
            final NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
            this.firstRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.25, RowAndMealHelper.newStringBuilder("Lose "), "  kg per week"));
            this.secondRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.5, RowAndMealHelper.newStringBuilder("Lose "), "  kg per week"));
            this.thirdRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.75, RowAndMealHelper.newStringBuilder("Lose "), "  kg per week"));
            this.fourthRateText.setText("Lose 1 kg per week");
        } else if (weightGoalType.equals("gain_weight")) {
            final NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
            this.firstRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.25, RowAndMealHelper.newStringBuilder("Gain "), "  kg per week"));
            this.secondRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.5, RowAndMealHelper.newStringBuilder("Gain "), "  kg per week"));
            this.thirdRateText.setText(RowAndMealHelper.weeklyRateText(format, 0.75, RowAndMealHelper.newStringBuilder("Gain "), "  kg per week"));
            this.fourthRateText.setText("Gain 1 kg per week");
        }
        // Taps land on the row layout rather than the radio. The field is cleared first because
        // setText fires the TextWatcher below, which unchecks all four radios. selectFirst must
        // therefore run afterwards to re-check its row. The size check protects the get(0) inside
        // selectFirst.
        rootView.findViewById(R.id.first_radio_button_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (calorieGoals != null && calorieGoals.size() > 0) {
                    customCalorieInput.setText("");
                    selectFirst();
                }
            }
        });

        // Same clear-then-select order. If selectSecond skips for lack of entries, all radios stay
        // unchecked after the clear.
        rootView.findViewById(R.id.second_radio_button_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (calorieGoals != null && calorieGoals.size() > 0) {
                    customCalorieInput.setText("");
                    selectSecond();
                }
            }
        });
        // This check only proves one entry exists, while selectThird reads index 2. It relies on
        // onResume adding five entries for both goal types.
        rootView.findViewById(R.id.third_radio_button_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (calorieGoals != null && calorieGoals.size() > 0) {
                    customCalorieInput.setText("");
                    selectThird();
                }
            }
        });
        rootView.findViewById(R.id.fourth_radio_button_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (calorieGoals != null && calorieGoals.size() > 0) {
                    customCalorieInput.setText("");
                    selectFourth();
                }
            }
        });
        // Typing a custom budget clears the preset choices
        customCalorieInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                firstRadio.setChecked(false);
                secondRadio.setChecked(false);
                thirdRadio.setChecked(false);
                fourthRadio.setChecked(false);
            }
        });
        // The flag comes from the easyprefs library, but the value comes from the app's own Prefs
        // class. A true flag pre-fills the field with the stored daily calorie value and unchecks
        // every preset.
        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("custom_enabled", false)) {
            customCalorieInput.setText(String.valueOf(Prefs.getDailyCalorieValue(this.getActivity())));
            firstRadio.setChecked(false);
            secondRadio.setChecked(false);
            thirdRadio.setChecked(false);
            fourthRadio.setChecked(false);
        }

        return this.rootView;
    }

    /**
     * Each resume rebuilds the goals, so values changed in earlier setup steps are picked up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without this clear, each resume would append five more goals after the old ones and
        // shift nothing into rows 0 to 3.
        this.calorieGoals.clear();
        // The goals step from the daily calorie need (the BMI daily value), not from the saved
        // goal, which continue overwrites.
        this.dailyCalorie = Prefs.getBMIDailyCalorieValue(this.requireContext());
        this.measureUnit = Prefs.getMeasureUnit(this.requireContext());
        if (!this.measureUnit.toLowerCase().equals("kilogram") && !this.measureUnit.toLowerCase().equals("kg")) {
            int calorie = this.dailyCalorie;

            final String weightLossType = Prefs.getWeightLossType(this.requireContext());
            if (weightLossType.equals("lose_weight")) {
                for (int i = 1; i <= 5; ++i) {
                    // Pound mode steps by 234 kcal (117*2) per row. A need of 2000 for loss gives
                    // 1766, 1532, 1298, 1064 and 830.
                    calorie = this.dailyCalorie - i * 117 * 2;

                    // Rows three and four are made visible when their goal falls below 1100;
                    // nothing here hides them. With a need of 1800, i=3 gives 1800 - 702 = 1098,
                    // so row three is shown.
                    if (i == 3 && calorie < 1100) {
                        rootView.findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                    if (i == 4 && calorie < 1100) {
                        rootView.findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                    // Five goals are added, and rows 0 to 3 read the first four.
                    this.calorieGoals.add(calorie);
                }
            } else if (weightLossType.equals("gain_weight")) {

                for (int i = 1; i <= 5; ++i) {
                    // Gain goals step upward without any visibility change. A need of 2000 gives
                    // 2234, 2468, 2702, 2936 and 3170.
                    calorie = this.dailyCalorie + i * 117 * 2;
                    this.calorieGoals.add(calorie);
                }
            }
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 0, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.firstGoalCalorieText);
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 1, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.secondGoalCalorieText);
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 2, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.thirdGoalCalorieText);
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 3, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.fourthGoalCalorieText);
        } else {
            int calorie = this.dailyCalorie;
            final String weightLossType = Prefs.getWeightLossType(this.requireContext());
            if (weightLossType.equals("lose_weight")) {
                for (int i = 1; i <= 5; ++i) {
                    // Kilogram mode steps by 260 kcal per row. A need of 2000 for loss gives 1740,
                    // 1480, 1220, 960 and 700. Row four (960) is under 1100 and is shown, while
                    // row three (1220) is not.
                    calorie = this.dailyCalorie - i * 260;

                    if (i == 3 && calorie < 1100) {
                        rootView.findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                    if (i == 4 && calorie < 1100) {
                        rootView.findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                    this.calorieGoals.add(calorie);
                }
            } else if (weightLossType.equals("gain_weight")) {

                for (int i = 1; i <= 5; ++i) {
                    calorie = this.dailyCalorie + i * 260;
                    this.calorieGoals.add(calorie);
                }
            }
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 0, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.firstGoalCalorieText);
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 1, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.secondGoalCalorieText);
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 2, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.thirdGoalCalorieText);
            TextAndDateHelper.setHtmlTextFromList(this.calorieGoals, 3, RowAndMealHelper.newStringBuilder("Daily calories goal will be : <b>"), " kcal</b>", this.fourthGoalCalorieText);

        }


        // Restores the stored row index; a stored value outside 0 to 3 selects nothing. The size
        // check keeps an empty list, as for "maintain_weight", from reaching the select methods.
        if (this.calorieGoals != null && this.calorieGoals.size() > 0) {
            int selectedIndexValue = Prefs.getSelectedIndexValue(this.requireContext());
            if (selectedIndexValue == 0) {
                this.selectFirst();
            }
            if (selectedIndexValue == 1) {
                this.selectSecond();
            }
            if (selectedIndexValue == 2) {
                this.selectThird();
            }
            if (selectedIndexValue == 3) {
                this.selectFourth();
            }
            // A non-empty custom field overrides the restored preset in the radios. selectedIndex
            // and selectedGoalCalorie still hold the preset just restored.
            if (!this.customCalorieInput.getText().toString().equals("")) {
                this.firstRadio.setChecked(false);
                this.secondRadio.setChecked(false);
                this.thirdRadio.setChecked(false);
                this.fourthRadio.setChecked(false);
            }
        }

        // The header reads getDailyCalorieValue, a different preference from the
        // getBMIDailyCalorieValue used above, so the two numbers can differ.
        this.dailyCalorieText.setText(String.valueOf(Prefs.getDailyCalorieValue(this.requireContext())) + " kcal");
    }


}
