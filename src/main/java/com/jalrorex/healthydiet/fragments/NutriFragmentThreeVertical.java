/*
 * Shows calcium, iron and saturated fat against stored targets as texts and progress bars, in a
 * vertical layout and with the same fill rules as NutriFragmentThree. The FoodNutrientModal
 * travels through the argument bundle, and onCreateView binds and fills everything once. Values
 * are filled only when the app's own Prefs report the app as purchased; otherwise the inflated
 * layout is returned with the views bound but empty. The targets themselves are read through the
 * easyprefs library.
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
import com.jalrorex.healthydiet.prefs.Prefs;

public class NutriFragmentThreeVertical extends Fragment {

    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;

    private FoodNutrientModal mFoodNutrientModal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * The key "nutri_obj" must match the one read back in onCreateView.
     */
    public static NutriFragmentThreeVertical getInstance(FoodNutrientModal modal) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("nutri_obj", modal);

        NutriFragmentThreeVertical mFragment = new NutriFragmentThreeVertical();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from container are not applied.
        View mRootView = inflater.inflate(R.layout.nutri_fragment_three_verticle, null);

        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");

        mValueOneTextView = (TextView) mRootView.findViewById(R.id.value_one);
        mValueTwoTextView = (TextView) mRootView.findViewById(R.id.value_two);
        mValueThreeTextView = (TextView) mRootView.findViewById(R.id.value_three);

        mValueOneProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_one);
        mValueTwoProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_two);
        mValueThreeProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar_value_three);

        // Values are only filled in once the app has been purchased
        if(!Prefs.getIsAppPurchased(requireActivity()))
            return mRootView;
        // A detached fragment likewise returns the bound but unfilled layout.
        if (!isAdded() || getActivity() == null)
            return mRootView;
        // Targets fall back to 1200 mg calcium, 20 mg iron and 20 g saturated fat when unset.
        int mCalcium = com.pixplicity.easyprefs.library.Prefs.getInt("calcium", 1200);
        mValueOneProgressBar.setMax(mCalcium);

        // mProtein holds the iron target read from the "iron" key and drives the iron bar and
        // text.
        int mProtein = com.pixplicity.easyprefs.library.Prefs.getInt("iron", 20);
        mValueTwoProgressBar.setMax(mProtein);

        int mPstMax = com.pixplicity.easyprefs.library.Prefs.getInt("fat_saturated", 20);
        mValueThreeProgressBar.setMax(mPstMax);

        // The texts read eaten/target with units, e.g. "15/20 mg" for iron.
        mValueOneTextView.setText(mFoodNutrientModal.getCalcium() + "/" + mCalcium+" mg");
        mValueTwoTextView.setText(mFoodNutrientModal.getIron() + "/" + mProtein+" mg");
        mValueThreeTextView.setText(mFoodNutrientModal.getFatSaturated() + "/" + mPstMax+" g");


        // Over target, the bar spans the eaten amount and fills only to the target; e.g. 1500 mg
        // against 1200 gives max 1500 and progress 1200, while 800 gives max 1200 and progress
        // 800.
        if (mFoodNutrientModal.getCalcium() > mCalcium) {
            mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mValueOneProgressBar.setMax(mFoodNutrientModal.getCalcium());
            mValueOneProgressBar.setProgress(mCalcium);
        } else {
            mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mValueOneProgressBar.setMax(mCalcium);
            mValueOneProgressBar.setProgress(mFoodNutrientModal.getCalcium());
        }

        // Iron and saturated fat follow the same rule as calcium.
        if (mFoodNutrientModal.getIron() > mProtein) {
            mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
            mValueTwoProgressBar.setMax(mFoodNutrientModal.getIron());
            mValueTwoProgressBar.setProgress(mProtein);
        } else {
            mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
            mValueTwoProgressBar.setMax(mProtein);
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
