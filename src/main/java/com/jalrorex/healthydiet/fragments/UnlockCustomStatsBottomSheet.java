/*
 * Bottom sheet with an unlock button and a close button for custom stats. The unlock handler reads
 * the stored purchase flag at tap time, not when the sheet opens. It then either starts the
 * purchase screen or shows a toast saying premium is already active.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.prefs.Prefs;

/**
 * Bottom sheet that offers the purchase page for custom stats. The close button calls dismiss().
 */
public class UnlockCustomStatsBottomSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View root = inflater.inflate(R.layout.unlock_custom_stats_fragment, container, false);

        root.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither branch dismisses the sheet, so it stays open under the purchase screen
                // or the toast.
                if (!Prefs.getIsAppPurchased(getActivity())){
                    Intent upgradeIntent = new Intent(getActivity(), BuyNowPageNonIndianActivity.class);
                    startActivity(upgradeIntent, null);
                }else {
                    Toast.makeText(getActivity(),"You are already premium member,Please go back navigate again",Toast.LENGTH_SHORT).show();
                }

            }
        });

        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() closes only this sheet; the screen underneath stays as it was.
                dismiss();
            }
        });

        return root;
    }
}
