/*
 * Bottom sheet that inflates its layout and wires two buttons. Each tap on unlock reads the
 * purchase flag from Prefs again rather than caching it, so buying while the sheet is open changes
 * what the next tap does. Unlock launches the purchase activity or shows a toast, and close only
 * dismisses the sheet.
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
 * Upsell sheet for recipe stats. Unlock opens the purchase screen unless the app is already
 * purchased, in which case a toast shows. Close only calls dismiss().
 */
public class UnlockRecipeStatsSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated against container for its layout parameters without being attached;
        // the dialog fragment attaches it.
        View v = inflater.inflate(R.layout.unlock_recipe_stats_fragment, container, false);

        v.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read through getActivity() on every tap, so a stored purchase counts
                // as soon as it is saved.
                if (!Prefs.getIsAppPurchased(getActivity())) {
                    // The purchase screen opens over the sheet, which remains in place behind it.
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class), null);
                } else {
                    Toast.makeText(getActivity(), "You are already premium member,Please go back navigate again to see reports", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Close only dismisses the sheet; nothing else happens.
        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

}
