/*
 * Plan screen that switches between two child views with a segmented button group, swapping the
 * child fragment held in plan_continer. Position 0 shows MedicalConditionHomeFragment, and any
 * other position shows DietPlanInfoFragment. onCreateView loads DietPlanInfoFragment before any
 * selection is made, and each later change replaces whichever child is present.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class DietPlanFragmentForIndia extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diet_pan_fragment_for_india, null);
        // This acts on the host activity's window, not this fragment's view, so the colour applies
        // to the whole screen.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        SegmentedButtonGroup segmentedButtonGroup = rootView.findViewById(R.id.buttonGroup_roundSelectedButton_Plan);
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    navigateToPersonalisedPlan();
                } else {
                    navigateToSmartPlan();
                }
            }
        });
        // The first child is loaded directly because no position change has happened yet. The
        // child fragment manager ties the children to this fragment's lifecycle.
        navigateToSmartPlan();
        return rootView;
    }


    /**
     * replace keeps at most one child in plan_continer. The transaction is not added to the back
     * stack, so Back does not step between plans. The empty bundle gives the child non-null
     * arguments.
     */
    private void navigateToSmartPlan() {
        Bundle args = new Bundle();
        DietPlanInfoFragment childFragment = new DietPlanInfoFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        childFragment.setArguments(args);
        transaction.replace(R.id.plan_continer, childFragment);
        transaction.commit();
    }

    /**
     * This mirrors navigateToSmartPlan for position 0, with the same replace and no back-stack
     * entry.
     */
    private void navigateToPersonalisedPlan() {
        Bundle args = new Bundle();
        MedicalConditionHomeFragment childFragment = new MedicalConditionHomeFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        childFragment.setArguments(args);
        transaction.replace(R.id.plan_continer, childFragment);
        transaction.commit();
    }

}
