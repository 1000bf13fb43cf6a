/*
 * Shows a food item's protein, carbs and fat against the user's targets, either as grams or as a
 * percentage of calories. getInstance stores the FoodNutrientModal in the fragment arguments.
 * onCreateView reads it back, binds three value texts, three bars and three gap labels, and draws
 * the gram view. updateFragment later switches between the two modes on the same views. Each
 * figure becomes a bar whose range is the larger of eaten and target, plus a label giving the gap
 * as Less or Extra. In percentage mode the targets come either from custom preferences or from the
 * diet preset returned by MacrosHandler.
 */
package com.jalrorex.healthydiet.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.widget.MacrosData;
import com.jalrorex.healthydiet.widget.MacrosHandler;

public class NutriFragmentOne extends Fragment {
    /**
     * One, Two and Three stand for protein, carbs and fat, matching the view ids bound in
     * onCreateView.
     */
    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;
    /**
     * These show the gap to target as "N g Less"/"N g Extra" in gram mode or "N % Less"/"N %
     * Extra" in percentage mode.
     */
    private TextView mProteinLessExtraLabel, mCarbLessExtraLabel, mFatLessExtraLabel;

    /**
     * Set in onCreateView from the arguments; both update paths read it, so neither may run before
     * the view has been created.
     */
    private FoodNutrientModal mFoodNutrientModal;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * The modal goes through the argument bundle under "nutri_obj", so the Android framework keeps
     * it when it recreates the fragment; onCreateView must read it with the same key.
     */
    public static NutriFragmentOne getInstance(FoodNutrientModal modal) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("nutri_obj", modal);

        NutriFragmentOne mFragment = new NutriFragmentOne();
        mFragment.setArguments(mBundle);
        return mFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from container are not applied to the
        // root.
        View mRootView = inflater.inflate(R.layout.nutri_fragment_one, null);
        // A fragment built without getInstance has no arguments and fails here.
        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");
        mValueOneTextView = (TextView) mRootView.findViewById(R.id.total_protien);
        mValueTwoTextView = (TextView) mRootView.findViewById(R.id.total_carbs);
        mValueThreeTextView = (TextView) mRootView.findViewById(R.id.total_fat);

        mValueOneProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_protien);
        mValueTwoProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_carb);
        mValueThreeProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_fat);

        mProteinLessExtraLabel = (TextView) mRootView.findViewById(R.id.protein_less_extra_label);
        mCarbLessExtraLabel = (TextView) mRootView.findViewById(R.id.carb_less_extra_label);
        mFatLessExtraLabel = (TextView) mRootView.findViewById(R.id.fat_less_extra_label);

        // Gram mode is the initial view.
        updateForGrams();


        return mRootView;
    }

    /**
     * Fills each bar and label from the daily gram targets in Prefs. Example: 70 g protein against
     * a 50 g target takes the Extra branch, giving max 70, progress 50 and a red "20 g Extra". 30
     * g against 50 g gives max 50, progress 30 and a black "20 g Less".
     */
    private void updateForGrams() {
        // Prefs and resources need a context, so nothing is drawn while the fragment is detached.
        if (!isAdded() || getContext() == null)
            return;

        int mProteinPerPlate = Prefs.getDailyProteinValue(getContext());
        mValueOneProgressBar.setMax(mProteinPerPlate);

        int mCarbPerPlate = Prefs.getDailyCarbsValue(getContext());
        mValueTwoProgressBar.setMax(mCarbPerPlate);

        int mFatPerPlate = Prefs.getDailyFatValue(getContext());
        mValueThreeProgressBar.setMax(mFatPerPlate);

        // Over target, the bar is scaled to the eaten amount and filled only up to the target, so
        // the unfilled remainder shows the excess.
        if (mFoodNutrientModal.getProtein() > mProteinPerPlate) {
            mValueOneProgressBar.setMax(mFoodNutrientModal.getProtein());
            mValueOneProgressBar.setProgress(mProteinPerPlate);
            mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            // The subtraction runs before the string concatenation, so the label holds the numeric
            // difference.
            mProteinLessExtraLabel.setText(mFoodNutrientModal.getProtein() - mProteinPerPlate + " g Extra");
            mProteinLessExtraLabel.setTextColor(Color.RED);
        } else {
            mValueOneProgressBar.setMax(mProteinPerPlate);
            mValueOneProgressBar.setProgress(mFoodNutrientModal.getProtein());
            mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mProteinLessExtraLabel.setText(mProteinPerPlate - mFoodNutrientModal.getProtein() + " g Less");
            mProteinLessExtraLabel.setTextColor(getResources().getColor(R.color.black));
        }

        // Carbs and fat follow the same over/under rule as protein.
        if (mFoodNutrientModal.getCarb() > mCarbPerPlate) {
            mValueTwoProgressBar.setMax(mFoodNutrientModal.getCarb());
            mValueTwoProgressBar.setProgress(mCarbPerPlate);
            mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mCarbLessExtraLabel.setText(mFoodNutrientModal.getCarb() - mCarbPerPlate + " g Extra");
            mCarbLessExtraLabel.setTextColor(Color.RED);
        } else {
            mValueTwoProgressBar.setMax(mCarbPerPlate);
            mValueTwoProgressBar.setProgress(mFoodNutrientModal.getCarb());
            mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mCarbLessExtraLabel.setText(mCarbPerPlate - mFoodNutrientModal.getCarb() + " g Less");
            mCarbLessExtraLabel.setTextColor(getResources().getColor(R.color.black));
        }


        if (mFoodNutrientModal.getFat() > mFatPerPlate) {
            mValueThreeProgressBar.setMax(mFoodNutrientModal.getFat());
            mValueThreeProgressBar.setProgress(mFatPerPlate);
            mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mFatLessExtraLabel.setText(mFoodNutrientModal.getFat() - mFatPerPlate + " g Extra");
            mFatLessExtraLabel.setTextColor(Color.RED);
        } else {
            mValueThreeProgressBar.setMax(mFatPerPlate);
            mValueThreeProgressBar.setProgress(mFoodNutrientModal.getFat());
            mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mFatLessExtraLabel.setText(mFatPerPlate - mFoodNutrientModal.getFat() + " g Less");
            mFatLessExtraLabel.setTextColor(getResources().getColor(R.color.black));
        }


        // Each value text reads eaten/target, e.g. "70/50 g".
        mValueOneTextView.setText(mFoodNutrientModal.getProtein() + "/" + mProteinPerPlate + " g");
        mValueTwoTextView.setText(mFoodNutrientModal.getCarb() + "/" + mCarbPerPlate + " g");
        mValueThreeTextView.setText(mFoodNutrientModal.getFat() + "/" + mFatPerPlate + " g");


        // With zero calories the Less/Extra gaps are blanked, while the bars and totals stay as
        // drawn.
        if (mFoodNutrientModal.getCalorie() == 0) {
            mFatLessExtraLabel.setText("");
            mCarbLessExtraLabel.setText("");
            mProteinLessExtraLabel.setText("");
        }
    }


    /**
     * Exactly "g" redraws gram mode, and any other value switches to percentages of calories.
     * value must not be null because equals is called on it. Both paths use the bound views and
     * the modal, so onCreateView must have run first.
     */
    public void updateFragment(String value) {
        if (value.equals("g")) {
            if (isAdded())
                updateForGrams();
        } else {
            if (isAdded())
                updateCircularMacrosRatio(mFoodNutrientModal.getCalorie(), mFoodNutrientModal.getCarb(), mFoodNutrientModal.getProtein());

        }
    }


    /**
     * Converts carb and protein grams into percent shares of total calories at 4 kcal per gram,
     * gives fat the remainder, and compares each share with a target percentage. Example: 50 g
     * carbs, 25 g protein and 600 kcal give carbs 20000/600, truncated to 33, protein 10000/600,
     * truncated to 16, and fat 100 - 49 = 51.
     */
    private void updateCircularMacrosRatio(float totalCalories, float mCarbPerPlate, float mProteinPerPlate) {

        // Share of calories (in percent) coming from carbs and protein, 4 kcal per gram
        int carbCalories = (int) ((int) (mCarbPerPlate * 4 * 100) / totalCalories);
        int proteinCalories = (int) ((int) (mProteinPerPlate * 4 * 100) / totalCalories);
        int fatCalories = 100 - (carbCalories + proteinCalories);
        // When carbs and protein reach 100 percent or more, fat shows the overshoot instead; e.g.
        // 70 and 40 give fat 10.
        if (fatCalories <= 0)
            fatCalories = carbCalories + proteinCalories - 100;

        // Targets come either from the user's custom percentages or from the preset ratios for the
        // diet index stored in Prefs.
        if (Prefs.getIsCustomMacrosEnabled(getActivity())) {
            int mCarbPercentage = Prefs.getCustomCarbValue(getActivity());
            int mProteinPercentage = Prefs.getCustomProteinValue(getActivity());
            int mFatPercentage = Prefs.getCustomFatValue(getActivity());

            // Dividing by a float zero yields infinity or NaN rather than an exception, so the
            // shares above mean nothing here and every bar is shown as 0 of its target.
            if (totalCalories == 0) {
                // Arguments are share, target, value text, gap label and bar; carbs use the Two
                // views and protein uses the One views.
                setCarbPercentageForZero(carbCalories, mCarbPercentage, mValueTwoTextView, mCarbLessExtraLabel, mValueTwoProgressBar);
                setCarbPercentageForZero(proteinCalories, mProteinPercentage, mValueOneTextView, mProteinLessExtraLabel, mValueOneProgressBar);
                setCarbPercentageForZero(fatCalories, mFatPercentage, mValueThreeTextView, mFatLessExtraLabel, mValueThreeProgressBar);

            } else {

                setCarbPercentage(carbCalories, mCarbPercentage, mValueTwoTextView, mCarbLessExtraLabel, mValueTwoProgressBar);
                setCarbPercentage(proteinCalories, mProteinPercentage, mValueOneTextView, mProteinLessExtraLabel, mValueOneProgressBar);
                setCarbPercentage(fatCalories, mFatPercentage, mValueThreeTextView, mFatLessExtraLabel, mValueThreeProgressBar);
            }
        } else {
            // MacrosData carries the carb, protein and fat ratios that serve as percentage
            // targets.
            MacrosData data = MacrosHandler.setMacrosAccordingToDiet(Prefs.getMacrosIndex(getActivity()));
            int mCarbPercentage = data.carbRatio;
            int mProteinPercentage = data.proteinRatio;
            int mFatPercentage = data.fatRatio;
            if (totalCalories == 0) {
                setCarbPercentageForZero(carbCalories, mCarbPercentage, mValueTwoTextView, mCarbLessExtraLabel, mValueTwoProgressBar);
                setCarbPercentageForZero(proteinCalories, mProteinPercentage, mValueOneTextView, mProteinLessExtraLabel, mValueOneProgressBar);
                setCarbPercentageForZero(fatCalories, mFatPercentage, mValueThreeTextView, mFatLessExtraLabel, mValueThreeProgressBar);

            } else {
                setCarbPercentage(carbCalories, mCarbPercentage, mValueTwoTextView, mCarbLessExtraLabel, mValueTwoProgressBar);
                setCarbPercentage(proteinCalories, mProteinPercentage, mValueOneTextView, mProteinLessExtraLabel, mValueOneProgressBar);
                setCarbPercentage(fatCalories, mFatPercentage, mValueThreeTextView, mFatLessExtraLabel, mValueThreeProgressBar);
            }
        }


    }


    /**
     * Despite its name, this is used for all three macros: it empties the bar, shows "0/target %"
     * and clears the gap label.
     */
    private void setCarbPercentageForZero(int carbCalories, int mCarbPercentage, TextView mCarbTextView, TextView mCarbLessExtraLabel, ProgressBar mCarbProgressBar) {

        mCarbProgressBar.setProgress(0);
        mCarbProgressBar.setMax(carbCalories);
        mCarbProgressBar.setProgress(0);
        mCarbProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
        mCarbTextView.setText("0/" + mCarbPercentage + " %");
        mCarbLessExtraLabel.setText("");
    }

    /**
     * Shared by all three macros, with the same over/under rule as gram mode; progress is zeroed
     * before each new max so the previous mode's value is dropped first. Example: share 33 against
     * target 50 gives max 50, progress 33, "33/50 %" and "17 % Less"; share 60 against 50 gives
     * max 60, progress 50 and "10 % Extra".
     */
    private void setCarbPercentage(int carbCalories, int mCarbPercentage, TextView mCarbTextView, TextView mCarbLessExtraLabel, ProgressBar mCarbProgressBar) {
        if (carbCalories > mCarbPercentage) {
            //Progress bar
            mCarbProgressBar.setProgress(0);
            mCarbProgressBar.setMax(carbCalories);
            mCarbProgressBar.setProgress(mCarbPercentage);
            mCarbProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));

            //label
            mCarbTextView.setText(carbCalories + "/" + mCarbPercentage + " %");
            mCarbLessExtraLabel.setText((carbCalories - mCarbPercentage) + " % Extra");

        } else {
            //progress bar
            mCarbProgressBar.setProgress(0);
            mCarbProgressBar.setMax(mCarbPercentage);
            mCarbProgressBar.setProgress(carbCalories);
            mCarbProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            //label
            mCarbTextView.setText(carbCalories + "/" + mCarbPercentage + " %");
            mCarbLessExtraLabel.setText((mCarbPercentage - carbCalories) + " % Less");
        }
    }


}
