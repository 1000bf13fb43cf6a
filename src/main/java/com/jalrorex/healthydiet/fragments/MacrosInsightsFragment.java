/*
 * Hosts a two-segment button group that swaps the child fragment in the macros progress container.
 * Segment 0 shows a MacrosGraphFragment and any other segment shows a NutritionProgressFragment.
 * Each switch creates a fresh fragment and replaces the container's content through the child
 * fragment manager, which removes the previous child. The graph is also placed once when the view
 * is created, so the container is filled before any tap.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;

/**
 * Macro insights fragment that switches between the macros graph and
 * the nutrition progress views.
 */
public class MacrosInsightsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.macros_ratio_insights_fragment, null);
        SegmentedButtonGroup segmentedButtonGroup = rootView.findViewById(R.id.buttonGroup_roundSelectedButton_macros);
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Only position 0 selects the graph; every other position selects nutrition
                // progress.
                if (position == 0) {
                    //Add fragment to container
                    MacrosGraphFragment macrosInsightFragment = new MacrosGraphFragment();
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.macros_progress_container,
                            macrosInsightFragment);
                    transaction.commit();
                } else {
                    //Add fragment to container
                    NutritionProgressFragment macrosInsightFragment = new NutritionProgressFragment();


                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.macros_progress_container,
                            macrosInsightFragment);
                    transaction.commit();

                }
            }
        });
        // Runs on every onCreateView, so each new view starts with a new graph fragment in the
        // container.
        MacrosGraphFragment macrosInsightFragment = new MacrosGraphFragment();

        // Show the macros graph initially

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.macros_progress_container,
                macrosInsightFragment);
        transaction.commit();

        return rootView;
    }


}
