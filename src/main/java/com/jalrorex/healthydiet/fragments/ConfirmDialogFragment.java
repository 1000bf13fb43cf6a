package com.jalrorex.healthydiet.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ClickActionListener;
import com.pixplicity.easyprefs.library.Prefs;

import app.click.ClickRouter;

/**
 * The rate-the-app dialog. Five stars open the app's store page; feedback opens a mail to the
 * given address. Either answer sets "is_rating_done", after which the screens stop offering it.
 */
public class ConfirmDialogFragment extends DialogFragment {

    private static final String ARG_EMAIL = "email";

    public static void show(FragmentManager fragmentManager, Context context, String email) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "confirm_rate_dialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_rate_dialog, container, false);
        RatingBar stars = view.findViewById(R.id.confirm_rate_stars);
        Button rate = view.findViewById(R.id.confirm_rate_button);
        // Fewer than five stars: the rate button only asks for a 5-star rating.
        View.OnClickListener askForFive = new ClickActionListener(this, 21);
        rate.setOnClickListener(askForFive);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) ->
                rate.setOnClickListener(rating >= 5f ? v -> openStorePage() : askForFive));
        view.findViewById(R.id.confirm_rate_feedback).setOnClickListener(v -> sendFeedback());
        // ClickRouter's fallback branch closes this dialog.
        view.findViewById(R.id.confirm_rate_later).setOnClickListener(new ClickRouter(this, 0));
        return view;
    }

    private void openStorePage() {
        Prefs.putBoolean("is_rating_done", true);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + requireContext().getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open the store page.
        }
        dismiss();
    }

    private void sendFeedback() {
        Prefs.putBoolean("is_rating_done", true);
        String email = getArguments() != null ? getArguments().getString(ARG_EMAIL) : null;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.confirm_rate_feedback_subject));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app is available.
        }
        dismiss();
    }
}
