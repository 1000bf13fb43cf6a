/*
 * Runnable whose only action is to finish the detail activity it was built with.
 */
package com.jalrorex.healthydiet.activities;

public class FinishActivityRunnable implements Runnable {
    public final NewFatSecretDetailActivity activity;

    public FinishActivityRunnable(NewFatSecretDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
