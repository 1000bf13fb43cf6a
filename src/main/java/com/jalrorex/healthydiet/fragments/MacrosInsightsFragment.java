package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.y;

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
        // Inflated with a null parent, so layout parameters declared on the layout's root element
        // are not applied.
        View rootView = inflater.inflate(R.layout.macros_ratio_insights_fragment, null);
        SegmentedButtonGroup segmentedButtonGroup = rootView.findViewById(R.id.buttonGroup_roundSelectedButton_macros);
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Only position 0 shows the graph, and every other position shows nutrition
                // progress. A new fragment instance is built on each change.
                if (position == 0) {
                    //Add fragment to container
                    MacrosGraphFragment macrosInsightFragment = new MacrosGraphFragment();
                    y fragmentManager = u();
                    a_2 transaction = new a_2(fragmentManager);
                    transaction.f(R.id.macros_progress_container,
                            macrosInsightFragment);
                    transaction.h();
                } else {
                    //Add fragment to container
                    NutritionProgressFragment macrosInsightFragment = new NutritionProgressFragment();


                    y fragmentManager = u();
                    a_2 transaction = new a_2(fragmentManager);
                    transaction.f(R.id.macros_progress_container,
                            macrosInsightFragment);
                    transaction.h();

                }
            }
        });
        // The initial content mirrors position 0 and is built with the same steps as the listener,
        // before the view is returned.
        MacrosGraphFragment macrosInsightFragment = new MacrosGraphFragment();

        // Show the macros graph initially

        y fragmentManager = u();
        a_2 transaction = new a_2(fragmentManager);
        transaction.f(R.id.macros_progress_container,
                macrosInsightFragment);
        transaction.h();

        return rootView;
    }


}
