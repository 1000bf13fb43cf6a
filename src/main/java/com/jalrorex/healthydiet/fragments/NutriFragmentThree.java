/*
 * Shows a food item's calcium, iron and saturated fat against targets read through the easyprefs
 * library, each as an "eaten/target" text and a progress bar. getInstance passes the
 * FoodNutrientModal through the argument bundle, and onCreateView reads it back, binds the views
 * and fills them in one pass, with no later update. A value above its target scales the bar to the
 * eaten amount and fills it only to the target, using the extra-calories drawable. Otherwise the
 * bar spans the target and fills to the eaten amount.
 */
package com.jalrorex.healthydiet.fragments;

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
import com.pixplicity.easyprefs.library.Prefs;

public class NutriFragmentThree extends Fragment {

    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;

    /**
     * Read from the arguments in onCreateView and used only there.
     */
    private FoodNutrientModal mFoodNutrientModal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * The key "nutri_obj" must match the one read back in onCreateView.
     */
    public static NutriFragmentThree getInstance(FoodNutrientModal modal) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("nutri_obj", modal);

        NutriFragmentThree mFragment = new NutriFragmentThree();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from container are not applied.
        View mRootView = inflater.inflate(R.layout.nutri_fragment_three, null);

        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");

        mValueOneTextView = (TextView) mRootView.findViewById(R.id.value_one);
        mValueTwoTextView = (TextView) mRootView.findViewById(R.id.value_two);
        mValueThreeTextView = (TextView) mRootView.findViewById(R.id.value_three);

        mValueOneProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_one);
        mValueTwoProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_two);
        mValueThreeProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_value_three);

        // The views are bound first, so a detached fragment still returns its inflated but
        // unfilled layout.
        if (!isAdded() || getActivity() == null)
            return mRootView;
        // Stored targets fall back to 1200 mg calcium, 20 mg iron and 20 g saturated fat when
        // unset.
        int mCalcium = Prefs.getInt("calcium", 1200);
        mValueOneProgressBar.setMax(mCalcium);

        // The same easyprefs Prefs class as the import, written out in full.
        int mIron = com.pixplicity.easyprefs.library.Prefs.getInt("iron", 20);
        mValueTwoProgressBar.setMax(mIron);

        int mPstMax = Prefs.getInt("fat_saturated", 20);
        mValueThreeProgressBar.setMax(mPstMax);

        mValueOneTextView.setText(mFoodNutrientModal.getCalcium() + "/" + mCalcium+" mg");
        mValueTwoTextView.setText(mFoodNutrientModal.getIron() + "/" + mIron+" mg");
        mValueThreeTextView.setText(mFoodNutrientModal.getFatSaturated() + "/" + mPstMax+" g");


        // Example: 1500 mg calcium against 1200 gives max 1500 and progress 1200, leaving the
        // excess unfilled; 800 against 1200 gives max 1200 and progress 800.
        if (mFoodNutrientModal.getCalcium() > mCalcium) {
            mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mValueOneProgressBar.setMax(mFoodNutrientModal.getCalcium());
            mValueOneProgressBar.setProgress(mCalcium);
        } else {
            mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mValueOneProgressBar.setMax(mCalcium);
            mValueOneProgressBar.setProgress(mFoodNutrientModal.getCalcium());
        }

        if (mFoodNutrientModal.getIron() > mIron) {
            mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mValueTwoProgressBar.setMax(mFoodNutrientModal.getIron());
            mValueTwoProgressBar.setProgress(mIron);
        } else {
            mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mValueTwoProgressBar.setMax(mIron);
            mValueTwoProgressBar.setProgress(mFoodNutrientModal.getIron());
        }

        if (mFoodNutrientModal.getFatSaturated() > mPstMax) {
            mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mValueThreeProgressBar.setMax(mFoodNutrientModal.getFatSaturated());
            mValueThreeProgressBar.setProgress(mPstMax);
        } else {
            mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mValueThreeProgressBar.setMax(mPstMax);
            mValueThreeProgressBar.setProgress(mFoodNutrientModal.getFatSaturated());
        }

        // Clears any drawables around the value texts, leaving only the numbers.
        mValueOneTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mValueTwoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mValueThreeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        return mRootView;
    }


}
