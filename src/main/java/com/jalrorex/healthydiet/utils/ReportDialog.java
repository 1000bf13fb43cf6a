/*
 * Shows a dialog for reporting one food. The user picks one of four fixed reasons, or the last
 * entry, which shows a text field for a typed reason. Item clicks update the two fields below. The
 * submit click reads those fields and sends the food id, reason and measure items to Crashlytics
 * as custom keys, along with a non-fatal exception, then closes the dialog.
 */
package com.jalrorex.healthydiet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ReportAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog {
    /**
     * Both fields belong to the instance, not to one call, so a choice made in one dialog carries
     * over to the next dialog shown by the same object. If nothing is ever clicked, the reason
     * sent keeps its initial empty value.
     */
    private String selectedReason = "";
    private boolean isOtherSelected = false;
    public void raiseReportDialog(Context context, String foodId, String measureItems)
    {
        // Order matters: the click handler treats the final index as the free-text choice, so any
        // new fixed reason must go before the last entry.
        List<String> itemList = new ArrayList<>();
        itemList.add("Incorrect spelling/title");
        itemList.add("Wrong nutritional info");
        itemList.add("This food does not match my search");
        itemList.add("incorrect food rating");
        itemList.add("Other");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View statSettingView = LayoutInflater.from(context).inflate(R.layout.report_dialog, null);
        RecyclerView recyclerView = statSettingView.findViewById(R.id.report_recyclerview);
        EditText otherReason = statSettingView.findViewById(R.id.other_reason);
        Button submitButton = statSettingView.findViewById(R.id.submit);
        ReportAdapter reportAdapter = new ReportAdapter(itemList);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setReportItemClickListener(new ReportAdapter.ReportItemClickListener() {
            @Override
            public void itemClicked(int pos) {
                // The last item is "Other", whose reason is typed in by the user
                if(pos == itemList.size()-1)
                {
                    isOtherSelected = true;
                    otherReason.setVisibility(View.VISIBLE);
                }
                else
                {
                    selectedReason = itemList.get(pos);
                    isOtherSelected = false;
                    otherReason.setVisibility(View.GONE);
                }
            }
        });
        builder.setView(statSettingView);
        // The dialog is created before the submit listener is set, because that listener closes
        // this same dialog object.
        final AlertDialog alertDialog = builder.create();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOtherSelected)
                {
                    // The text is read at submit time, so whatever the field holds then is sent,
                    // even if it is blank.
                    selectedReason = otherReason.getText().toString();
                }
                CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                        .putString("food_id",foodId)
                        .putString("reason",selectedReason)
                        .putString("measure_items",measureItems)
                        .build();
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.setCustomKeys(keysAndValues);
                instance.recordException(new RuntimeException("Food Reported"));
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }
}
