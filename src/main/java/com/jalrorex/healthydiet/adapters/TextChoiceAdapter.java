/*
 * Shows string choices as tinted labels, with the row at selectedIndex in highlight colors and
 * every other row in plain colors. selectedIndex starts at -1, so no row is highlighted until it
 * is set. Each bind attaches a FastingTypeClickListener carrying the adapter and the row position.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class TextChoiceAdapter extends RecyclerView.Adapter {

    public List<String> items;
    /**
     * -1 means no selection; any other value outside the list range also highlights nothing.
     */
    public int selectedIndex = -1;
    public OnChoiceListener listener;

    public TextChoiceAdapter(List<String> items) {
        this.items = items;
    }
    public interface OnChoiceListener {
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;

        choiceViewHolder.label.setText(items.get(position));

        // Checked on every bind, so a change to selectedIndex shows only after the rows are
        // rebound.
        if (selectedIndex == position) {
            choiceViewHolder.label.setTextColor(Color.parseColor("#FFFFFF"));
            choiceViewHolder.label.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFC107")));
        } else {
            choiceViewHolder.label.setTextColor(Color.parseColor("#000000"));
            choiceViewHolder.label.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F0F8FF")));
        }

       // The position captured here is the one the click listener receives.
       choiceViewHolder.itemView.setOnClickListener(new FastingTypeClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_fasting_type, parent, false);
        return new ChoiceViewHolder(vi);
    }
    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.step);
        }
    }
}
