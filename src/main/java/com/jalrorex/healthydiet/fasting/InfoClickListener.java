/*
 * Click handler that binds an InfoAdapter row position and forwards it on click to the adapter's
 * listener.
 */
package com.jalrorex.healthydiet.fasting;

import android.view.View;

import app.ui.ClickDispatcher;

public class InfoClickListener implements View.OnClickListener {

    public final InfoAdapter adapter;
    public final int position;

    public InfoClickListener(InfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Reads adapter.listener at click time and casts it to ClickDispatcher, so it must be non-null
     * and of that type by then.
     */
    @Override
    public void onClick(View v) {
        ((ClickDispatcher) adapter.listener).onItemClick(position);
    }
}
