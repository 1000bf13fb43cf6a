/*
 * Screen that shows the previous_day_report_activity layout, sets a dark blue status bar and
 * passes itself to MyExceptionHandler.applyException; it has no other logic.
 */
package com.jalrorex.healthydiet.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class PreviousDayReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previous_day_report_activity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark_new));
        MyExceptionHandler.applyException(PreviousDayReportActivity.this);

    }
}
