/*
 * Shows one card in a paged list about type 2 diabetes. The index passed to newInstance picks the
 * card's title and picture, and the card's learn-more button opens a
 * MedicalConditionBottomSheetFragment with a matching string. The index is stored in the arguments
 * bundle. onCreateView reads it back, and both the card content and the click handler branch on
 * that same value.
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

public class DiabetesFragmentItem extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * Creates the card this way rather than through a constructor argument. The index is kept in
     * the arguments, which the system restores when it rebuilds the fragment with its no-argument
     * constructor.
     */
    public static DiabetesFragmentItem newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        DiabetesFragmentItem fragment = new DiabetesFragmentItem();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout parameters are not
        // applied to the root of medical_condition_item.
        View rView = inflater.inflate(R.layout.medical_condition_item, null);
        TextView title = rView.findViewById(R.id.title_lbl);
        ImageView imageView=rView.findViewById(R.id.thyroid_image);
        // This requires the fragment to have come from newInstance, because a directly constructed
        // fragment has no arguments. The value is final so the anonymous click listener can
        // capture it.
        final int position = getArguments().getInt("index");
        // The index order is 0 dietician, 1 diabetes overview, 2 lifestyle, 3 diet, 4 tips, 5
        // calorie counting. Any index outside 0 to 5 leaves the layout's own title and image.
        if (position == 0) {
            title.setText("Why Hire Dietician");
            imageView.setBackgroundResource(R.drawable.nutritionist);
        }
        if (position == 1) {
            title.setText("What is Type 2 Diabetes");
            imageView.setBackgroundResource(R.drawable.arrows);
        }
        if (position == 2) {
            title.setText("Lifestyle Changes");
            imageView.setBackgroundResource(R.drawable.fitness);
        }
        if (position == 3) {
            title.setText("Diet");
            imageView.setBackgroundResource(R.drawable.diet_food);
        }
        if (position == 4) {
            title.setText("Tips");
            imageView.setBackgroundResource(R.drawable.lightbulb);
        }
        if (position == 5) {
            title.setText("Counting Calories");
            imageView.setBackgroundResource(R.drawable.calories);
        }
        // Each tap builds a new sheet with the string paired to this card's index; for example,
        // index 2 passes "DLifestyle". The sheet is shown in the activity's fragment manager with
        // an empty tag. For an index outside 0 to 5, no branch runs and the tap does nothing.
        rView.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    new MedicalConditionBottomSheetFragment("Dietician").show(getActivity().getSupportFragmentManager(), "");

                }
                if (position == 1) {
                    new MedicalConditionBottomSheetFragment("Diabetes").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 2) {
                    new MedicalConditionBottomSheetFragment("DLifestyle").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 3) {
                    new MedicalConditionBottomSheetFragment("DDiet").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 4) {
                    new MedicalConditionBottomSheetFragment("DTips").show(getActivity().getSupportFragmentManager(), "");
                }
                if (position == 5) {
                    new MedicalConditionBottomSheetFragment("Counter").show(getActivity().getSupportFragmentManager(), "");
                }
            }
        });
        return rView;
    }
}
