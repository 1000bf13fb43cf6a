/*
 * Shows three nutrient amounts from a FoodNutrientModal against daily limits, each as a text label
 * and a progress bar. getInstance stores the model in the argument Bundle under "nutri_obj".
 * onCreateView reads the model back, loads the three limits from easyprefs Prefs and fills the
 * views, switching each bar's drawable and scale by whether the amount is above its limit.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.pixplicity.easyprefs.library.Prefs;

public class NutriFragmentFour extends Fragment {

    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;
    private FoodNutrientModal mFoodNutrientModal;


    /**
     * A public no-argument constructor lets the framework recreate the fragment. The nutrient data
     * then comes back through the saved arguments, not through this constructor.
     */
    public NutriFragmentFour() {
        //empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    public static NutriFragmentFour getInstance(FoodNutrientModal nutrientObject) {
        Bundle args = new Bundle();
        args.putSerializable("nutri_obj", nutrientObject);
        NutriFragmentFour fragment = new NutriFragmentFour();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.nutri_fragment_four, null);

        // The fragment must have been built by getInstance: otherwise getArguments() is null and
        // this line throws. The cast assumes a FoodNutrientModal was stored under this key.
        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");

        mValueOneTextView = mView.findViewById(R.id.value_one);
        mValueTwoTextView = mView.findViewById(R.id.value_two);
        mValueThreeTextView = mView.findViewById(R.id.value_three);

        mValueOneProgressBar = mView.findViewById(R.id.progress_bar_one);
        mValueTwoProgressBar = mView.findViewById(R.id.progress_bar_two);
        mValueThreeProgressBar = mView.findViewById(R.id.progress_bar_value_three);

        if (isAdded() && getActivity() != null) {
            // The limits default to 40, 90 and 900 when nothing has been saved under the fat_mono,
            // vitamin_c and vitamin_a keys.
            int fatMonoValue = Prefs.getInt("fat_mono", 40);
            mValueOneProgressBar.setMax(fatMonoValue);

            int vitamin_c_value = Prefs.getInt("vitamin_c", 90);
            mValueTwoProgressBar.setMax(vitamin_c_value);

            int vitamind_value = Prefs.getInt("vitamin_a", 900);
            mValueThreeProgressBar.setMax(vitamind_value);

            /**
             * setting value for individual field
             */
            mValueOneTextView.setText(mFoodNutrientModal.getFatMono() + "/" + fatMonoValue + " g");
            // Each label reads amount/limit plus a unit. For example, it shows 120/90 mg when the
            // model holds 120 and the limit is 90.
            mValueTwoTextView.setText(mFoodNutrientModal.getVitamin_c() + "/" + vitamin_c_value + " mg");
            mValueThreeTextView.setText(mFoodNutrientModal.getVitamin_a() + "/" + vitamind_value + " mcg");
            /**
             * show the extra or low progress bar depending on whether the value exceeds the limit
             */
            if (mFoodNutrientModal.getFatMono() > fatMonoValue) {
                // Over the limit, the bar is rescaled to the amount and filled up to the limit.
                // For example, 60 g against a 40 g limit gives max 60 and progress 40, so the bar
                // is two-thirds full and drawn with the extra drawable.
                mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                mValueOneProgressBar.setMax(mFoodNutrientModal.getFatMono());
                mValueOneProgressBar.setProgress(fatMonoValue);
            } else {
                // At or under the limit, max is the limit and progress is the amount. For example,
                // 30 g against 40 g fills three quarters of the bar with the low drawable.
                mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                mValueOneProgressBar.setMax(fatMonoValue);
                mValueOneProgressBar.setProgress(mFoodNutrientModal.getFatMono());
            }

            // The comparison is strict, so an amount equal to the limit takes the else branch and
            // shows a full bar.
            if (mFoodNutrientModal.getVitamin_c() > vitamin_c_value) {
                mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                mValueTwoProgressBar.setMax(mFoodNutrientModal.getVitamin_c());
                mValueTwoProgressBar.setProgress(vitamin_c_value);
            } else {
                mValueTwoProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                mValueTwoProgressBar.setMax(vitamin_c_value);
                mValueTwoProgressBar.setProgress(mFoodNutrientModal.getVitamin_c());
            }

            if (mFoodNutrientModal.getVitamin_a() > vitamind_value) {
                mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                mValueThreeProgressBar.setMax(mFoodNutrientModal.getVitamin_a());
                mValueThreeProgressBar.setProgress(vitamind_value);
            } else {
                mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                mValueThreeProgressBar.setMax(vitamind_value);
                mValueThreeProgressBar.setProgress(mFoodNutrientModal.getVitamin_a());
            }
            // Clears any left, top, right and bottom drawables the layout may have placed on the
            // three labels.
            mValueOneTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mValueTwoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mValueThreeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }

        // If the fragment was not added, the inflated layout is returned with its default
        // contents.
        return mView;
    }
}
