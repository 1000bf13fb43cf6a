/*
 * Shows label/value rows, such as history entries, and formats every value according to the one
 * unit string passed in. "Calories" prints whole numbers, several nutrient names print two
 * decimals followed by mg, g or mcg, and any other unit prints two decimals followed by the unit
 * text itself.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;
import java.util.Locale;

public class HistoryDataAdapter extends RecyclerView.Adapter {
    public List<String> labels;
    public List<Float> values;
    public String unit;

    public HistoryDataAdapter(List<String> labels, List<Float> values, String unit) {
        this.labels = labels;
        this.values = values;
        this.unit = unit;
    }

    @Override
    public int getItemCount() {
        // The row count comes from values, so labels needs at least as many entries.
        return values.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        historyViewHolder.labelText.setText(labels.get(position));
        // unit must be non-null, or equals throws on every bind. The branches are tried in order,
        // so a name that appears in more than one condition takes the first match.
        if(unit.equals("Calories")) {
            float value = values.get(position);
            // The cast truncates rather than rounds: 1234.9 shows as "1234 Calories".
            historyViewHolder.valueText.setText((int)value + " " + unit);
        } else if (unit.equals("Sodium") || unit.equals("Calcium") || unit.equals("Iron") || unit.equals("Potassium") || unit.equals("Cholesterol") || unit.equals("Vitamin C")){
            // Formatting follows the device locale, so 12.5 may show as "12.50 mg" or "12,50 mg".
            historyViewHolder.valueText.setText(String.format(Locale.getDefault(), "%.2f", values.get(position)) + " mg");
        }else if (unit.equals("Sugar") || unit.equals("Fiber") || unit.equals("Protein") || unit.equals("Carb") || unit.equals("Fat") || unit.equals("Monounsaturated Fat") || unit.equals("Polyunsaturated Fat") || unit.equals("Trans Fat") || unit.equals("Cholesterol")){
            historyViewHolder.valueText.setText(String.format(Locale.getDefault(), "%.2f", values.get(position)) + " g");
        }else if (unit.equals("Vitamin A") || unit.equals("Vitamin C") || unit.equals("Vitamin D")){
            historyViewHolder.valueText.setText(String.format(Locale.getDefault(), "%.2f", values.get(position)) + " mcg");
        }else {
            // Fallback example: a unit of "kg" with 70.0 shows "70.00 kg".
            historyViewHolder.valueText.setText(String.format(Locale.getDefault(), "%.2f", values.get(position)) + " " + unit);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_data_item, parent, false);
        return new HistoryViewHolder(vi);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;
        public TextView labelText;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.item);
            labelText = itemView.findViewById(R.id.selected_date);
        }
    }
}
