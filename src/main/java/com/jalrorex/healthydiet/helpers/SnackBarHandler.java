/*
 * Shows long snackbars on a stored coordinator layout, using a custom font loaded from assets.
 * snackBarSetUp must be called before either raise method, since both build on that layout.
 * raiseSnackBar also paints the bar and its text, and its button only dismisses it.
 * raiseSnackBarForAction keeps the default colors and routes its button to a caller callback.
 */
package com.jalrorex.healthydiet.helpers;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.jalrorex.healthydiet.R;

/**
 * Raises snackbars on a coordinator layout that has to be set up before
 */
public class SnackBarHandler {

    private static SnackBarHandler snackBarHandler;
    private CoordinatorLayout mCoordinatorLayout;

    /**
     * Lets raiseSnackBarForAction pass a button press back to the caller.
     */
    public interface ButtonCallback {
        public void buttonClicked();
    }

    public void snackBarSetUp(CoordinatorLayout corCoordinatorLayout) {
        this.mCoordinatorLayout = corCoordinatorLayout;
    }

    public void raiseSnackBar(String message, String intentAction) {

        final Snackbar snackbar = Snackbar
                .make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG);

        snackbar.setAction(intentAction, view -> snackbar.dismiss());


        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#a189f1"));
        // Looks up the message view by the Material id for snackbar text so its color and font can
        // be changed.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        Typeface font = Typeface.createFromAsset(snackbar.getContext().getAssets(), "fonts/Rubik-Light.ttf");
        textView.setTypeface(font);
        snackbar.show();
        snackbar.setActionTextColor(Color.parseColor("#ffffff"));


    }


    public void raiseSnackBarForAction(String message, String intentAction, ButtonCallback buttonCallback) {

        final Snackbar snackbar = Snackbar
                .make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG)
                .setAction(intentAction, view -> {
                    // Pressing the action runs the callback, and the snackbar's own action
                    // handling then dismisses it.
                    buttonCallback.buttonClicked();
                });

        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        Typeface font = Typeface.createFromAsset(snackbar.getContext().getAssets(), "fonts/Rubik-Light.ttf");
        textView.setTypeface(font);
        snackbar.show();
        snackbar.setActionTextColor(Color.parseColor("#ffffff"));
    }
}
