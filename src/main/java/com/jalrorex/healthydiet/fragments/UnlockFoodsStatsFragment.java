/*
 * Bottom sheet offering to unlock food statistics, with two buttons. Unlock opens the purchase
 * screen when the app's own Prefs class reports no purchase. Otherwise it shows a toast telling
 * the premium member to navigate again to see reports. Close dismisses the sheet.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.prefs.Prefs;

public class UnlockFoodsStatsFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {


            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
                // Inflated with attachToRoot false, because the bottom sheet dialog places the
                // returned view itself.
                View view = inflater.inflate(R.layout.unlock_foods_stats_fragment, container, false);

                view.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Purchase state comes from the app's own Prefs class, not from the
                        // easyprefs library that RecentFoodFragment uses.
                        if (!Prefs.getIsAppPurchased(getActivity())) {
                            startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
                        } else {
                            Toast.makeText(getActivity(), "You are already premium member,Please go back navigate again to see reports", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dismiss();
                    }
                });
                return view;
            }
        }
