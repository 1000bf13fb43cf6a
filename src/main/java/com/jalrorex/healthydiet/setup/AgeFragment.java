/*
 * Shows an age picker in the setup flow. On save it stores the chosen age in the shared
 * CalculateSingleton model, then asks the host SetUpActivity to advance.
 */
package com.jalrorex.healthydiet.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;

public class AgeFragment extends Fragment {

    /**
     * Starts at the same value the picker is set to, so saving without touching the picker records
     * 26.
     */
    int valueSelected = 26;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.age_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        NumberPicker numberPicker = view.findViewById(R.id.number_picker);


        // The picker only allows 15 through 100, so the stored age always lies in that range.
        numberPicker.setMinValue(15);
        numberPicker.setMaxValue(100);
        numberPicker.setValue(26);

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                valueSelected  = newVal;

            }
        });


        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CalculateSingleton.getInstance().setAge(valueSelected);
                ((SetUpActivity) getActivity()).showNextStep();

            }
        });
        return view;

    }
}
