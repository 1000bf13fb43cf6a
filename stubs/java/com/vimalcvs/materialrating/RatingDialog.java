/*
 * Stand-in for MaterialRating (com.vimalcvs.materialrating.RatingDialog), written for this build:
 * a rate-the-app dialog. showRateAppDialogAuto counts its calls (in the app's shared preferences)
 * and shows the dialog once the count reaches the threshold and the user has not rated yet. Four
 * or five stars open the app's store page; fewer open an e-mail to the support address; "Later"
 * starts the count again.
 */
package com.vimalcvs.materialrating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class RatingDialog extends DialogFragment {

    private static final String PREFS = "material_rating";
    private static final String KEY_COUNT = "launch_count";
    private static final String KEY_DONE = "rated";
    private static final String ARG_EMAIL = "support_email";

    /** Counts this call and shows the dialog when the count reaches the threshold. */
    public static void showRateAppDialogAuto(FragmentManager fragmentManager, Context context, int threshold, String supportEmail) {
        if (context == null || fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_DONE, false)) {
            return;
        }
        int count = prefs.getInt(KEY_COUNT, 0) + 1;
        prefs.edit().putInt(KEY_COUNT, count).apply();
        if (count >= threshold) {
            RatingDialog dialog = new RatingDialog();
            Bundle args = new Bundle();
            args.putString(ARG_EMAIL, supportEmail);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "rating_dialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(android.view.Gravity.CENTER);
        box.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("How do you like the app?")
                .setView(box)
                .setPositiveButton("Submit", (d, which) -> {
                    prefs.edit().putBoolean(KEY_DONE, true).apply();
                    if (ratingBar.getRating() >= 4f) {
                        openStorePage(context);
                    } else {
                        sendFeedback(context);
                    }
                })
                .setNegativeButton("Later", (d, which) -> prefs.edit().putInt(KEY_COUNT, 0).apply())
                .create();
    }

    private static void openStorePage(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private void sendFeedback(Context context) {
        String email = getArguments() == null ? null : getArguments().getString(ARG_EMAIL);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no e-mail app: nothing to open
        }
    }
}
