/*
 * Shows one food's fiber, sugar and sodium against daily goals, as three labels and three progress
 * bars, but only for users whose purchase flag is set. getInstance puts the food model in the
 * arguments. onCreateView inflates the vertical layout, reads the model back and, if the user is
 * premium, loads each goal from preferences and fills the label and bar. A nutrient over its goal
 * gets the progress_for_extra_calories drawable and a flipped scale; otherwise it gets
 * progress_for_low_calories with the goal as the max.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.jalrorex.healthydiet.prefs.Prefs;

public class NutriFragmentTwoVertical extends Fragment {

    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;
    private FoodNutrientModal mFoodNutrientModal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on each creation with the host activity, before the view is built.
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * onCreateView reads the nutri_obj argument without a null check, so the fragment must be
     * created here and not with the plain constructor.
     */
    public static NutriFragmentTwoVertical getInstance(FoodNutrientModal foodNutrientModal){
        Bundle args = new Bundle();
        args.putSerializable("nutri_obj", foodNutrientModal);
        NutriFragmentTwoVertical fragmentOne = new NutriFragmentTwoVertical();
        fragmentOne.setArguments(args);
        return fragmentOne;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nutri_fragment_two_verticle, null);
        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");

        mValueOneTextView = (TextView) view.findViewById(R.id.value_one);
        mValueTwoTextView = (TextView) view.findViewById(R.id.value_two);
        mValueThreeTextView = (TextView) view.findViewById(R.id.value_three);

        mValueOneProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_one);
        mValueTwoProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_two);
        mValueThreeProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_value_three);

        // requireActivity throws IllegalStateException when no activity is attached, so the
        // purchase lookup needs an attached fragment.
        boolean isPremium = Prefs.getIsAppPurchased(requireActivity());

        // Non-premium users, or a detached fragment, get the view exactly as the layout defines
        // it, with no values filled in.
        if(isPremium && isAdded() && getActivity() != null) {
            // Goals come from the preference keys fiber, sugar and sodium, with defaults of 32, 33
            // and 4000.
            int intakeWeight = com.pixplicity.easyprefs.library.Prefs.getInt("fiber", 32);
            mValueOneProgressBar.setMax(intakeWeight);

            int burnt = com.pixplicity.easyprefs.library.Prefs.getInt("sugar", 33);
            mValueTwoProgressBar.setMax(burnt);

            int remaining = com.pixplicity.easyprefs.library.Prefs.getInt("sodium", 4000);
            mValueThreeProgressBar.setMax(remaining);

            // Labels show amount slash goal plus a unit; sodium 1200 with the default goal reads
            // "1200/4000 mg".
            mValueOneTextView.setText(mFoodNutrientModal.getFiber() + "/" + intakeWeight + " g");
            mValueTwoTextView.setText(mFoodNutrientModal.getSugar() + "/" + burnt + " g");
            mValueThreeTextView.setText(mFoodNutrientModal.getSodium() + "/" + remaining + " mg");

            // Max is set before progress because ProgressBar clamps progress to its max. Over the
            // goal the two values swap roles: fiber 48 against 32 gives max 48 and progress 32,
            // about two-thirds filled. An amount equal to the goal takes the else branch and fills
            // the bar completely.
            if(mFoodNutrientModal.getFiber() > intakeWeight) {
                mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));

                mValueOneProgressBar.setMax(mFoodNutrientModal.getFiber());
                mValueOneProgressBar.setProgress(intakeWeight);
            }
            else {
                mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));

                mValueOneProgressBar.setMax(intakeWeight);
                mValueOneProgressBar.setProgress(mFoodNutrientModal.getFiber());
            }


            // Same rule for sugar; 10 against 33 gives max 33 and progress 10.
            if(mFoodNutrientModal.getSugar() > burnt) {
                mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));

                mValueTwoProgressBar.setMax(mFoodNutrientModal.getSugar());
                mValueTwoProgressBar.setProgress(burnt);
            }
            else {
                mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));

                mValueTwoProgressBar.setMax(burnt);
                mValueTwoProgressBar.setProgress(mFoodNutrientModal.getSugar());
            }


            // Sodium 5000 against 4000 gives max 5000 and progress 4000, which is 80% in the extra
            // drawable.
            if(mFoodNutrientModal.getSodium() > remaining) {
                mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));

                mValueThreeProgressBar.setMax(mFoodNutrientModal.getSodium());
                mValueThreeProgressBar.setProgress(remaining);
            }
            else {
                mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));

                mValueThreeProgressBar.setMax(remaining);
                mValueThreeProgressBar.setProgress(mFoodNutrientModal.getSodium());
            }

            // Removes any drawables set around each label, so only the text shows.
            mValueOneTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mValueTwoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mValueThreeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }

        return view;
    }
}
