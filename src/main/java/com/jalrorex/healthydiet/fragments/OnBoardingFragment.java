/*
 * Inflates the onboarding layout and logs a Firebase Analytics screen_view event each time the
 * view is created. newInstance stores an int under the key index in the arguments. onCreateView
 * reads the arguments without a null check, so the fragment must be built through newInstance.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class OnBoardingFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called on each creation with the host activity, before the view is inflated.
        MyExceptionHandler.applyException(getActivity());
    }

    public static OnBoardingFragment newInstance(int parameter){
        Bundle args = new Bundle();
        args.putInt("index", parameter);
        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.onboarding_fragment, null);
        getArguments().getInt("index", 0);

        Bundle bundle = new Bundle();
        // Screen name and screen class both use the simple class name, so every onboarding page is
        // logged as the same screen.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        return view;
    }
}
