/*
 * Bottom sheet with a meal plan notice. Each time its view is created, it logs a screen_view
 * analytics event that uses the class's simple name as both the screen name and the screen class.
 * Tapping its got_it button closes the sheet.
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

public class MealPlanBottomSheet extends BottomSheetDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.meal_plan_bottom_sheet, null);
        Bundle bundle = new Bundle();
        // Uses the runtime class name, so a subclass would report under its own name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,this.getClass().getSimpleName());
        // getActivity() is used as the Context here, so this expects the fragment to be attached
        // when its view is created.
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() closes the sheet, and onCreateView logs the event again the next time
                // the sheet is shown.
                dismiss();
            }
        });
        return view;
    }
}
