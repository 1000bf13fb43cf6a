/*
 * Handles a click on a SelectItemAdapter row: it records the row as selected, reports the position
 * to the adapter's listener, then redraws all rows to move the highlight.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final SelectItemAdapter owner;

    public PositionClickListener(SelectItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.selectedPosition = position;
        owner.listener.onItemSelected(position);
        owner.notifyDataSetChanged();
    }
}
