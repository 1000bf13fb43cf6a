/*
 * Does nothing on click; attaching it still makes the view clickable.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(FeatureAdapter featureAdapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
