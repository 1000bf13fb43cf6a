package com.jalrorex.healthydiet.helpers;

import android.view.View;

/**
 * Click listener that flips its own flag on each click and passes the new value on.
 */
public abstract class VisibleToggleClickListener implements View.OnClickListener {
    /**
     * Starts false, so the first click passes true.
     */
    private boolean mVisible;
    @Override public void onClick(View v) {
        mVisible = !mVisible;
        changeVisibility(mVisible);
    }

    // Called with the toggled visibility on every click
    protected abstract void changeVisibility(boolean visible);

}
