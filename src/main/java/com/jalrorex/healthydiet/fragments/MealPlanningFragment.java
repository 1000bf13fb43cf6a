/*
 * Hosts a segmented button group that switches the meal planner view. Choosing any position other
 * than 0 adds a WeeklyMealPlannerFragment into meal_planner_container through the activity's
 * fragment manager, unless one is already showing there. Position 0 calls the daily loader, which
 * is also called once when the view is first created.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class MealPlanningFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.meal_planning_fragment, null);
        // Runs before the segmented group and its listener are set up, so it does not depend on
        // the button state.
        loadDailyMealPlanningFragment();

        final SegmentedButtonGroup group = (SegmentedButtonGroup) view.findViewById(R.id.buttonGroup_roundSelectedButton_planner);
        group.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Only position 0 maps to the daily loader. Every other position, in a group of
                // any size, loads the weekly planner.
                if(position==0){
                    loadDailyMealPlanningFragment();
                }else {
                    loadWeeklyMealPlanningFragment();
                }
            }
        });

        return view;
    }

    private void loadWeeklyMealPlanningFragment() {
        // instanceof is false for an empty container, so an empty container falls through to the
        // add. getActivity() must be non-null, so the fragment has to be attached when a button is
        // tapped.
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.meal_planner_container) instanceof WeeklyMealPlannerFragment) {
            return;
        }
        WeeklyMealPlannerFragment mealPlanningFragment = new WeeklyMealPlannerFragment();
        // This uses the activity's fragment manager, so meal_planner_container must exist in the
        // activity's view hierarchy. A new WeeklyMealPlannerFragment is added, with a back-stack
        // entry, only when the container does not already show one.
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(R.id.meal_planner_container, mealPlanningFragment);
        // Pressing back pops this entry, which removes the weekly planner and shows the
        // container's earlier content.
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    private void loadDailyMealPlanningFragment() {
    }
}
