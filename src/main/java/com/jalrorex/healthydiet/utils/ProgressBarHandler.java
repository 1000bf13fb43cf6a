package com.jalrorex.healthydiet.utils;

import android.content.Context;

import javax.inject.Inject;

/**
 * The same waiting dialog as ProgressDialogHandler, under the show/hide names its callers use.
 */
public class ProgressBarHandler extends ProgressDialogHandler {

    @Inject
    public ProgressBarHandler() {
    }

    public void show(Context context) {
        showProgressDialog(context);
    }

    public void hide() {
        dismissDialog();
    }
}
