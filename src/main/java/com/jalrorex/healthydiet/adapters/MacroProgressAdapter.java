/*
 * Shows one circular progress ring per macro entry, with its title and percentage. Entries come
 * from a LinkedHashMap looked up by row position, so the map's keys must be the integers 0 to size
 * minus one.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.LinkedHashMap;

import app.nutrition.MacroEntry;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class MacroProgressAdapter extends RecyclerView.Adapter<MacroProgressAdapter.MacroViewHolder> {

    public LinkedHashMap<Integer, MacroEntry> macros;

    public MacroProgressAdapter(LinkedHashMap<Integer, MacroEntry> macros) {
        this.macros = macros;
    }

    @Override
    public MacroViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.macro_item, parent, false);
        MacroViewHolder viewHolder = new MacroViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return macros.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MacroViewHolder holder, int position) {
        // The Integer key is the row position itself, not an insertion index. A missing key
        // returns null, and the next line then throws NullPointerException.
        MacroEntry goal = macros.get(position);
        holder.titleView.setText(goal.getTitle());
        holder.progressBar.setProgress(goal.getProgress());
        // The same progress value drives both the ring and the label; for example, progress 40
        // prints "40%".
        holder.percentView.setText(String.valueOf(goal.getProgress()) + "%");
    }

    public class MacroViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public CircularProgressBar progressBar;
        public TextView percentView;

        public MacroViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            progressBar = itemView.findViewById(R.id.circularProgressBar_protein);
            percentView =  itemView.findViewById(R.id.circular_progress_protein_textview);
        }
    }
}
