/*
 * Shows the user's current weight with a unit suffix and opens a weight measurement screen on
 * request. onCreateView reads the updated weight from Prefs and falls back to the stored current
 * weight when that value is 0.0. It picks Kg or Lbs from the saved measure unit. The track control
 * stacks a NewBodyMeasurementFragment, tagged "Weight", over R.id.container.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.Locale;

public class WeightFragment extends Fragment {
    public TextView weightView;

    public WeightFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.weight_fragment, (ViewGroup) null);
        ErrorReporter.installUncaughtHandler(getActivity());
        this.weightView = rootView.findViewById(R.id.actual_weight);
        float weightValue = Prefs.getCurrentWeightValueAfterUpdated(getActivity());
        // A value of exactly 0.0f is treated as no updated weight, so the value from
        // getCurretWeightValue is shown instead.
        if (weightValue == 0.0f) {
            weightValue = Prefs.getCurretWeightValue(getActivity());
        }
        String measureUnit = Prefs.getMeasureUnit(getActivity());
        // Only "Kilogram" or "Kg" select the Kg suffix; any other unit text gets Lbs. The number
        // itself is not converted, so 72.5 shows as "72.50 Kg" or "72.50 Lbs", with the decimal
        // separator of the default locale.
        if (measureUnit.equals("Kilogram") || measureUnit.equals("Kg")) {
            this.weightView.setText(String.format(Locale.getDefault(), "%.2f Kg", new Object[]{Float.valueOf(weightValue)}));
        } else {
            this.weightView.setText(String.format(Locale.getDefault(), "%.2f Lbs", new Object[]{Float.valueOf(weightValue)}));
        }
        rootView.findViewById(R.id.track_weight).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NewBodyMeasurementFragment newBodyMeasurementFragment = new NewBodyMeasurementFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", "Weight");
                androidx.fragment.app.FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // add, not replace, keeps this fragment under the new one, and the back stack
                // entry lets Back remove the measurement screen.
                transaction.add(R.id.container, newBodyMeasurementFragment);
                // Put the transaction on the back stack without a name
                transaction.addToBackStack(null);
                // Arguments are set before commit, while the new fragment is not yet attached,
                // because commit only schedules the transaction.
                newBodyMeasurementFragment.setArguments(bundle);
                transaction.commit();
            }
        });
        return rootView;
    }
}
