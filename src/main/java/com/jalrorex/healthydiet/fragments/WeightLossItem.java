/*
 * Shows one card of the weight-loss plans pager: the index given to newInstance selects a title
 * and image, and the Learn More button opens MedicalConditionBottomSheetFragment with a key chosen
 * by that index. The index travels through the arguments bundle, which onCreateView reads back,
 * and WeightLossDietPlanFragment's pager creates one card per position from 0 to 5.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class WeightLossItem extends Fragment {
    /**
     * The index goes in the arguments bundle rather than a field so the framework restores it when
     * it recreates the fragment.
     */
    public static WeightLossItem newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("index", position);
        WeightLossItem fragmentFirst = new WeightLossItem();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.medical_condition_item, null);
        TextView mTitleTextView = (TextView) mView.findViewById(R.id.title_lbl);
        ImageView mContentImageView = (ImageView) mView.findViewById(R.id.thyroid_image);
        // Requires creation through newInstance so the arguments exist. An index outside 0 to 5
        // keeps the layout's default title and image, and the button then does nothing.
        final int position = getArguments().getInt("index");
        if (position == 0) {
            mTitleTextView.setText("Why Hire Dietician?");
            mContentImageView.setBackgroundResource(R.drawable.nutritionist);
        }

        if (position == 1) {
            mTitleTextView.setText("Cause of Obesity");
            mContentImageView.setBackgroundResource(R.drawable.arrows);
        }

        if (position == 2) {
            mTitleTextView.setText("Lifestyle Changes");
            mContentImageView.setBackgroundResource(R.drawable.fitness);
        }

        if (position == 3) {
            mTitleTextView.setText("Weight Loss Diet");
            mContentImageView.setBackgroundResource(R.drawable.diet_food);
        }

        if (position == 4) {
            mTitleTextView.setText("Tips");
            mContentImageView.setBackgroundResource(R.drawable.lightbulb);
        }

        if (position == 5) {
            mTitleTextView.setText("Calorie Counter For Weight Loss");
            mContentImageView.setBackgroundResource(R.drawable.calories);
        }

        // Each index maps to a bottom sheet key, shown on the activity's fragment manager with an
        // empty tag; indexes 2 and 4 both pass WeightLifestyle.
        mView.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    MedicalConditionBottomSheetFragment bottomSheetFragment = new MedicalConditionBottomSheetFragment("Dietician");
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 1) {
                    MedicalConditionBottomSheetFragment bottomSheetFragment = new MedicalConditionBottomSheetFragment("WeightCause");
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 2) {
                    MedicalConditionBottomSheetFragment bottomSheetFragment = new MedicalConditionBottomSheetFragment("WeightLifestyle");
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 3) {
                    MedicalConditionBottomSheetFragment bottomSheetFragment = new MedicalConditionBottomSheetFragment("WeightLossBalancedDiet");
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 4) {
                    MedicalConditionBottomSheetFragment bottomSheetFragment = new MedicalConditionBottomSheetFragment("WeightLifestyle");
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 5) {
                    MedicalConditionBottomSheetFragment bottomSheetFragment = new MedicalConditionBottomSheetFragment("WeightLossCounter");
                    bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
                }

            }
        });
        return mView;
    }

}
