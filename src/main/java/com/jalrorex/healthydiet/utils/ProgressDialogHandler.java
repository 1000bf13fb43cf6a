package com.jalrorex.healthydiet.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalrorex.healthydiet.R;

/**
 * Shows one modal "please wait" dialog while a screen loads and closes it again.
 */
public class ProgressDialogHandler {

    private ProgressDialog progressDialog;

    /** Shows the dialog over the given screen, closing one that is still open. */
    public void showProgressDialog(Context context) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.progress_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
