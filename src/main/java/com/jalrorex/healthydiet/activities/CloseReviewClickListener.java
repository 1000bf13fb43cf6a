/*
 * Calls finish() on the held ReviewMealActivity, which closes that screen and returns to the one
 * beneath it in the back stack.
 */
package com.jalrorex.healthydiet.activities;

import android.view.View;

/**
 * Closes the review page when clicked.
 */
public class CloseReviewClickListener implements View.OnClickListener
{
    public final ReviewMealActivity activity;

    public CloseReviewClickListener(ReviewMealActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
