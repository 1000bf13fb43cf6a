package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * A tapped day chip: it becomes the selected chip, and the listener gets the chip's number of days
 * and its position.
 */
public class NumberChipClickListener implements View.OnClickListener {
    public final DayCountChipAdapter owner;
    public final int position;

    public NumberChipClickListener(DayCountChipAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selectedPosition = position;
        owner.listener.onItemClick(Integer.parseInt(owner.days.get(position)), position);
        owner.notifyDataSetChanged();
    }
}
