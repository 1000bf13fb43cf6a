/*
 * Handles a click on one report row. It marks the row's position as selected in the adapter,
 * rebinds every row so only that radio button stays checked, then passes the row's text to the
 * adapter's listener.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class ReportRadioClickListener implements View.OnClickListener {
    public final ReportAdapter adapter;
    public final int position;

    public ReportRadioClickListener(ReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        // Notify the listener
        adapter.listener.onReportReasonSelected(adapter.items.get(position));
    }
}
