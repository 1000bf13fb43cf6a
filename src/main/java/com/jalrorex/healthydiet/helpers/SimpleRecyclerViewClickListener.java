package com.jalrorex.healthydiet.helpers;

/**
 * A tapped row, reported by its position only.
 */
public interface SimpleRecyclerViewClickListener {
    void viewClicked(int position);
}
