/*
 * Shows one card out of six topic cards about diet and PCOS. newInstance stores a page index in
 * the arguments, and onCreateView maps that index to a heading and icon. The card's learn-more
 * button opens MedicalConditionBottomSheetFragment with the tag that belongs to that index, so the
 * two fragments must agree on those tag strings.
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

public class MedicalConditionTipFragment extends Fragment {

    /**
     * The index goes into the arguments so it survives re-creation. Indices outside 0 to 5 keep
     * whatever heading and icon the layout has by default, and their button does nothing.
     */
    public static MedicalConditionTipFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("index", page);
        MedicalConditionTipFragment fragment = new MedicalConditionTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.medical_condition_item, null);

        TextView title = (TextView) v.findViewById(R.id.title_lbl);
        ImageView icon = (ImageView) v.findViewById(R.id.thyroid_image);


        // Read once and captured by the click listener below, so the card and its sheet always
        // refer to the same index.
        int position = getArguments().getInt("index");


        // These are separate ifs, but each index matches at most one of them.
        if (position == 0) {
            title.setText("Why Hire Dietician?");
            icon.setBackgroundResource(R.drawable.nutritionist);
        }
        if (position == 1) {
            title.setText("Cause Of PCOS/PCOD");
            icon.setBackgroundResource(R.drawable.arrows);
        }

        if (position == 2) {
            title.setText("Lifestyle Changes");
            icon.setBackgroundResource(R.drawable.fitness);
        }

        if (position == 3) {
            title.setText("PCOD/PCOS Diet");
            icon.setBackgroundResource(R.drawable.diet_food);
        }
        if (position == 4) {
            title.setText("Tips");
            icon.setBackgroundResource(R.drawable.lightbulb);
        }
        if (position == 5) {
            title.setText("Calorie Counter For PCOS/PCOD");
            icon.setBackgroundResource(R.drawable.calories);
        }


        // Maps the index to a sheet tag: 0 "Dietician", 1 "What", 2 "Reverse", 3 "Diet", 4 "Tips",
        // 5 "Counter". The sheet has no group for "Counter", so index 5 opens with its Food Diary
        // fallback heading.
        v.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == 0) {
                    new MedicalConditionBottomSheetFragment("Dietician").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 1) {
                    new MedicalConditionBottomSheetFragment("What").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 2) {
                    new MedicalConditionBottomSheetFragment("Reverse").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 3) {
                    new MedicalConditionBottomSheetFragment("Diet").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 4) {
                    new MedicalConditionBottomSheetFragment("Tips").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 5) {
                    new MedicalConditionBottomSheetFragment("Counter").show(getActivity().getSupportFragmentManager(), "");
                }
            }
        });

        return v;
    }
}
