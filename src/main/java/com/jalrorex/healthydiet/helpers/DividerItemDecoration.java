package com.jalrorex.healthydiet.helpers;

import android.content.Context;

/**
 * The list divider the app's screens use: a line between rows, in the given orientation.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
