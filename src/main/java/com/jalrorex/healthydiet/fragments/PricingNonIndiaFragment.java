/*
 * Shows one subscription price card on the non-Indian buy page. The position argument picks the
 * period label (1, 3, 6 or 12 months) and the matching price from the host activity's mySkuDetails
 * field. The fragment casts its activity to BuyNowPageNonIndianActivity, so it must be hosted
 * there. The SKU details are read only once, when the view is created. If they are not loaded by
 * then, the texts keep their layout values. A screen_view event is logged on each view creation.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.MySkuDetails;

public class PricingNonIndiaFragment extends Fragment {


    /**
     * Empty public constructor used by the framework to re-create the fragment; all state comes
     * from the arguments.
     */
    public PricingNonIndiaFragment() {
    }

    /**
     * Stores the position in the arguments so that re-creation by the framework keeps it.
     */
    public static PricingNonIndiaFragment getInstance(int position) {

        PricingNonIndiaFragment fragment = new PricingNonIndiaFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pricing_fragment_non_indian, null);
        TextView subs_type = view.findViewById(R.id.subs_type);
        TextView price = view.findViewById(R.id.price);
        TextView title_subs = view.findViewById(R.id.title_subs);

        // No default is given, so a missing key reads as 0 and shows the monthly card. Positions
        // outside 0 to 3 leave all three texts as inflated.
        int position = getArguments().getInt("position");

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        // getActivity() is null only while the fragment is detached, and that case skips all text
        // setup.
        BuyNowPageNonIndianActivity buyNowPageNonIndianActivity = (BuyNowPageNonIndianActivity) getActivity();
        if (buyNowPageNonIndianActivity != null) {
            MySkuDetails mySkuDetails = buyNowPageNonIndianActivity.mySkuDetails;
            if (mySkuDetails != null) {
                // Each position checks only its own SKU for null. A period whose details are
                // missing still shows its label but keeps the price text from the layout. For
                // example, position 2 sets "6" and "Months" and then shows
                // getmHalfYearlySkuDetail().getPrice() through String.valueOf.
                if (position == 0) {
                    title_subs.setText("1");
                    subs_type.setText("Month");
                    if (mySkuDetails.getmMonthlySkuDetails() != null) {
                        price.setText(String.valueOf(mySkuDetails.getmMonthlySkuDetails().getPrice()));
                    }
                }
                if (position == 1) {
                    title_subs.setText("3");
                    subs_type.setText("Months");
                    if (mySkuDetails.getmThreeMonthlySkuDetails() != null) {
                        price.setText(String.valueOf(mySkuDetails.getmThreeMonthlySkuDetails().getPrice()));
                    }
                }
                if (position == 2) {
                    title_subs.setText("6");
                    subs_type.setText("Months");
                    if (mySkuDetails.getmHalfYearlySkuDetail() != null) {
                        price.setText(String.valueOf(mySkuDetails.getmHalfYearlySkuDetail().getPrice()));
                    }
                }
                if (position == 3) {
                    title_subs.setText("12");
                    subs_type.setText("Months");
                    if (mySkuDetails.getmYearlySkuDetail() != null) {
                        price.setText(String.valueOf(mySkuDetails.getmYearlySkuDetail().getPrice()));
                    }
                }
            }
        }

        return view;
    }
}
