/*
 * Forwards a row tap to the InfoAdapter's listener with the position captured at bind time; the
 * listener is read only when the tap happens.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class InfoClickListener implements View.OnClickListener {
    public final InfoAdapter adapter;
    public final int position;

    public InfoClickListener(InfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
