/*
 * Setup step with a single view-goal button. The button reads the stored weight-loss type and
 * either skips ahead in the host SetUpActivity or moves to its next step.
 */
package com.jalrorex.healthydiet.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

public class CheckGoalFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_goal_fragment,null);
        view.findViewById(R.id.view_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The type is read on each click rather than at creation, so a value saved after
                // the view was built is still seen.
                String weightType = Prefs.getWeightLossType(getActivity());
                // "maintain_weight" calls moveToNextSkip. Every other value, including null, calls
                // showNextStep.
                if (weightType != null && weightType.equals("maintain_weight")){

                    ((SetUpActivity) getActivity()).moveToNextSkip();
                }else {
                    ((SetUpActivity) getActivity()).showNextStep();
                }


            }
        });

        return view;
    }
}
