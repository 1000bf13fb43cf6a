/*
 * Shows one card of the cholesterol plan pager. newInstance stores the page index in the fragment
 * arguments, and onCreateView reads it to pick a title and image. The learn_more button opens a
 * MedicalConditionBottomSheetFragment whose key also depends on the index. Each index from 0 to 5
 * has a case; any other index keeps the layout's defaults and makes the button do nothing.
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

public class ChFragmentItem extends Fragment {

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyExceptionHandler.applyException(getActivity());

    }
    /**
     * Keeps the index in the arguments rather than in a field, because the framework restores
     * arguments when it re-creates the fragment.
     */
    public static ChFragmentItem newInstance (int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        ChFragmentItem mFragment = new ChFragmentItem();
        mFragment.setArguments(args);
        return mFragment;
    }
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.medical_condition_item, null);
        TextView titleLbl = (TextView) view.findViewById(R.id.title_lbl);
        ImageView thyroidImage = (ImageView) view.findViewById(R.id.thyroid_image);

        // getArguments returns null for an instance not built through newInstance, so this line
        // depends on that factory.
        int position = getArguments().getInt("index");

        if(position == 0) {
            titleLbl.setText("Why Hire Dietician");
            thyroidImage.setBackgroundResource(R.drawable.nutritionist);
        }
        if(position == 1) {
            titleLbl.setText("High Cholesterol");
            thyroidImage.setBackgroundResource(R.drawable.arrows);
        }
        if(position == 2) {
            titleLbl.setText("Lifestyle Changes");
            thyroidImage.setBackgroundResource(R.drawable.fitness);
        }
        if(position == 3) {
            titleLbl.setText("Diet");
            thyroidImage.setBackgroundResource(R.drawable.diet_food);
        }
        if(position == 4) {
            titleLbl.setText("Tips");
            thyroidImage.setBackgroundResource(R.drawable.lightbulb);
        }

        if(position == 5) {
            titleLbl.setText("Food Diary");
            thyroidImage.setBackgroundResource(R.drawable.calories);
        }

        // The listener captures position, so a tap uses the same index as the title; for example,
        // page 2 shows Lifestyle Changes and opens the sheet with the key CLifestyle.
        view.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == 0 ) {
                    new MedicalConditionBottomSheetFragment("Dietician").show(getActivity().getSupportFragmentManager(), "");
                }
                if(position == 1 ) {

                    new MedicalConditionBottomSheetFragment("Cholesterol").show(getActivity().getSupportFragmentManager(), "");
                }
                if(position == 2 ) {

                    new MedicalConditionBottomSheetFragment("CLifestyle").show(getActivity().getSupportFragmentManager(), "");
                }
                if(position == 3 ) {

                    new MedicalConditionBottomSheetFragment("CDiet").show(getActivity().getSupportFragmentManager(), "");
                }

                if(position == 4 ) {

                    new MedicalConditionBottomSheetFragment("CTips").show(getActivity().getSupportFragmentManager(), "");
                }

                if(position == 5 ) {

                    new MedicalConditionBottomSheetFragment("Counter").show(getActivity().getSupportFragmentManager(), "");
                }
            }
        });
        return view;
    }
}
