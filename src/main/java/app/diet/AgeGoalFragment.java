/*
 * Part of a setup flow that asks for the user's age. A number picker updates a field as it
 * scrolls, and the save button writes that age into the shared goal record from
 * ClassUtil.getInstance. It then moves the SetUpActivity host to its next step.
 */
package app.diet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.setup.SetUpActivity;

import util.ClassUtil;

public class AgeGoalFragment extends Fragment {
    /**
     * Starts at the picker's initial value of 26, so tapping save without scrolling still stores
     * 26.
     */
    public int selectedAge =26;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root layout parameters from the XML are not applied against the
        // container.
        View view = inflater.inflate(R.layout.age_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        NumberPicker numberPicker = (NumberPicker ) view.findViewById(R.id.number_picker);
        // Values run from 15 to 100 inclusive; the listener only ever sees numbers in this range.
        numberPicker.setMinValue(15);
        numberPicker.setMaxValue(100);
        numberPicker.setValue(26);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // newVal is the new value; the old value is ignored.
                selectedAge =newVal;
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The age is written into the record that ClassUtil returns, so later setup steps
                // that use the same instance see it.
                UserGoalRecord userGoalRecord = ClassUtil.getInstance();
                userGoalRecord.age = selectedAge;
                ((SetUpActivity) getActivity()).showNextStep();
            }
        });

        return view;
    }
}
