package com.jalrorex.healthydiet.adapters;

import android.view.View;

/**
 * Click listener that does nothing; the single INSTANCE is shared by every row.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View v) {

    }
}
