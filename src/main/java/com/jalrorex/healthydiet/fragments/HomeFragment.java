/*
 * Inflates the home tab's frame and, only on first creation, places the locale-chosen home screen
 * in its child container with this fragment's arguments.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.presentar.ExercisePresenter;
import com.jalrorex.healthydiet.presentar.MyFeedPresenter;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;

import javax.inject.Inject;

/**
 * MainActivity's home tab: the health-programme home, HomeFragmentNew for the Indian locale and
 * HomeFragmentNonIndian elsewhere, shown in this tab's container.
 */
public class HomeFragment extends Fragment implements Injectable {

    @Inject
    MyFeedPresenter myFeedPresenter;

    @Inject
    ExercisePresenter mExercisePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // After recreation the child fragment manager restores the earlier child by itself, so
        // committing again here would stack a second home screen.
        if (savedInstanceState == null) {
            Fragment home = AppLocaleHandler.isIndian(requireContext())
                    ? new HomeFragmentNew() : new HomeFragmentNonIndian();
            // The child shares this fragment's arguments Bundle, or gets null when there are none.
            home.setArguments(getArguments());
            // replace clears whatever already sits in the container first.
            getChildFragmentManager().beginTransaction().replace(R.id.home_child_container, home).commit();
        }
        return view;
    }
}
