/*
 * Handles the share tap: it saves the app logo's current visibility and forces the logo visible,
 * then after one second a ShareDelayedRunnable shares the given layout and restores the saved
 * visibility.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrorex.healthydiet.R;

public class ShareClickListener implements android.view.View.OnClickListener {
    public final LinearLayout layout;
    public final HistoryFragment fragment;
    public int logoVisibility;

    @Override
    public void onClick(View view) {
        View logo = fragment.rootView.findViewById(R.id.app_logo_layout);
        logoVisibility = logo.getVisibility();
        logo.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new ShareDelayedRunnable(this), 1000L);
    }

    public ShareClickListener(HistoryFragment historyfragment, LinearLayout linearlayout) {
        this.fragment = historyfragment;
        this.layout = linearlayout;
    }
}
