package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * The meal planner's overview, a fragment despite its name: the plan screens' help item lays it
 * over their container, and the plan info screen shows it until the diet chart intro has been
 * seen. "Got it" takes it away and, while that intro is unseen, goes on to it.
 */
public class MealPlannerOverViewActivity extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meal_planner_over_view, container, false);
        // The plan screens' help item passes is_from_home false and adds this to the back stack.
        boolean isFromHome = getArguments() == null || getArguments().getBoolean("is_from_home", true);
        view.findViewById(R.id.got_it).setOnClickListener(v -> {
            if (!Prefs.getIsDietPlanInfoViewed(requireContext())) {
                startActivity(new Intent(requireContext(), WhyDietChartScreenActivity.class));
            }
            if (isFromHome) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                getParentFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
