/*
 * Handles a tap on a meal type chip. It records the chip's position as the adapter's selection,
 * reports it to the adapter's listener, then redraws all chips so only the tapped one is
 * highlighted.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class MealChipClickListener implements View.OnClickListener {
    public final MealTypeAdapter owner;
    public final int position;

    public MealChipClickListener(MealTypeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MealTypeAdapter owner1 = owner;
        owner1.selectedPosition = position;
        owner1.listener.onItemSelected(owner.selectedPosition);
        owner.notifyDataSetChanged();
    }
}
