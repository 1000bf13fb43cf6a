/*
 * Shows the goal step of setup: four rows offer weekly weight-change rates, each paired with a
 * daily calorie goal, and a field takes a custom budget. onCreateView labels the rows by unit and
 * goal type and wires the handlers. onResume rebuilds the goal list from the BMI daily calorie
 * value through calculateGoalsForKg or calculateGoalsForLbs, then restores the saved row through
 * updateRadioButtons. The row handlers and the continue button share mGoalsValueList,
 * mSelectedGoalWeight and mGoalsCalorie, so the list must be filled before a row can be selected.
 * Continue checks the choice, writes the goal preferences, saves protein intake and moves
 * SetUpActivity to its next step.
 */
package com.jalrorex.healthydiet.setup;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.SimpleRecyclerViewClickListener;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.MacroNutrients;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoalInfoFragment extends Fragment implements SimpleRecyclerViewClickListener, Injectable {
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Index of the chosen row, 0 to 3, into mGoalsValueList. It starts at 0 and is saved on
     * continue as both the selected index and the weight goal value.
     */
    private int mSelectedGoalWeight;
    /**
     * Five daily calorie goals, rebuilt on each resume. Entry i belongs to row i; the fifth entry
     * has no row here.
     */
    private List<Integer> mGoalsValueList = new ArrayList<>();
    /**
     * BMI daily calorie need read in onResume; the goals are offset from this value.
     */
    private int mYourDailyCalorie = 0;
    private TextView mAlertTextView;

    /**
     * Calorie goal to save. 0 means nothing has been chosen yet, and continue rejects it with a
     * toast.
     */
    private int mGoalsCalorie = 0;
    private EditText mCustomCalorieBudget;
    private TextView mTextViewFirst, mTextViewSecond, mTextViewThird, mTextViewFourth;
    private TextView mDailyGoalFirst, mDailyGoalSecond, mDailyGoalThird, mDailyGoalFourth;
    private TextView mInfoGoalWeightLabel;
    private TextView dailyCalorieNeeded;
    private TextView mTargetCalorieNeeded;
    private RadioButton mFirstRadioButton, mSecondRadioButton, mThirdRadioButton, mFourthRadioButton;
    private String mWeightMeasureUnit;
    private EditText mCurrentWeightEditText;
    private EditText mTargetWeightEditText;
    /**
     * Root view kept so the goal calculators can reach the third and fourth row layouts after
     * onCreateView has returned.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.goal_info_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        mAlertTextView = view.findViewById(R.id.alert);
        dailyCalorieNeeded = view.findViewById(R.id.daily_calorie_needed);
        mTargetCalorieNeeded = view.findViewById(R.id.target_calorie_needed);
        mCustomCalorieBudget = view.findViewById(R.id.custom_calorie_budget);
        mInfoGoalWeightLabel = view.findViewById(R.id.info_goal_weight);
        mDailyGoalFirst = view.findViewById(R.id.daily_cal_goal_first);
        mDailyGoalSecond = view.findViewById(R.id.daily_cal_goal_second);
        mDailyGoalThird = view.findViewById(R.id.daily_cal_goal_third);
        mDailyGoalFourth = view.findViewById(R.id.daily_cal_goal_fourth);

        // With a maintain goal there are no rows to choose, so the activity is told to move on at
        // once; the row handlers also do nothing in that case.
        String weightLossType = Prefs.getWeightLossType(requireActivity());
        if (weightLossType != null && weightLossType.equals("maintain_weight")) {
            ((SetUpActivity) getActivity()).showNextStep();
        }

        view.findViewById(R.id.continue_to_dashboard).setOnClickListener(view -> {
            if (mGoalsCalorie == 0) {
                Toast.makeText(getActivity(), getString(R.string.plz_select_goal_first), Toast.LENGTH_SHORT).show();
            } else {
                // A non-empty custom field overrides the row choice. Accepted values run from 1100
                // to 3500 inclusive, so 1100 is kept, while 1099 or 3600 is rejected with a toast
                // that keeps the user on this step.
                String customBudget = mCustomCalorieBudget.getText().toString();
                if (!customBudget.equals("")) {
                    try {
                        int budget = Integer.parseInt(customBudget);
                        if (budget < 1100 || budget > 3500) {
                            Toast.makeText(getActivity(), "Calorie goal must be between 1100 to 3500 Calorie", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            mGoalsCalorie = budget;
                            // The custom_enabled flag lives in the library's shared preferences,
                            // not in the app's Prefs helper. onCreateView reads it back to refill
                            // the field.
                            com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", true);
                        }
                    } catch (NumberFormatException e) {
                        // Text that does not parse as an int, such as "12a" or a number past int
                        // range, is reported to Crashlytics with the parser message as a custom
                        // key, and the user stays on this step.
                        final CustomKeysAndValues myCustomKeysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .build();
                        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                        instance.setCustomKeys(myCustomKeysAndValues);
                        instance.recordException(new RuntimeException("AppNumberFormatException"));
                        Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    // With the field empty, the goal is read again from the list at the selected
                    // index, so the saved calorie goal matches the row index saved with it.
                    com.pixplicity.easyprefs.library.Prefs.putBoolean("custom_enabled", false);
                    mGoalsCalorie = mGoalsValueList.get(mSelectedGoalWeight);
                }
                // All preferences are written before showNextStep and the analytics event, so the
                // next step starts with the final values.
                Prefs.setSelectedIndexValue(getActivity(), mSelectedGoalWeight);
                Prefs.setIsDailyCalorieGoalSelected(getActivity(), true);
                Prefs.setDailyCalorieGoalValue(getActivity(), mGoalsCalorie);
                Prefs.setDailyWeightGoalValue(getActivity(), mSelectedGoalWeight);
                new MacroNutrients();
                MacroNutrients.saveDailyProteinIntake(getActivity());
                Prefs.setMacrosIndex(getActivity(), 0);
                ((SetUpActivity) getActivity()).showNextStep();
                // The analytics value joins the calorie goal and the row index; a 1480 kcal goal
                // on the second row logs "1480:1".
                String value = String.valueOf(mGoalsCalorie) + ":" + String.valueOf(mSelectedGoalWeight);
                FireBaseAnalyticsHandler.logEvent("weight_goal_selected", value);
            }
        });

        int dailyCalorieValue = Prefs.getDailyCalorieValue(getActivity());
        mGoalsValueList.indexOf(dailyCalorieValue);

        mTextViewFirst = view.findViewById(R.id.textview_first);
        mTextViewSecond = view.findViewById(R.id.textview_second);
        mTextViewThird = view.findViewById(R.id.textview_third);
        mTextViewFourth = view.findViewById(R.id.textview_fourth);
        mFirstRadioButton = view.findViewById(R.id.first_radio_button);
        mSecondRadioButton = view.findViewById(R.id.second_radio_button);
        mThirdRadioButton = view.findViewById(R.id.third_radio_button);
        mFourthRadioButton = view.findViewById(R.id.fourth_radio_button);
        mWeightMeasureUnit = Prefs.getMeasureUnit(getActivity());
        String lossType = Prefs.getWeightLossType(getActivity());

        // This unit check is case-sensitive: only "Kilogram" or "Kg" pick the kilogram labels, and
        // any other unit gets the pound labels.
        if (mWeightMeasureUnit.equals("Kilogram") || mWeightMeasureUnit.equals("Kg")) {
            if (lossType.equals("lose_weight")) {
                // Fractions are formatted with the device locale, so 0.25 shows as "0,25" where a
                // comma is the decimal mark; whole numbers are appended as plain ints. The
                // kilogram rows step by a quarter kilo, up to 1 kg.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                mTextViewFirst.setText("Lose " + numberFormat.format(.25) + "  kg per week");
                mTextViewSecond.setText("Lose " + numberFormat.format(.5) + "  kg per week");
                mTextViewThird.setText("Lose " + numberFormat.format(.75) + "  kg per week");
                mTextViewFourth.setText("Lose " + 1 + " kg per week");
            } else if (lossType.equals("gain_weight")) {
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                mTextViewFirst.setText("Gain " + numberFormat.format(.25) + "  kg per week");
                mTextViewSecond.setText("Gain " + numberFormat.format(.5) + "  kg per week");
                mTextViewThird.setText("Gain " + numberFormat.format(.75) + "  kg per week");
                mTextViewFourth.setText("Gain " + 1 + " kg per week");
            }
        } else {
            // The pound rows step by half a pound, from 0.5 to 2 lbs per week. A loss type that is
            // neither lose nor gain leaves the rows with their layout text.
            if (lossType.equals("lose_weight")) {
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                mTextViewFirst.setText("Lose " + numberFormat.format(.5) + " Lbs per week");
                mTextViewSecond.setText("Lose " + 1 + " Lbs per week");
                mTextViewThird.setText("Lose " + numberFormat.format(1.5) + " Lbs per week");
                mTextViewFourth.setText("Lose " + 2 + " Lbs per week");
            } else if (lossType.equals("gain_weight")) {
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                mTextViewFirst.setText("Gain " + numberFormat.format(.5) + " Lbs per week");
                mTextViewSecond.setText("Gain " + 1 + " Lbs per week");
                mTextViewThird.setText("Gain " + numberFormat.format(1.5) + " Lbs per week");
                mTextViewFourth.setText("Gain " + 2 + " Lbs per week");
            }
        }

        view.findViewById(R.id.first_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows react only once onResume has filled the goal list; before that a tap does
                // nothing.
                if (mGoalsValueList != null && mGoalsValueList.size() > 0) {
                    // Clearing the custom field fires the text watcher, which unchecks every row,
                    // so it has to happen before the row handler checks its own button; in the
                    // other order no row would stay checked.
                    mCustomCalorieBudget.setText("");
                    layoutFirstClicked();
                }
            }
        });

        view.findViewById(R.id.second_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoalsValueList != null && mGoalsValueList.size() > 0) {
                    mCustomCalorieBudget.setText("");
                    layoutSecondClicked();
                }
            }
        });

        view.findViewById(R.id.third_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoalsValueList != null && mGoalsValueList.size() > 0) {
                    mCustomCalorieBudget.setText("");
                    layoutThirdClicked();
                }
            }
        });

        view.findViewById(R.id.fourth_radio_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoalsValueList != null && mGoalsValueList.size() > 0) {
                    mCustomCalorieBudget.setText("");
                    laoutFoutClicked();
                }
            }
        });

        mCustomCalorieBudget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the custom field, clearing included, unchecks all four rows so the
                // typed budget shows as the choice. The selected index and mGoalsCalorie keep
                // their values.
                mFirstRadioButton.setChecked(false);
                mSecondRadioButton.setChecked(false);
                mThirdRadioButton.setChecked(false);
                mFourthRadioButton.setChecked(false);
            }
        });

        // If the last saved choice was custom, the field is refilled and the rows are unchecked.
        // onResume runs afterwards; updateRadioButtons restores the saved index but keeps the rows
        // unchecked while the field holds text.
        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("custom_enabled", false)) {
            mCustomCalorieBudget.setText(String.valueOf(Prefs.getDailyCalorieValue(getActivity())));
            mFirstRadioButton.setChecked(false);
            mSecondRadioButton.setChecked(false);
            mThirdRadioButton.setChecked(false);
            mFourthRadioButton.setChecked(false);
        }

        return view;
    }

    /**
     * Goals are recomputed from the daily calorie need (the BMI daily value) each time the
     * fragment resumes, not from the saved goal, which continue overwrites. The unit is matched
     * case-insensitively here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mYourDailyCalorie = Prefs.getBMIDailyCalorieValue(requireActivity());
        mWeightMeasureUnit = Prefs.getMeasureUnit(requireActivity());
        if (mWeightMeasureUnit.toLowerCase().equals("kilogram") || mWeightMeasureUnit.toLowerCase().equals("kg")) {
            calculateGoalsForKg(mYourDailyCalorie);
        } else {
            calculateGoalsForLbs(mYourDailyCalorie);
        }
        updateRadioButtons();
    }

    /**
     * Selects the first row: stores index 0, takes its goal and shows the alert when the goal is
     * under 1200 kcal. With a 1500 kcal need in kilograms the goal is 1240, so the alert is
     * hidden. Nothing happens for a maintain goal.
     */
    private void layoutFirstClicked() {
        if (!Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
            int firstGoalValue = 0;
            mSelectedGoalWeight = firstGoalValue;
            mGoalsCalorie = mGoalsValueList.get(firstGoalValue);
            if (mGoalsCalorie < 1200) {
                mAlertTextView.setVisibility(View.VISIBLE);
            } else {
                mAlertTextView.setVisibility(View.GONE);
            }
            mFirstRadioButton.setChecked(true);
            mSecondRadioButton.setChecked(false);
            mThirdRadioButton.setChecked(false);
            mFourthRadioButton.setChecked(false);
        }
    }

    /**
     * Works like the first row for index 1, but the goal, the alert and the buttons are updated
     * only when the list holds at least two entries. The index is stored either way.
     */
    private void layoutSecondClicked() {
        if (!Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
            int secondGoalValue = 1;
            mSelectedGoalWeight = secondGoalValue;
            if (mGoalsValueList.size() >= 2) {
                mGoalsCalorie = mGoalsValueList.get(mSelectedGoalWeight);
                if (mGoalsCalorie < 1200) {
                    mAlertTextView.setVisibility(View.VISIBLE);
                } else {
                    mAlertTextView.setVisibility(View.GONE);
                }
                mFirstRadioButton.setChecked(false);
                mSecondRadioButton.setChecked(true);
                mThirdRadioButton.setChecked(false);
                mFourthRadioButton.setChecked(false);
            }
        }
    }

    /**
     * Selects the third row at index 2. With a 2000 kcal need in kilograms its goal is 1220, just
     * above the 1200 alert threshold.
     */
    private void layoutThirdClicked() {
        if (!Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
            int thirdGoalValue = 2;
            mSelectedGoalWeight = thirdGoalValue;
            mGoalsCalorie = mGoalsValueList.get(thirdGoalValue);
            if (mGoalsCalorie < 1200) {
                mAlertTextView.setVisibility(View.VISIBLE);
            } else {
                mAlertTextView.setVisibility(View.GONE);
            }
            mFirstRadioButton.setChecked(false);
            mSecondRadioButton.setChecked(false);
            mThirdRadioButton.setChecked(true);
            mFourthRadioButton.setChecked(false);
        }
    }

    /**
     * Selects the fourth row at index 3. With a 2000 kcal need in kilograms its goal is 960, so
     * the alert is shown.
     */
    private void laoutFoutClicked() {
        if (!Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
            int fourthGoalValue = 3;
            mSelectedGoalWeight = fourthGoalValue;
            mGoalsCalorie = mGoalsValueList.get(fourthGoalValue);
            if (mGoalsCalorie < 1200) {
                mAlertTextView.setVisibility(View.VISIBLE);
            } else {
                mAlertTextView.setVisibility(View.GONE);
            }
            mFirstRadioButton.setChecked(false);
            mSecondRadioButton.setChecked(false);
            mThirdRadioButton.setChecked(false);
            mFourthRadioButton.setChecked(true);
        }
    }

    /**
     * Replays the saved row index through the matching row handler, which restores
     * mSelectedGoalWeight and mGoalsCalorie from the freshly built list. An index outside 0 to 3
     * selects nothing.
     */
    private void updateRadioButtons() {
        if (mGoalsValueList != null && mGoalsValueList.size() > 0) {
            int mDailyIndexValue = Prefs.getSelectedIndexValue(requireActivity());
            if (mDailyIndexValue == 0) {
                layoutFirstClicked();
            }
            if (mDailyIndexValue == 1) {
                layoutSecondClicked();
            }
            if (mDailyIndexValue == 2) {
                layoutThirdClicked();
            }
            if (mDailyIndexValue == 3) {
                laoutFoutClicked();
            }
            // A custom field that holds text takes precedence over the replayed row, so the row
            // buttons are unchecked again.
            if (!mCustomCalorieBudget.getText().toString().equals("")) {
                mFirstRadioButton.setChecked(false);
                mSecondRadioButton.setChecked(false);
                mThirdRadioButton.setChecked(false);
                mFourthRadioButton.setChecked(false);
            }
        }
        // The figure shown comes from getDailyCalorieValue, a different getter from the BMI value
        // the goals are built from. It is set even when the goal list is empty.
        dailyCalorieNeeded.setText(String.valueOf(Prefs.getDailyCalorieValue(requireActivity())) + " kcal");
    }

    /**
     * Gives a list a vertical linear layout. The divider decoration overrides onDraw with an empty
     * body, so no line is painted, but its item offsets still apply. Nothing in this file calls
     * this method.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
        recyclerView.addItemDecoration(itemDecorator);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds five goals that step by 234 kcal (117 times 2): the step is subtracted when losing
     * and added when gaining. With a 2000 kcal need and lose_weight the list is 1766, 1532, 1298,
     * 1064, 830. The first four values go into the row captions below, which read indexes 0 to 3,
     * so the list must hold at least four entries by then.
     */
    private List<Integer> calculateGoalsForLbs(int mYourDailyCalorie) {
        String weightLossType = Prefs.getWeightLossType(requireActivity());
        // Rebuild the goals from the daily calorie need on every resume
        mGoalsValueList.clear();
        if (weightLossType.equals("lose_weight")) {
            // When the third or fourth goal falls below 1100, that row's layout is set visible.
            // The goal is added to the list either way.
            int minSafeLimit = 1100;
            for (int i = 1; i <= 5; i++) {
                int dailyCalorieGoal = mYourDailyCalorie - (i * 117 * 2);
                if (i == 3) {
                    if (dailyCalorieGoal < minSafeLimit) {
                        view.findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                }
                if (i == 4) {
                    if (dailyCalorieGoal < minSafeLimit) {
                        view.findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                }
                mGoalsValueList.add(dailyCalorieGoal);
            }
        } else if (weightLossType.equals("gain_weight")) {
            for (int i = 1; i <= 5; i++) {
                int dailyCalorieGoal = mYourDailyCalorie + (i * 117 * 2);
                mGoalsValueList.add(dailyCalorieGoal);
            }
        }
        mDailyGoalFirst.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(0)) + " kcal</b>"));
        mDailyGoalSecond.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(1)) + " kcal</b>"));
        mDailyGoalThird.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(2)) + " kcal</b>"));
        mDailyGoalFourth.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(3)) + " kcal</b>"));
        return mGoalsValueList;
    }

    /**
     * The kilogram version steps by 260 kcal. Losing from 2000 gives 1740, 1480, 1220, 960, 700;
     * gaining gives 2260, 2520, 2780, 3040, 3300.
     */
    private List<Integer> calculateGoalsForKg(int mYourDailyCalorie) {
        String weightLossType = Prefs.getWeightLossType(requireActivity());
        // Rebuild the goals from the daily calorie need on every resume
        mGoalsValueList.clear();
        if (weightLossType.equals("lose_weight")) {
            int minSafeLimit = 1100;
            for (int i = 1; i <= 5; i++) {
                int dailyCalorieGoal = mYourDailyCalorie - (i * 260);
                if (i == 3) {
                    if (dailyCalorieGoal < minSafeLimit) {
                        view.findViewById(R.id.third_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                }
                if (i == 4) {
                    if (dailyCalorieGoal < minSafeLimit) {
                        view.findViewById(R.id.fourth_radio_button_layout).setVisibility(View.VISIBLE);
                    }
                }
                mGoalsValueList.add(dailyCalorieGoal);
            }
        } else if (weightLossType.equals("gain_weight")) {
            for (int i = 1; i <= 5; i++) {
                int dailyCalorieGoal = mYourDailyCalorie + (i * 260);
                mGoalsValueList.add(dailyCalorieGoal);
            }
        }
        mDailyGoalFirst.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(0)) + " kcal</b>"));
        mDailyGoalSecond.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(1)) + " kcal</b>"));
        mDailyGoalThird.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(2)) + " kcal</b>"));
        mDailyGoalFourth.setText(Html.fromHtml("Daily calories goal will be : <b>" + String.valueOf(mGoalsValueList.get(3)) + " kcal</b>"));
        return mGoalsValueList;
    }

    /**
     * Recycler click callback: takes the goal at the clicked position, saves the position as the
     * selected index and writes a sentence into mTargetCalorieNeeded.
     */
    @Override
    public void viewClicked(int position) {
        mGoalsCalorie = mGoalsValueList.get(position);
        Prefs.setSelectedIndexValue(requireActivity(), position);

        // Position 0 uses the same-weight wording; positions 1 to 5 use the matching loss string
        // followed by the unit. The first check is a separate if, so position 0 then passes
        // through the else-if chain without a second match.
        if (position == 0) {
            mTargetCalorieNeeded.setText(getString(R.string.you_need) + " " + mGoalsCalorie + " " + getString(R.string.calories) + " " + getString(R.string.per_day) + " " + getString(R.string.to_remain_same_weight));
        }
        if (position == 1) {
            mTargetCalorieNeeded.setText(getString(R.string.you_need) + " " + mGoalsCalorie + " " + getString(R.string.calorie_per_day_lose_1_kg) + " " + mWeightMeasureUnit + " " + getString(R.string.weight));
        } else if (position == 2) {
            mTargetCalorieNeeded.setText(getString(R.string.you_need) + " " + mGoalsCalorie + " " + getString(R.string.calorie_per_day_lose_2_kg) + " " + mWeightMeasureUnit + " " + getString(R.string.weight));
        } else if (position == 3) {
            mTargetCalorieNeeded.setText(getString(R.string.you_need) + " " + mGoalsCalorie + " " + getString(R.string.calorie_per_day_lose_3_kg) + " " + mWeightMeasureUnit + " " + getString(R.string.weight));
        } else if (position == 4) {
            mTargetCalorieNeeded.setText(getString(R.string.you_need) + " " + mGoalsCalorie + " " + getString(R.string.calorie_per_day_lose_4_kg) + " " + mWeightMeasureUnit + " " + getString(R.string.weight));
        } else if (position == 5) {
            mTargetCalorieNeeded.setText(getString(R.string.you_need) + " " + mGoalsCalorie + " " + getString(R.string.calorie_per_day_lose_5_kg) + " " + mWeightMeasureUnit + " " + getString(R.string.weight));
        }
    }
}
