/*
 * Click handler that carries a PlanAdapter and the row position captured at bind time.
 */
package com.jalrorex.healthydiet.fasting;

import android.view.View;

public class PlanClickListener implements View.OnClickListener {

    public final PlanAdapter adapter;
    public final int position;

    public PlanClickListener(PlanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Looks up the listener at click time, so it may be assigned after binding but must be
     * non-null by then.
     */
    @Override
    public void onClick(View v) {
        adapter.listener.onPlanClick(position);
    }
}
