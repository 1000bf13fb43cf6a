/*
 * Shows one card in the plans pager. The index given to newInstance picks a title, an icon and the
 * key passed to MedicalConditionBottomSheetFragment when learn_more is tapped. Indices 0 to 5 each
 * have their own text. Any other index leaves the layout's defaults, and tapping the button then
 * does nothing.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class BpFragmentItem extends Fragment
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * Stores the position in the arguments bundle under index, which onCreateView reads. The
     * fragment must be built here, because one made with the plain constructor has no arguments.
     */
    public static BpFragmentItem newInstance(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        BpFragmentItem frag = new BpFragmentItem();
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medical_condition_item, null);

        TextView title = view.findViewById(R.id.title_lbl);
        ImageView thyroidImage = view.findViewById(R.id.thyroid_image);

        // Final so that the click listener below can capture it.
        final int position = getArguments().getInt("index");

        if (position == 0) {
            title.setText("Why Hire Dietician");
            thyroidImage.setBackgroundResource(R.drawable.nutritionist);
        }

        if (position == 1) {
            title.setText("Blood Pressure");
            thyroidImage.setBackgroundResource(R.drawable.arrows);
        }

        if (position == 2) {
            title.setText("Lifestyle Changes");
            thyroidImage.setBackgroundResource(R.drawable.fitness);
        }

        if (position == 3) {
            title.setText("Diet");
            thyroidImage.setBackgroundResource(R.drawable.diet_food);
        }


        if (position == 4) {
            title.setText("Tips");
            thyroidImage.setBackgroundResource(R.drawable.lightbulb);
        }

        if (position == 5) {
            title.setText("Count Calories");
            thyroidImage.setBackgroundResource(R.drawable.calories);
        }


        view.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet key follows the same position; e.g. position 3 shows Diet on the card
                // and opens the sheet with Bp_diet.
                if (position == 0) {
                    // Shown on the activity's fragment manager with an empty tag.
                    new MedicalConditionBottomSheetFragment("Dietician").show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 1) {
                    new MedicalConditionBottomSheetFragment("Bp").show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 2) {
                    new MedicalConditionBottomSheetFragment("Bp_Lifestyle").show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 3) {
                    new MedicalConditionBottomSheetFragment("Bp_diet").show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 4) {
                    new MedicalConditionBottomSheetFragment("Bp_Tips").show(getActivity().getSupportFragmentManager(), "");
                }

                if (position == 5) {
                    new MedicalConditionBottomSheetFragment("Counter").show(getActivity().getSupportFragmentManager(), "");
                }
            }
        });
        return view;
    }
}
