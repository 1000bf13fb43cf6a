/*
 * Shows three nutrient amounts from a FoodNutrientModal against daily limits in a vertical layout,
 * but only when the app's own Prefs reports a purchase. getInstance stores the model under
 * "nutri_obj", and onCreateView restores it and looks up the views. Only when getIsAppPurchased is
 * true and the fragment is added does it read the three limits from easyprefs Prefs. It then sets
 * each label to amount/limit and sets each bar's drawable and scale by whether the amount exceeds
 * its limit.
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
import com.jalrorex.healthydiet.prefs.Prefs;

public class NutriFragmentFourVertical extends Fragment {

    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;
    private FoodNutrientModal mFoodNutrientModal;


    /**
     * A public no-argument constructor lets the framework recreate the fragment. The nutrient data
     * is restored from the saved arguments instead.
     */
    public NutriFragmentFourVertical() {
        //empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    public static NutriFragmentFourVertical getInstance(FoodNutrientModal nutrientObject) {
        Bundle args = new Bundle();
        args.putSerializable("nutri_obj", nutrientObject);
        NutriFragmentFourVertical fragment = new NutriFragmentFourVertical();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.nutri_fragment_four_verticle, null);

        // The fragment must come from getInstance: otherwise getArguments() is null and this
        // throws. The cast expects a FoodNutrientModal under this key.
        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");

        mValueOneTextView = mView.findViewById(R.id.value_one);
        mValueTwoTextView = mView.findViewById(R.id.value_two);
        mValueThreeTextView = mView.findViewById(R.id.value_three);

        mValueOneProgressBar = mView.findViewById(R.id.progress_bar_one);
        mValueTwoProgressBar = mView.findViewById(R.id.progress_bar_two);
        mValueThreeProgressBar = mView.findViewById(R.id.progress_bar_value_three);

        // requireActivity throws IllegalStateException when the fragment is not attached. This
        // call runs before the isAdded test below, so that test cannot guard it.
        if (Prefs.getIsAppPurchased(requireActivity())) {
            if (isAdded() && getActivity() != null) {
                // The name is fully qualified because the simple name Prefs in this file refers to
                // the app's own prefs class. The limits default to 40, 90 and 900 when no value is
                // saved.
                int fatMonoValue = com.pixplicity.easyprefs.library.Prefs.getInt("fat_mono", 40);
                mValueOneProgressBar.setMax(fatMonoValue);

                int vitamin_c_value = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_c", 90);
                mValueTwoProgressBar.setMax(vitamin_c_value);

                int vitamind_value = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_a", 900);
                mValueThreeProgressBar.setMax(vitamind_value);

                /**
                 * setting value for individual field
                 */
                mValueOneTextView.setText(mFoodNutrientModal.getFatMono() + "/" + fatMonoValue + " g");
                // Labels read amount/limit with a unit. For example, a model value of 120 against
                // a limit of 90 shows 120/90 mg.
                mValueTwoTextView.setText(mFoodNutrientModal.getVitamin_c() + "/" + vitamin_c_value + " mg");
                mValueThreeTextView.setText(mFoodNutrientModal.getVitamin_a() + "/" + vitamind_value + " mcg");
                /**
                 * show the extra or low progress bar depending on whether the value exceeds the limit
                 */
                if (mFoodNutrientModal.getFatMono() > fatMonoValue) {
                    // Above the limit, max becomes the amount and progress becomes the limit. For
                    // example, 60 against 40 gives 40 of 60, a bar two-thirds full in the extra
                    // drawable.
                    mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                    mValueOneProgressBar.setMax(mFoodNutrientModal.getFatMono());
                    mValueOneProgressBar.setProgress(fatMonoValue);
                } else {
                    // Equal or lower, max is the limit and progress is the amount. For example, 30
                    // against 40 fills three quarters of the bar.
                    mValueOneProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mValueOneProgressBar.setMax(fatMonoValue);
                    mValueOneProgressBar.setProgress(mFoodNutrientModal.getFatMono());
                }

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
                    // With the default limit of 900, a vitamin A amount of 1200 gives max 1200 and
                    // progress 900, a bar three-quarters full in the extra drawable.
                    mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_extra_calories));
                    mValueThreeProgressBar.setMax(mFoodNutrientModal.getVitamin_a());
                    mValueThreeProgressBar.setProgress(vitamind_value);
                } else {
                    mValueThreeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_for_low_calories));
                    mValueThreeProgressBar.setMax(vitamind_value);
                    mValueThreeProgressBar.setProgress(mFoodNutrientModal.getVitamin_a());
                }
                // Removes any compound drawables the layout set on the three labels.
                mValueOneTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mValueTwoTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mValueThreeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }
        }
        // When the purchase check or the isAdded check fails, the views are returned exactly as
        // inflated.
        return mView;
    }
}
