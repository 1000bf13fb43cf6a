/*
 * Shows one food's fiber, sugar and sodium against daily goals, as three text labels and three
 * progress bars. getInstance stores the food model in the fragment arguments. onCreateView reads
 * the model back, loads each goal from shared preferences and fills the matching label and bar.
 * When the food is over a goal, that bar switches to the progress_for_extra_calories drawable and
 * its scale flips, so the bar is full and the filled part marks where the goal lies.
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

public class NutriFragmentTwo extends Fragment {

    private TextView mValueOneTextView, mValueTwoTextView, mValueThreeTextView;
    private ProgressBar mValueOneProgressBar, mValueTwoProgressBar, mValueThreeProgressBar;
    private FoodNutrientModal mFoodNutrientModal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called on each creation with the host activity, before any view exists.
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * Build the fragment through this factory: onCreateView casts the nutri_obj argument without a
     * null check, so a fragment made with the plain constructor has no arguments and fails there.
     */
    public static NutriFragmentTwo getInstance(FoodNutrientModal foodNutrientModal){
        Bundle args = new Bundle();
        args.putSerializable("nutri_obj", foodNutrientModal);
        NutriFragmentTwo fragmentOne = new NutriFragmentTwo();
        fragmentOne.setArguments(args);
        return fragmentOne;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nutri_fragment_two, null);
        mFoodNutrientModal = (FoodNutrientModal) getArguments().getSerializable("nutri_obj");

        mValueOneTextView = (TextView) view.findViewById(R.id.value_one);
        mValueTwoTextView = (TextView) view.findViewById(R.id.value_two);
        mValueThreeTextView = (TextView) view.findViewById(R.id.value_three);

        mValueOneProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_one);
        mValueTwoProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_two);
        mValueThreeProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_value_three);

        // Labels and bars are filled only while the fragment is attached to an activity; otherwise
        // the view keeps the values from its layout.
        if(isAdded() && getActivity() != null) {
            // Goals are read from the preference keys fiber, sugar and sodium, with defaults of
            // 32, 33 and 4000 when nothing is stored.
            int intakeWeight = com.pixplicity.easyprefs.library.Prefs.getInt("fiber", 32);
            mValueOneProgressBar.setMax(intakeWeight);

            int burnt = com.pixplicity.easyprefs.library.Prefs.getInt("sugar", 33);
            mValueTwoProgressBar.setMax(burnt);

            int remaining = com.pixplicity.easyprefs.library.Prefs.getInt("sodium", 4000);
            mValueThreeProgressBar.setMax(remaining);

            // Each label reads amount over goal; fiber 20 with goal 32 gives "20/32 g".
            mValueOneTextView.setText(mFoodNutrientModal.getFiber() + "/" + intakeWeight + " g");
            mValueTwoTextView.setText(mFoodNutrientModal.getSugar() + "/" + burnt + " g");
            mValueThreeTextView.setText(mFoodNutrientModal.getSodium() + "/" + remaining + " mg");

            // Max is always set before progress because ProgressBar clamps progress to its current
            // max. Over the goal, the amount becomes the max and the goal becomes the progress:
            // fiber 40 against 32 gives max 40 and progress 32, so 80% is filled. At or under the
            // goal, fiber 20 of 32 fills 62.5%.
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


            // Sugar follows the same rule; sugar 50 against 33 gives max 50 and progress 33.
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


            // Sodium is in milligrams; 3000 against the 4000 default stays in the low branch and
            // fills 75%.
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
