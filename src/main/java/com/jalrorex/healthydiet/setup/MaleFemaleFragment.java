/*
 * Gender step of setup: each of two buttons records its gender and stores it under the "gender"
 * key in the library's shared preferences. It then sets the female flag on the
 * CalculateCalorieModal from CalculateSingleton.getInstance() and advances SetUpActivity.
 */
package com.jalrorex.healthydiet.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

public class MaleFemaleFragment extends Fragment {
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    private String mSelectedGoal;
    private String mSelectedGender = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.male_female_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        // The first button stands for male and sets the female flag to false.
        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = "male";
                if (mSelectedGender == null) {
                    Toast.makeText(getActivity(), "Please Select Goal", Toast.LENGTH_LONG).show();
                } else {
                    // The preference write and the model update both happen before showNextStep is
                    // called.
                    Prefs.putString("gender", mSelectedGender);
                    CalculateCalorieModal calculateCalorieModal = CalculateSingleton.getInstance();
                    if (mSelectedGender.equals("male")) {
                        calculateCalorieModal.setFemale(false);
                    } else {
                        calculateCalorieModal.setFemale(true);
                    }
                    ((SetUpActivity) getActivity()).showNextStep();
                }
            }
        });

        // The second button stands for female and sets the female flag to true; apart from that it
        // follows the same steps as the first.
        view.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedGender = "female";
                if (mSelectedGender == null) {
                    Toast.makeText(getActivity(), "Please Select Goal", Toast.LENGTH_LONG).show();
                } else {
                    Prefs.putString("gender", mSelectedGender);
                    CalculateCalorieModal calculateCalorieModal = CalculateSingleton.getInstance();
                    if (mSelectedGender.equals("male")) {
                        calculateCalorieModal.setFemale(false);
                    } else {
                        calculateCalorieModal.setFemale(true);
                    }
                    ((SetUpActivity) getActivity()).showNextStep();
                }
            }
        });
        return view;
    }
}
