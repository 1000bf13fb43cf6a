/*
 * A single shared listener that ignores clicks. Attaching it still makes a view clickable without
 * allocating a listener per row.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public final class SharedNoOpClickListener implements View.OnClickListener {
    public static final SharedNoOpClickListener INSTANCE = new SharedNoOpClickListener();

    @Override
    public final void onClick(View v) {

    }
}
