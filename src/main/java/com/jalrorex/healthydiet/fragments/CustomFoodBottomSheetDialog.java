/*
 * Bottom sheet that inflates custom_food_bottom_sheet and closes when got_it is tapped. Each time
 * its view is created, it logs a screen_view analytics event that names this class as both the
 * screen name and the screen class.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class CustomFoodBottomSheetDialog extends BottomSheetDialogFragment {
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyExceptionHandler.applyException(getActivity());

    }
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_food_bottom_sheet, null);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        // requireActivity throws if the sheet is not attached, where getActivity would return
        // null.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss closes the sheet and removes this fragment.
                dismiss();
            }
        });
        return view;
    }
}
