/*
 * Returns from the meal detail screen to the main screen, reusing the activity's own launch
 * intent. If the "tag" extra starts with a yyyy-MM-dd date followed by "$", and that date is not
 * today, the date is passed on as "date_selected". The main screen is then started with clear-top,
 * and the detail screen finishes.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Intent;

import com.jalrorex.healthydiet.helpers.ErrorReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NavigateToMainRunnable implements Runnable {
    public final MealsDetailActivity activity;

    public NavigateToMainRunnable(MealsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MealsDetailActivity host = this.activity;
        Intent intent = host.getIntent();

        String tag_ = host.getIntent().getStringExtra("tag");


        if (tag_ != null) {
            // The split treats "$" as a literal. A tag with no "$" gives a single part and skips
            // the date step entirely.
            String[] parts = new StringBuilder(tag_).toString().split("\\$");
            if (parts.length > 1) {
                String dateString = parts[0];

                try {
                    Date recentlySelected = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
                    Date now = new Date();

                    // Comparing the formatted day strings ignores the time of day, so a tag
                    // carrying today's date adds no extra.
                    if (!new SimpleDateFormat("yyyy-MM-dd").format(recentlySelected).equals(new SimpleDateFormat("yyyy-MM-dd").format(now))) {
                        intent.putExtra("date_selected", recentlySelected);
                    }
                } catch (ParseException e) {
                    ErrorReporter.reportNonFatal(e);
                    e.printStackTrace();

                }
            }
        }


        // The original intent, with all its extras, is retargeted. setFlags replaces any earlier
        // flags, and clear-top closes the activities above an existing main screen.
        intent.setClass(host, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_from_food_detail", true);


        host.startActivity(intent);
        host.finish();
    }
}
