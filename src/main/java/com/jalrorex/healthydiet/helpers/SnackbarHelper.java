/*
 * Shows a long Snackbar in rootLayout with a purple background, white message text in a font from
 * the app's assets, and a white action button whose click goes to a DashboardClickListener. The
 * nested interface gives the items a meal-delete action needs: the adapter, the position and the
 * owning fragment.
 */
package com.jalrorex.healthydiet.helpers;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fasting.DashboardClickListener;

public class SnackbarHelper {
    /**
     * Must be assigned before showSnackbar, since it is the view Snackbar.make attaches the bar
     * to.
     */
    public CoordinatorLayout rootLayout;

    public void showSnackbar(String message, String action) {
        Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG); // Create the Snackbar

        // The listener gets the snackbar itself plus the code 5, as passed.
        snackbar.setAction(action, new DashboardClickListener(snackbar, 5));
            snackbar.getView().setBackgroundColor(Color.parseColor("#a189f1")); // Changing background color
            TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(Color.WHITE); // Changing message text color
            // The typeface is loaded again from assets on every call.
            snackbarText.setTypeface(Typeface.createFromAsset(snackbar.getContext().getAssets(), "fonts/Rubik-Light.ttf"));
        snackbar.show();
        int snackbarActionColor = Color.parseColor("#ffffff");
        // The snackbar's first child is cast to SnackbarContentLayout to get its action button;
        // this cast fails if that child is of another type.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0);
        Button actionView = contentLayout.getActionView();
        actionView.setTextColor(snackbarActionColor);
    }

    /**
     * The "Yes" action of a delete prompt (fragments.ActionClickListener kind 2): deletes the meal at
     * index of outer's list through owner's presenter.
     */
    public interface SnackbarCallback {
        com.jalrorex.healthydiet.adapters.MealAdapter getOuter();

        int getIndex();

        com.jalrorex.healthydiet.fragments.MyRecipesFragment getOwner();
    }
}
