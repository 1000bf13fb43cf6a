/*
 * Click handler for a timeline row's edit control. It keeps the position given at bind time and
 * passes it to whatever listener the adapter holds at the moment of the click.
 */
package com.jalrorex.healthydiet.fasting;

import android.view.View;

/**
 * Handle Edit clicking
 */
public class EditClickListener implements View.OnClickListener {
    public final FastingTimelineAdapter adapter;
    public final int position;

    public EditClickListener(FastingTimelineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onEdit(position);
    }
}
