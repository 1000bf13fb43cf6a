/*
 * Shows each string of a list as a lowercase white label on a rounded background, tinted with a
 * color picked at random from a small palette. onCreateViewHolder inflates the row through
 * RowAndMealHelper, and the holder caches its TextView. onBindViewHolder sets the text, resets the
 * background and recolors it on every bind, so a row's color can change when it scrolls back into
 * view.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;
import java.util.Random;

public class ColoredLabelAdapter extends RecyclerView.Adapter {

    public List<String> items;
    /**
     * There are four entries and "#ff7e5f" appears twice, so each bind has a 2 in 4 chance of that
     * color and a 1 in 4 chance of each of the others.
     */
    public String[] colors = {"#5bbdff", "#ff7e5f","#00C853","#ff7e5f"};

    public ColoredLabelAdapter(Context context, List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
     ColoredLabelViewHolder coloredLabelViewHolder = (ColoredLabelViewHolder) holder;

     // A null entry skips all styling, so that row keeps whatever text and color the recycled view
     // last had.
     if (items.get(position)!=null){
         String childName = items.get(position);

         // Set the child name to the label TextView
         coloredLabelViewHolder.label.setText(childName.toLowerCase());
         coloredLabelViewHolder.label.setTextColor(Color.WHITE);
         coloredLabelViewHolder.label.setBackgroundResource(R.drawable.item_label_bg);

         // mutate() gives this view its own drawable state, so recoloring one label does not tint
         // other labels that share the item_label_bg resource.
         GradientDrawable gradientDrawable = (GradientDrawable) coloredLabelViewHolder.label.getBackground().mutate();
         int randomIndex = new Random().nextInt(colors.length);
         // Set the random color for the item
         gradientDrawable.setColor(Color.parseColor(colors[randomIndex]));

     }

        // Every row gets the shared no-op listener, whatever its item, so every label is clickable
        // but does nothing.
        coloredLabelViewHolder.itemView.setOnClickListener(SharedNoOpClickListener.INSTANCE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.diet_grid_item_detail, parent, false);
        return new ColoredLabelViewHolder(view);
    }

    public class ColoredLabelViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public ColoredLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item);
        }
    }
}
