/*
 * Shows one card of the thyroid information pager: the position stored by newInstance selects a
 * title and an icon. The card's learn-more button opens a MedicalConditionBottomSheetFragment with
 * a key for that position. The index lives in the fragment arguments, which the framework restores
 * when it recreates the fragment, so a card keeps its content across recreation.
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

public class ThyroidFragmentItem extends Fragment {

    /**
     * The framework recreates fragments through the no-argument constructor, so the index goes
     * into the arguments rather than into a constructor field.
     */
    public static ThyroidFragmentItem newInstance(int parameter) {
        Bundle args = new Bundle();
        args.putInt("index", parameter);
        ThyroidFragmentItem pcosFragmentItem = new ThyroidFragmentItem();
        pcosFragmentItem.setArguments(args);
        return pcosFragmentItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medical_condition_item, null);

        TextView titleLabel = (TextView) view.findViewById(R.id.title_lbl);
        ImageView thyroidCondtion = (ImageView) view.findViewById(R.id.thyroid_image);
        // Positions outside 0 to 5 keep the layout's own title and image, and their learn-more
        // button does nothing.
        int position = getArguments().getInt("index");
        if(position == 0) {
            titleLabel.setText("Why Hire A Dietician");
            thyroidCondtion.setBackgroundResource(R.drawable.nutritionist);
        }
        if(position == 1) {
            titleLabel.setText("Thyroid");
            thyroidCondtion.setBackgroundResource(R.drawable.arrows);


        }
        if(position == 2) {
            titleLabel.setText("Lifestyle Changes");
            thyroidCondtion.setBackgroundResource(R.drawable.fitness);

        }
        if(position == 3) {
            titleLabel.setText("Diet");
            thyroidCondtion.setBackgroundResource(R.drawable.diet_food);

        }
        if(position == 4) {
            titleLabel.setText("Tips");
            thyroidCondtion.setBackgroundResource(R.drawable.lightbulb);
        }

        if(position == 5) {
            titleLabel.setText("Count Calories");
            thyroidCondtion.setBackgroundResource(R.drawable.calories);

        }


        // The click handler reuses the effectively final position. Each branch passes a different
        // key to the bottom sheet, which is shown on the activity's fragment manager with an empty
        // tag.
        view.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position == 0) {
                    new MedicalConditionBottomSheetFragment("Dietician").show(getActivity().getSupportFragmentManager(), "");
                }
                if(position == 1) {
                    new MedicalConditionBottomSheetFragment("Thyroid").show(getActivity().getSupportFragmentManager(), "");
                }
                if(position == 2) {
                    new MedicalConditionBottomSheetFragment("ThLifestye").show(getActivity().getSupportFragmentManager(), "");

                }
                if(position == 3) {
                    new MedicalConditionBottomSheetFragment("ThDiet").show(getActivity().getSupportFragmentManager(), "");

                }
                if(position == 4) {
                    new MedicalConditionBottomSheetFragment("ThTips").show(getActivity().getSupportFragmentManager(), "");

                }
                if(position == 5) {
                    new MedicalConditionBottomSheetFragment("Counter").show(getActivity().getSupportFragmentManager(), "");

                }
            }
        });


        return view;
    }


}
