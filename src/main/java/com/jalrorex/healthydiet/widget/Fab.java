/*
 * A floating action button that meets the AnimatedFab contract by toggling its visibility only.
 * The translation arguments passed to show are ignored, so the button itself never moves while the
 * sheet opens or closes.
 */
package com.jalrorex.healthydiet.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gordonwong.materialsheetfab.AnimatedFab;

/**
 * The floating action button that a MaterialSheetFab sheet grows out of.
 */
public class Fab extends FloatingActionButton implements AnimatedFab {

    public Fab(Context context) {
        super(context);
    }

    public Fab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show(float translationX, float translationY) {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the sheet still
        // has a position to return to.
        setVisibility(INVISIBLE);
    }
}
