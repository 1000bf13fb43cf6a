/*
 * Click handler that passes its fixed adapter and row position to the static
 * FastingDayAdapter.toggleSelection when the view is tapped.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class FastingDayClickListener implements View.OnClickListener {
    public final int position;
    public final FastingDayAdapter adapterC;

    public FastingDayClickListener(FastingDayAdapter adapterC, int pos1) {

        this.adapterC=adapterC;
        this.position=pos1;


    }


    @Override
    public void onClick(View view) {
        FastingDayAdapter.toggleSelection(adapterC, position);


    }
}
