/*
 * Builds a home screen variant with no condition chips: it inflates home_fragment_new_non_indian,
 * hides the five chips and the WhatsApp icon, and always puts a WeightLossNonIndianFragment into
 * medical_container. Only the pro icon's visibility depends on state, namely the purchase flag
 * read from the app's Prefs.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

public class HomeFragmentNonIndian extends Fragment implements Injectable {


    private Button mPcosBtn;
    private Button mDiabetesBtn;
    private Button mChBtn;
    private Button mBpBtn;
    private Button mThyBtn;
    private ImageView mWhatsApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the fragment's container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.home_fragment_new_non_indian,null);
        mPcosBtn = view.findViewById(R.id.pcod_btn);
        mDiabetesBtn = view.findViewById(R.id.diabetes_btn);
        mChBtn = view.findViewById(R.id.cholesterol_btn);
        mBpBtn = view.findViewById(R.id.bp_btn);
        mThyBtn = view.findViewById(R.id.thyroid_btn);
        mWhatsApp = view.findViewById(R.id.whatsapp);
        mWhatsApp.setVisibility(View.GONE);

        // The chips are hidden unconditionally, so none of them gets a click listener or chip
        // styling here.
        mPcosBtn.setVisibility(View.GONE);
        mThyBtn.setVisibility(View.GONE);
        mDiabetesBtn.setVisibility(View.GONE);
        mChBtn.setVisibility(View.GONE);
        mBpBtn.setVisibility(View.GONE);

        // replace removes any fragment already in medical_container before adding this one, so
        // rebuilding the view does not stack a second weight-loss fragment.
        Bundle bundle = new Bundle();
        WeightLossNonIndianFragment pcodFragment = new WeightLossNonIndianFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        pcodFragment.setArguments(bundle);
        ft.replace(R.id.medical_container, pcodFragment);
        ft.commit();

        view.findViewById(R.id.pro_icon_dashboard).setOnClickListener(v -> {
        });

        // The pro icon is shown only while the purchase flag is false.
        boolean purchased = Prefs.getIsDietAppPurchased(getActivity());

        if (purchased){
            view.findViewById(R.id.pro_icon_dashboard).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.pro_icon_dashboard).setVisibility(View.VISIBLE);
        }

        return view;
    }

    private String welcomeMessage = "Hi \nI would like to know about how to control my medical condition with healthy diet\nPlease Help Me!\n";

    private boolean isFragmentOpened = false; // flag to track if fragment is open or not
}
