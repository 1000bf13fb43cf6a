/*
 * Bottom sheet that lets the user count carbohydrates as total or net. When the view is created it
 * logs an analytics screen view. The two option rows act as one choice. "Got it" saves the choice
 * to the "is_net_carb_enabled" preference, logs it and dismisses the sheet. It then restarts the
 * app on a main screen picked by the "is_fresh_user" preference.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.pixplicity.easyprefs.library.Prefs;

public class NetCarbBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View sheetView = inflater.inflate(R.layout.net_carb_bottom_sheet, null);
        final RadioButton totalCarbRadio = sheetView.findViewById(R.id.total_carb_radio);
        final RadioButton netCarbRadio = sheetView.findViewById(R.id.net_carb_radio);
        final RelativeLayout totalCarbLayout = sheetView.findViewById(R.id.total_carb_layout);
        final RelativeLayout netCarbLayout = sheetView.findViewById(R.id.net_carb_layout);
        final Bundle params = new Bundle();
        // Screen name and screen class both use the simple class name, so the event names this
        // sheet.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        // Each row click sets both radio buttons explicitly, leaving exactly the tapped option
        // checked.
        totalCarbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalCarbRadio.setChecked(true);
                netCarbRadio.setChecked(false);
            }
        });
        netCarbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalCarbRadio.setChecked(false);
                netCarbRadio.setChecked(true);
            }
        });

        sheetView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the net-carb radio is read: if neither option was checked, false is stored
                // and total carbs apply.
                final boolean isNetCarbEnabled = netCarbRadio.isChecked();
                Prefs.putBoolean("is_net_carb_enabled", isNetCarbEnabled);
                FireBaseAnalyticsHandler.logEvent("is_net_carb_enabled", String.valueOf(isNetCarbEnabled));
                dismiss();
                Intent mIntent;

                // A missing or false "is_fresh_user" leads to MainActivity; only true leads to
                // NewMainActivity.
                if (!Prefs.getBoolean("is_fresh_user", false)) {
                    mIntent = new Intent(getActivity(), MainActivity.class);
                } else {
                    mIntent = new Intent(getActivity(), NewMainActivity.class);
                }
                // NEW_TASK together with CLEAR_TASK removes the current task's activities, so the
                // chosen main screen starts alone and Back does not return to this sheet.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
            }
        });
        return sheetView;
    }
}
