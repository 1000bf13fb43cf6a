/*
 * Shows a bottom sheet that offers the premium unlock. The unlock button opens the purchase screen
 * unless the stored purchase flag is already set, in which case it only shows a toast. The close
 * button dismisses the sheet.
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

public class UnlockStatsBottomSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, since the dialog fragment attaches the
        // returned view itself.
        View view=inflater.inflate(R.layout.unlock_stats_fragment,container,false);
        view.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The flag is read on each tap, so a purchase recorded while the sheet stays open
                // changes what the next tap does.
                if(!Prefs.getIsAppPurchased(getActivity())) {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);

                }else {
                    Toast.makeText(getActivity(),"You are already premium member,Please go back navigate again to see reports",Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
