/*
 * Passes a click on a macro goal row to the MacrosAdapter's listener, with the row's position and
 * MacroGoal captured when this listener was built.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

import app.nutrition.MacroGoal;

public class SelectionClickListener implements View.OnClickListener {
    public final int position;
    public final MacroGoal item;
    public final MacrosAdapter owner;

    public SelectionClickListener(MacrosAdapter owner, int position, MacroGoal item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onMacrosSelected(position, item);
    }
}
