/*
 * Shows a bottom sheet built from a layout, logs a screen-view analytics event, and closes itself
 * when its "got it" view is tapped. onCreate hands the host activity to MyExceptionHandler before
 * any view is built.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class SmartFoodRatingBottomSheetDialog extends BottomSheetDialogFragment{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means any layout params on the layout's root are ignored; the bottom sheet
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.smart_food_bottom_sheet, null);
        Bundle bundle = new Bundle();
        // Screen name and class both use the simple class name, here
        // "SmartFoodRatingBottomSheetDialog", so each creation of the view logs one event under
        // that name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
