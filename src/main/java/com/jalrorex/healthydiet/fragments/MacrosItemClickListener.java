/*
 * Handles a tap on a macros card from MacrosAdapter. Non-fasting cards open CustomMacrosActivity
 * with the card's three percentages and is_from_macros set to true. Fasting cards at positions 5,
 * 6 and 7 open SelectFastingDayActivity with max_day 1, 2 or 3. A fasting card at any other
 * position starts nothing. The fragment is reached through the MacrosAdapterSetter that created
 * this listener.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;

import com.jalrorex.healthydiet.activities.CustomMacrosActivity;
import com.jalrorex.healthydiet.activities.SelectFastingDayActivity;
import com.jalrorex.healthydiet.adapters.MacrosAdapter;

import app.nutrition.MacroGoal;

public class MacrosItemClickListener implements MacrosAdapter.OnMacrosSelectedListener {
    /**
     * Holds the setter rather than the fragment, so the fragment is reached as fragment.fragment.
     */
    public final MacrosAdapterSetter fragment;

    public MacrosItemClickListener(MacrosAdapterSetter macrosAdapterSetter) {
        this.fragment = macrosAdapterSetter;
    }

    @Override
    public void onMacrosSelected(int i, MacroGoal macroGoal) {
        if (!macroGoal.isFastingCard()) {
            Intent intent = new Intent(this.fragment.fragment.getActivity(), CustomMacrosActivity.class);
            intent.putExtra("protein_p", macroGoal.getProteinPercentage());
            intent.putExtra("carb_p", macroGoal.getCarbPercentage());
            intent.putExtra("fat_p", macroGoal.getFatPercentage());
            intent.putExtra("is_from_macros", true);
            this.fragment.fragment.startActivity(intent, null);
        } else if (i == 5) {
            Intent intent = new Intent(this.fragment.fragment.getActivity(), SelectFastingDayActivity.class);
            intent.putExtra("max_day", 1);
            this.fragment.fragment.startActivity(intent, null);
        } else if (i == 6) {
            Intent intent = new Intent(this.fragment.fragment.getActivity(), SelectFastingDayActivity.class);
            intent.putExtra("max_day", 2);
            this.fragment.fragment.startActivity(intent, null);
        } else if (i == 7) {
            Intent intent = new Intent(this.fragment.fragment.getActivity(), SelectFastingDayActivity.class);
            intent.putExtra("max_day", 3);
            this.fragment.fragment.startActivity(intent, null);
        }
    }
}
