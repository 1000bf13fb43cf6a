/*
 * Shows a dialog listing fixed report reasons and, on submit, sends the chosen reason with the
 * food id and measure items to Crashlytics as custom keys, then passes that instance to a
 * non-fatal report helper. The adapter's selection callback writes the reason and the Other flag
 * into this object's fields, and the submit handler reads them, so both closures share that state.
 */
package com.jalrorex.healthydiet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ReportAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ReportFoodDialog {

    /**
     * Stays empty if submit is pressed before any reason is picked, and a reused instance keeps
     * the previous choice.
     */
    public String reason = "";
    public boolean otherReasonEnabled = false;

    public void showReportDialog(Context context, String foodId, String measureItems){
        final List<String> reasons = new ArrayList<>();
        reasons.add("Incorrect spelling/title");
        reasons.add("Wrong nutritional info");
        reasons.add("This food does not match my search");
        reasons.add("incorrect food rating");
        reasons.add("Other");

        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(context);
        LayoutInflater inflater=LayoutInflater.from(context);
        View view= inflater.inflate(R.layout.report_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.report_recyclerview);
        EditText otherReason = view.findViewById(R.id.other_reason);
        Button submitButton = view.findViewById(R.id.submit);
        ReportAdapter reportAdapter = new ReportAdapter(reasons);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.listener = new ReportAdapter.ReportSelectionListener() {
            @Override
            public void onReportReasonSelected(String reason_str) {
                reason = reason_str;
                // Must match the Other label added above exactly, or the free-text box never
                // appears.
                if (reason.equals("Other")) {
                    otherReason.setVisibility(View.VISIBLE);
                    otherReasonEnabled = true;
                } else {
                    otherReason.setVisibility(View.GONE);
                    otherReasonEnabled = false;
                }
            }
        };
        alertDialogBuilder.setView(view);
        AlertDialog dialog = alertDialogBuilder.create();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Other was chosen, the typed text replaces the label and may be empty.
                if (otherReasonEnabled){
                    reason = otherReason.getText().toString();
                }
                HashMap<String, String> report = new HashMap<>();
                report.put("food_id", foodId);
                report.put("reason", reason);
                report.put("measure_items", measureItems);
                // getInstance returns a shared instance, so keys set here persist and also appear
                // on later reports until overwritten.
                FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
                // store the report as custom keys
                for (java.util.Map.Entry<String, String> key : report.entrySet()) {
                    // String.valueOf turns a null food id or measure items into the text null.
                    errorReporter.setCustomKey(key.getKey(), String.valueOf(key.getValue()));
                }
                NutrientViewHelper.reportNonFatal("Food Reported", errorReporter);
                dialog.dismiss();
            }
        });

        dialog.show();


    }
}
