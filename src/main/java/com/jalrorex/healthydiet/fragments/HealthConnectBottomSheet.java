/*
 * Bottom sheet that explains Health Connect and offers one control to open the steps tracker
 * connection screen. Everything is set up in onCreateView: the layout is inflated, the description
 * is filled from an HTML string so its bold tags render, and a click on the unlock view starts
 * ConnectToStepsTrackerActivity.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity;

public class HealthConnectBottomSheet extends BottomSheetDialogFragment {
    public HealthConnectBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View rootView = layoutInflater.inflate(R.layout.nav_health_connect_fragment, viewGroup, false);
        ((TextView) rootView.findViewById(R.id.desc_label)).setText(Html.fromHtml("Health Connect by Android gives you a simple way to share data between your health, fitness and well-being apps without compromising on privacy.<br></br><br></br>" + "With Health Connect, you can fetch steps from your health apps like <b>Google Fit</b>, <b>FitBit</b>, <b>Oura</b> or <b>Samsung Health</b> data into our app"));
        rootView.findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View clickedView) {
                // The hosting activity is the Intent's context, and the null bundle starts the
                // activity without extra launch options.
                HealthConnectBottomSheet.this.startActivity(new Intent(HealthConnectBottomSheet.this.getActivity(), ConnectToStepsTrackerActivity.class), null);
            }
        });
        return rootView;
    }
}
