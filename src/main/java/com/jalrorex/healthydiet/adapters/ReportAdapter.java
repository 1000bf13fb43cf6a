/*
 * Single-choice list of report reasons. Each row has a title and a radio button that is checked
 * only at selectedPosition. Clicking a row stores its position, redraws all rows and passes the
 * reason text to the listener.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter {

    public List<String> items;
    /**
     * NO_POSITION matches no row, so no radio button is checked until a row is clicked.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * This must be set before a row is clicked, because ReportRadioClickListener calls it without
     * a null check.
     */
    public ReportSelectionListener listener;



    public interface ReportSelectionListener {
        void onReportReasonSelected(String reason);
    }

    public ReportAdapter(List<String> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
        reportViewHolder.title.setText(items.get(position));

        // The checked state is set in both branches so that a recycled row checked for an earlier
        // position is cleared.
        if (position == selectedPosition) {
            ((ReportViewHolder) holder).radioButton.setChecked(true);
        } else {
            ((ReportViewHolder) holder).radioButton.setChecked(false);
        }

        // A fresh listener holding this bind's position is attached on every bind.
        holder.itemView.setOnClickListener(new ReportRadioClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.report_adapter, parent, false);
        return new ReportViewHolder(view);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RadioButton radioButton;

        public ReportViewHolder( View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item);
            radioButton = itemView.findViewById(R.id.report_radio);
        }
    }
}
